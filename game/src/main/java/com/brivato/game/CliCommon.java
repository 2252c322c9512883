/*
 * Stateless static helpers that turn game data into display text and actors. They centre actors
 * against CoreScreen's size, build a five-star StarLine, and format durations and grouped numbers.
 * They map type, quality and VIP codes to labels, style names or region names, split formation and
 * building-level strings, fill "@" placeholders, and wrap text in "|" colour markers. The methods
 * share nothing but the log tag, and both int quality-colour methods end in the String overload,
 * which does the wrapping.
 */
package com.brivato.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.xmsg.ui.StarLine;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.fentarex.obj.GeneralEquip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class CliCommon {

	private static String TAG = CliCommon.class.getSimpleName();
	
	/**
	 * Drops everything up to and including the first underscore, so "3_sword" gives "sword"; an
	 * underscore at position 0, or no underscore at all, leaves the string unchanged.
	 */
	public static String trimIconStr(String icon) {
		int index = icon.indexOf("_");
		if(index > 0){
			icon = icon.substring(index + 1);
		}
		return icon;
	}
	
	/**
	 * Returns the left x that centres the actor on CoreScreen.width; for example, an 800 wide
	 * screen and a 200 wide actor give 300.
	 */
	public static float getCenterX(Actor actor){
		return (CoreScreen.width - actor.getWidth()) / 2 ;
	}

	public static float getCenterY(Actor actor){
		return (CoreScreen.height - actor.getHeight()) / 2 ;
	}

	/**
	 * Always adds five star images and passes star to StarLine.light to choose which are
	 * highlighted.
	 */
	public static StarLine getStarIByStar(Skin skin, int star) {
		StarLine startLine = new StarLine(1,4);
		for(int i = 0; i < 5 ; i++){
			startLine.addActor(new Image(skin.getDrawable("wuxing")));
		}
		startLine.light(star);
		return startLine;
	}
	
	/**
	 * Below 24 hours the result is zero-padded hours, minutes and seconds; for example, 3725
	 * seconds is 1 hour with 125 seconds left, which gives 2 minutes and 5 seconds, or "01:02:05".
	 */
	public static String convertSecondsToStr(int seconds){
		long hours = (seconds / 3600) ;
		long minutes;
		long secs;
		String timeStr;
		if(hours < 24){
			minutes = (seconds - hours * 3600)/60;
			secs = (seconds - hours * 3600 - minutes * 60);
			
			timeStr = hours + "";
			if(hours < 10)
				timeStr = "0" + timeStr;
			
			String minS= minutes + "";
			if(minutes < 10)
				minS = "0" + minS;
			
			String sS= secs + "";
			if(secs < 10)
				sS= "0" + sS;
			
			timeStr += ":" + minS + ":" + sS;
		} else {
			// Uses whole hours, rounded up to days: 86400 seconds is 24 hours and gives 1, while
			// 90000 seconds is 25 hours, and 25 / 24.0 rounds up to 2.
			int day = (int) Math.ceil(hours / 24.0);
			timeStr = day + "天";	
		}
		return timeStr;
	}
	
	/**
	 * Groups digits in threes with the default locale's separator, so 1234567 becomes 1,234,567 in
	 * an English locale.
	 */
	public static String joinComma(int number){
		DecimalFormat df = new DecimalFormat("###,###");
		return df.format(new Integer(number));
	}
	
	/**
	 * Codes 1 and 5 share one label, and anything outside 1 to 5 gets the fallback label.
	 */
	public static String getEquipTypeName(int type){
		String name;
		switch(type){
			case 1:
			case 5:
				name = "武器";
				break;
			case 2:
				name = "铠甲";
				break;
			case 3:
				name = "披风";
				break;
			case 4:
				name = "腰带";
				break;
			default :
				name = "未知";
				break;
			}
		return name;
	}

	/**
	 * Returns a label and the matching stat as text, chosen by the attrval key; for example, "hp"
	 * gives the hp label and getHp. An unknown key only logs and leaves the list empty, so callers
	 * must check its size. A null attrval throws at equals.
	 */
	public static List<String> getEquipAttri(GeneralEquip equip){
		List<String> res = new ArrayList<String>();
		String attrval = equip.getAttrval();
		Gdx.app.log(TAG," attrval " + attrval);
		if(attrval.equals("atk_1")){
			res.add("物攻");
			res.add(equip.getAtk1() + "");
		} else if(attrval.equals("atk_2")){
			res.add("法攻");
			res.add(equip.getAtk2() + "");
		} else if(attrval.equals("def_1")){
			res.add("物防");
			res.add(equip.getDef1() + "");
		} else if(attrval.equals("def_2")){
			res.add("法防");
			res.add(equip.getDef2() + "");
		} else if(attrval.equals("hp")){
			res.add("生命");
			res.add(equip.getHp() + "");
		} else {
			Gdx.app.log(TAG,"一定是哪里有问题了");
		}
		
		return res;
	}
	
	/**
	 * Codes 1 to 8 have their own labels, and any other code gets the default label.
	 */
	public static String getSundriesTypeName(int type){
		String name;
		switch(type){
			case 1: name = "银币";break;
			case 2: name = "军功";break;
			case 3: name = "经验";break;
			case 4: name = "VIP";break;
			case 5: name = "精力";break;
			case 6: name = "跳过战斗";break;
			case 7: name = "攻打次数";break;
			case 8: name = "金币";break;
			default:
				name = "道具";
				break;
		}
		return name;
	}
	
	/**
	 * Each insert position counts the newlines already added, so lines after the first are one
	 * character short: "abcdefghij" with width 4 gives "abcd", "efg", "hij". A width of 0 throws
	 * ArithmeticException.
	 */
	public static String warpDesc(String descri, int descWidth) {
		int number = descri.length()/ descWidth;
		StringBuffer buffer = new StringBuffer(descri);
		for(int i=0; i < number; i++){
			buffer.insert((descWidth * (i + 1)), "\n");
		}
		return buffer.toString();
	}
	
	/**
	 * Quality 1 and any unknown value share "default"; 2 to 5 give the named label styles.
	 */
	public static String getStyleNameByQuality(int quality){
		String labelStyle ;
		switch(quality){
			case 1:
				labelStyle = "default";
				break;
			case 2 :
				labelStyle = "green";
				break;
			case 3 :
				labelStyle = "blue";
				break;
			case 4:
				labelStyle = "purple";
				break;
			case 5:
				labelStyle = "orange";
				break;
			default:
				labelStyle = "default";
				
		}
		return labelStyle;
	}

	
	/**
	 * The level is used as a string key into the exp map; a level missing from the map yields
	 * null, so getExp throws NullPointerException.
	 */
	public static int getExpForLevel(int level){
		int expForThisLevel = Integer.valueOf(ConfigInfo.getInstance().getExpByLevel().get(level + "").getExp());
		
		return expForThisLevel;
	}
	
	/**
	 * Takes the ids of all ";"-separated lines, in order, as one flat list; for example,
	 * "p1:7,8;p2:9" gives 7, 8, 9. A line shorter than three characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static List<String> getFormationIds(String formation){
		List<String> idList =  new ArrayList<String>();
		String[] formationLines = formation.split(";");
		for(String line : formationLines ){
			// each line starts with a 3-character prefix before the id list
			String[] ids =line.substring(3).split(",");;
			for(String id : ids)
				idList.add(id);
		}
		return idList;
	}
	
	
	/**
	 * A null string returns -1, and a string that doesn't split into exactly three comma parts
	 * returns 0. Otherwise the part at buildingIndex is parsed, so "5,3,1" with index 1 gives 3;
	 * an index outside 0 to 2 throws.
	 */
	public static int getBuildLevel(String buildLevel,int buildingIndex){
		int playerCastleLevel;
		if(buildLevel == null)
			playerCastleLevel = -1;
		else{
			String[] buildingLevels  = buildLevel.split(",");
			if(buildingLevels.length != 3){
				playerCastleLevel = 0;
			} else {
					playerCastleLevel = Integer.valueOf(buildingLevels[buildingIndex]);;
			}
		}
			
		return playerCastleLevel;
	}
	/**
	 * Qualities 1 to 5 map to the region with the same digit, and anything else falls back to the
	 * quality 4 region.
	 */
	public static String getQualityBack(int quality) {
		String qualityRegionName;
		switch(quality){
			case 1:
				qualityRegionName = "zblv1";
			break;
			case 2:
				qualityRegionName = "zblv2";
			break;
			case 3:
				qualityRegionName = "zblv3";
			break;
			case 4:
				qualityRegionName = "zblv4";
			break;
			case 5:
				qualityRegionName = "zblv5";
			break;
			default:
				qualityRegionName = "zblv4";
		}
		return qualityRegionName;
	}

	/**
	 * Wraps the single object in a list so both overloads share one replacement loop.
	 */
	public static String transDialog(String origStr, String object){
		List<String> list = new ArrayList<String>();
		list.add(object);
		return transDialog(origStr, list);
	}
	
	/**
	 * A null list returns the text unchanged, and placeholders beyond the number of objects stay
	 * as "@".
	 */
	public static String transDialog(String origStr, List<String> objects){
		if(objects == null)
			return origStr;
		
		String copiedStr = origStr;

		// each "@" placeholder is replaced in order by the next object
		for (String object : objects)
			copiedStr = copiedStr.replaceFirst("@", Matcher.quoteReplacement(object.toString()));
		
		return copiedStr;
	}
	
	/**
	 * Marker letters sit one quality step lower than in addQualityColor: 3 gives "g", 4 gives "b"
	 * and 5 gives "p", while 1, 2 and unknown values use an empty marker.
	 */
	public static String addGeneralStarColor(String str, int quality){
		Gdx.app.log(TAG, " quality " + quality);  
		String colorS  = "";
		switch(quality){
			case 1:
				colorS = "";
				break;
			case 2:
				break;
			case 3:
				colorS = "g";
				break;
			case 4:
				colorS = "b";
				break;
			case 5:
				colorS = "p";
				break;
			default:
				break;
		}
		return CliCommon.addQualityColor(str, colorS);
			
	}
	
	
	/**
	 * Qualities 2 to 5 pick the marker letters g, b, p and a; 1 and unknown values pass an empty
	 * marker, which leaves just the two pipes around the text.
	 */
	public static String addQualityColor(String str, int quality){
		Gdx.app.log(TAG, " quality " + quality);  
		String colorS  = "";
		switch(quality){
			case 1:
				colorS = "";
				break;
			case 2:
				colorS = "g";
				break;
			case 3:
				colorS = "b";
				break;
			case 4:
				colorS = "p";
				break;
			case 5:
				colorS = "a";
				break;
			default:
				break;
		}
		return CliCommon.addQualityColor(str, colorS);
			
	}
	
	/**
	 * Puts the marker on both sides of the text inside pipes, so "Sword" with "g" becomes
	 * "|gSwordg|".
	 */
	public static String addQualityColor(String str, String colorS) {
		Gdx.app.log(TAG, " colorS " + colorS);
		return "|" + colorS + str + colorS + "|";
	}
	
	/**
	 * Each cycle grows to 110% over 0.3 s, shrinks back over 0.3 s and rests for 0.5 s, so one
	 * beat lasts 1.1 s and repeats until the action is removed.
	 */
	public static RepeatAction createHeartBeatAction(){
		return Actions.forever(Actions.sequence(
					    			Actions.scaleTo(1.1f, 1.1f, 0.3f),
					    			Actions.scaleTo(1f, 1f, 0.3f),
					    			Actions.delay(0.5f)));
	}
	
	/**
	 * VIP levels 1 to 4 each have a card label, and 0 or any other value gets the default label.
	 */
	public static String getVipCardname(int vipLevel){
		String name;
		switch(vipLevel){
			case 1:
				name = "VIP体验卡";
				break;
			case 2:
				name = "VIP周卡";
				break;
			case 3:
				name = "VIP月卡";
				break;
			case 4:
				name = "VIP年卡";
				break;
			default :
				name = "普通";
				break;
		}
		return name;
	}
	
	/**
	 * Uses the same level ranges as getVipCardname, with "white" as the fallback style.
	 */
	public static String getVipCardStyleName(int vipLevel){
		String name;
		switch(vipLevel){
			case 1:
				name = "green";
				break;
			case 2:
				name = "blue";
				break;
			case 3:
				name = "purple";
				break;
			case 4:
				name = "orange";
				break;
			default :
				name = "white";
				break;
		}
		return name;
	}
	
}
