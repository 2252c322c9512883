/*
 * Compile-time constants shared by the UI and audio code: asset paths, bare names and layout
 * sizes. Full paths begin with "data/". resBase holds that prefix for code that builds paths by
 * concatenation, as AudioManager does. actionBase, atlasSuffix and jsonSuffix are separate pieces
 * for assembling names, and the strings without a path prefix are bare names rather than file
 * paths.
 */
package com.brivato.game;

public class CommonRes  {
	public static final String dengluSkin = "data/dlskin.json";
	public static final String uiSkin  = "data/uiskin.json";
	public static final String sunPack = "data/sun/sun.atlas";
	/**
	 * clickMp3 and musicMp3 resolve to the same files that AudioManager builds from resBase, while
	 * fmusicMp3 is the path it uses directly for the fight track.
	 */
	public static final String clickMp3 = "data/audio/click.mp3";
	public static final String musicMp3 = "data/audio/music.ogg";
	public static final String fmusicMp3 = "data/audio/fmusic.ogg";
	
	public static final String headPack = "data/head/head.atlas";
	/**
	 * equipPack, btntip, useitem and clock carry no file extension, unlike the other asset paths
	 * here.
	 */
	public static final String equipPack = "data/icon/pack";
	public static final String cityPack = "data/city.atlas";
	public static final String cityXZPack = "data/cityc.atlas";
	public static final String skillIcon = "data/skill/skillIcon.atlas";
	public static final String sceneAtlas = "data/scene.atlas";
	
	public static final String expCycle = "data/jingyantiao.png";
	public static final String levelUpStar = "data/effects/star.atlas";
	public static final String levelUpStarJson = "data/effects/star.json";
	public static final String sceneSeleAtlas = "data/effects/xzn.atlas";
	public static final String sceneSeleJson = "data/effects/xzn.json";
	public static final String btntip = "data/effects/btntip";
	public static final String useitem = "data/effects/useitem";
	public static final String clock = "data/effects/clock";

	public static final String mainMap = "data/map.jpg";
	public static final String windowBack = "data/lmbj.png";
	/**
	 * Both end without an extension or separator, so callers must append the rest of the file
	 * name.
	 */
	public static final String guankaBackPre = "data/guankabj";
	public static final String guankadianBackPre = "data/guankadian";
	
	/**
	 * Kept as a string even though its content is numeric.
	 */
	public static final String default_head_icon = "18";
	
	public static final String choosePatch = "xuanzhong";
	public static final String titleFont = "f24";
	public static final String panelBack = "dabj";
	public static final String genBack = "renwubj";
	public static final String itemBack = "zbwj";
	public static final String wubjBack = "wuBJbiank";
	public static final String split = "fenggexian";
	public static final String zhebian = "zhebian";
	public static final String shopBack = "data/shopbj.jpg";
	public static final String formationBack = "data/zfbj.jpg";
	
	public static final int windowTabStartX = 400;
	public static final int windowTabHeight = 418;
	
	public static final float fightBWidth = 1200;
	public static final float fightBHeight = 480;
	
	public static final int headWidth = 80;
	public static final int headHeight = 80;
	
	public static final int itemWidth = 82;
	public static final int itemHeight = 82;

	public static final int qualityIconWidth = 77;
	public static final int qualityIconHeight = 76;
	
	public static final float starWidth = 22;
	
	public static final int closeXPadding = 0;
	public static final int closeYPadding = 4;
	
	public static final int formationNumber = 8;
	
	/**
	 * Has no directory part, unlike the data/ paths above.
	 */
	public static final String userConfigJson = "_huc.txt";
	/**
	 * Keeps its trailing slash because callers append a relative path directly, as in resBase +
	 * "audio/click.mp3".
	 */
	public static final String resBase = "data/";
	public static final String atlasSuffix = ".atlas";
	public static final String actionBase = "data/actions/";
	public static final String jsonSuffix = ".json";
	
}
