/*
 * Gathers the fixed string tags that name logged game events such as upgrades, purchases, fights,
 * training, payments and logins. Each is a compile-time String constant, so its text is copied
 * into every class that uses it, and changing a value means rebuilding those classes.
 */
package com.fentarex.common;

/**
 * Has no instance state; it only groups string constants.
 */
public class LoggerContent {
		
	 /**
	  * Most values are lowercase with underscores, but StartFight, SignUp, Logout, Login, NewRole,
	  * Launch, RandName and useSundry use other casing; the exact text is what ends up in use, so
	  * keep each value character for character when matching on it.
	  */
	 public static final String BUILDING_UP = "build_up";	      
	 public static final String SKILL_UP = "skill_up";	      
	 public static final String UPGRADE_GENERAL = "upgrade_general";	      
	 public static final String GENERAL_LEVEL_UP = "general_level_up";	      
	 public static final String TUFEI = "tufei";	      
	 public static final String USE_CHIP = "use_chip";	      
	 public static final String HIRE = "hire";	      
	 public static final String REHIRE = "rehire";	      
	 public static final String UNWEAR_EQUIP = "unwear_equip";	      
	 public static final String LEVEL_UP = "level_up";    
	 public static final String WEAR_EQUIP = "wear_equip";	      
	 public static final String USE_TREASURE = "use_treasure";	      
	 public static final String GET_ZHUSHOU_AWARD = "get_zhushou_award";	      
	 public static final String GET_VIP_AWARD = "get_vip_award";	      
	 public static final String BUY_SLOT = "buy_slot";	      
	 /**
	  * Buying and using VIP come in pairs for levels 1 to 3, each with its own tag.
	  */
	 public static final String BUY_VIP1 = "buy_vip1";	      
	 public static final String USE_VIP1 = "use_vip1";	      
	 public static final String BUY_VIP2 = "buy_vip2";	     
	 public static final String USE_VIP2 = "use_vip2";	      
	 public static final String BUY_VIP3 = "buy_vip3";	     
	 public static final String USE_VIP3 = "use_vip3";	      
	 public static final String BUY_PK_NUMBER= "buy_pk_number";	      
	 public static final String FRESH_GENERAL_PAY = "fresh_general_pay";	      
	 public static final String FRESH_GENERAL_FREE = "fresh_general_free";	      
	 public static final String START_TRAINING = "start_training";	      
	 public static final String END_TRAINING = "end_training";	      
	 public static final String EAT_TRAINING = "eat_training";	      
	 public static final String GET_TREE_GOLD = "get_tree_gold";	      
	 public static final String GET_TREE_FREE = "get_tree_free";	      
	 public static final String START_FIGHT= "StartFight";	      
	 public static final String REFRESH_PK = "refresh_pk";
	 public static final String GET_MISSION_AWARD = "get_mission_award";	      
	 public static final String CHANGE_FORMATION = "change_formation";	      
	 public static final String SETUP_FORMATION = "setup_formation";	      
	 public static final String PK = "pk";	      
	 public static final String PAY = "pay_complete";	      
	 public static final String WINDOW_OPEN = "window";	      
	 public static final String SIGNUP = "SignUp";	      
	 public static final String CHECKIN = "checkin";	      
	 public static final String MAP = "map";	      
	 public static final String EQUIP_CD_CLEAN = "equip_cd_clear";	      
	 public static final String START_FOSTER = "start_foster";	      
	 public static final String FOSTER_SAVE = "foster_save";	      
	 public static final String RELEASE = "release";	      
	 public static final String SELL_ITEM = "sell_item";	      
	 /**
	  * The value is "euip_strength", not the field name in lowercase; anything matching on the
	  * text must use this exact string.
	  */
	 public static final String EQUIP_STRENGTH = "euip_strength";	      
	 public static final String ENDLESS_FIGHT = "endless_fight";	      
	 public static final String USE_SUNDRY = "useSundry";	      
	 /**
	  * Unlike its neighbours, its name ends in KEY_ID.
	  */
	 public static final String USE_SUNDRY_KEY_ID = "sundry_id";	      
	 public static final String ERROR = "error";	      
	 public static final String LOGOUT = "Logout";	      
	 public static final String LOGIN = "Login";	      
	 public static final String NEWROLE = "NewRole";	      
	 public static final String LAUNCH = "Launch";	      
	 public static final String RANDNAME = "RandName";	
	 
	 /**
	  * The field says JIANGXING but the value is "eat_general".
	  */
	 public static final String EAT_JIANGXING = "eat_general";
	 public static final String BUY_GOODS = "buy_goods";
	 public static final String PAY_FAIL = "pay_fail";
	 public static final String PAY_CANCEL = "pay_cancel";
	 public static final String GET_DENGLU_LIBAO = "get_denglu_libao";
	 public static final String TOWER_RESET = "tower_reset";
	 public static final String TOWER_FIGHT = "tower_fight";
	 
	 
	 /**
	  * Skipping and finishing the guide get separate tags.
	  */
	 public static final String SKIP_GUIDE = "skip_guide";
		public static final String FINISH_GUIDE = "finish_guide";
}
