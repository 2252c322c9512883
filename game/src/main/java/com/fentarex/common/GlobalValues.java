/*
 * Holds the game's fixed settings as public static final constants: platform and binding result
 * codes, window ids kept as digit strings, cooldown type ids, item categories and statuses, reward
 * kinds, result codes, prices and time limits. Every int and String field here is a compile-time
 * constant, so classes that use it get the value copied into their own compiled code, and changing
 * a value means rebuilding those classes too. The same number appears in many groups (1 is a
 * success code, an item category, a VIP level and more), so a value only has meaning next to the
 * group it came from.
 */
package com.fentarex.common;

/**
 * 游戏固定设置值
 * 
 */
public class GlobalValues {
	
	public static final String PLATFORM_FEITAO = "feitao";
	
	/**
	 * Platform calls report 1 for success and 0 for failure, which is the reverse of
	 * RESULT_SUCCESS = 0 and RESULT_FAILED = 1 further down, so check which set a given call
	 * returns before testing it.
	 */
	public static final int PLATFORM_SUCCESS = 1;
	public static final int PLATFORM_FAILED = 0;
	
	/**
	 * Binding codes are positive on success and negative on failure; the auth step uses 1, -1 and
	 * -2 and the add step uses 10 and -10, so the magnitude tells the two steps apart.
	 */
	public static final int PLATFORM_BAND_SUCCESS_AUTH = 1;
	public static final int PLATFORM_BAND_ERROR_AUTH_FAILED = -1;
	public static final int PLATFORM_BAND_ERROR_AUTH_HAD_ONE = -2;
	public static final int PLATFORM_BAND_SUCCESS_ADD = 10;
	public static final int PLATFORM_BAND_ERROR_ADD_FAILED = -10;

	/**
	 * -2 is also PLATFORM_BAND_ERROR_AUTH_HAD_ONE, so compare a code only against constants of the
	 * set it was returned from.
	 */
	public static final int PLATFORM_AUTH_FAILED = -2;

	public static final int PLATFORM_SIGN_WRONG = -9;
	
	public static final String PK_number_key = "num";
	public static final int PK_Price = 20;
	
	/** 我们自己的渠道 ***/
	public static final String CHANNEL = "txws";

	/**
	 * Declared as Integer, not int, so unlike the int fields it is not inlined into other classes
	 * at compile time and is unboxed whenever it is used in arithmetic.
	 */
	public static final Integer TOWER_RESET_PRICE = 100;
	public static final Integer WUXIAN_PRICE = 50;

	public static final int BUY_GOLD_COUNT = 1999;

	// 出错码
	public static final int CODE_NETWORK_ERROR = -200;
	public static final int CODE_HTTP_ERROR = -300;

	// 地图类型
	public static final String WUSHEN = "1"; // 武神
	public static final String MAPINFO = "2"; // 地图信息
	public static final String SCENEINFO = "3"; // 场景信息
	public static final String BAG = "4"; // 背包
	public static final String BINGQI = "5"; // 兵器
	public static final String BUILDING_UP = "6"; // 建筑升级
	public static final String FENGLING = "7"; // 封灵
	public static final String FORMATION = "8"; // 阵法
	public static final String MAIL = "9"; // 邮件
	public static final String SHOP = "10"; //商城
	public static final String SISHEN = "11"; // 祀神
	public static final String TASK = "12"; // 任务
	public static final String MENGJIANG_WINDOW = "14"; // 猛将堂
	public static final String PK = "15"; // pk
	public static final String TRAINING_WINDOW = "13"; // 训练
	public static final String TREE = "16"; // 摇钱树

	// 背包中的消耗品
	public static final int EXP_QUALITY_1 = 1;// 最少经验
	public static final int EXP_QUALITY_3 = 3;// 少量经验
	public static final int EXP_QUALITY_4 = 5;// 一般经验
	public static final int EXP_QUALITY_5 = 8;// 很多经验

	// 装备属性
	public static final int EQUIP_OPTION_UNWARE = 0;
	/**
	 * 2 for worn matches BAG_STATUS_EQUIP; 1 is not used in this pair.
	 */
	public static final int EQUIP_OPTION_WARE = 2;

	// 基本配置 G_basicsituation
	public static final int MAIN_MISSION_TYPE = 1; // 主线任务
	public static final int TRAINING = 2; // 训练位
	public static final int SHENBING = 1; // 神兵位
	public static final int QIANDAO_MISSION_TYPE = 6;// 签到礼包任务
	public static final int DENGLU_MISSION_TYPE = 5;// 登陆礼包任务
	public static final int MAIN_GEN_TYPE = 2000;// 初次用户给的武将id
	public static final int QIANDAO_OPEN = 0;

	// 难度刷新等级
	public static final int normarlTimeLimit = 600;
	public static final int betterTimeLimit = 86400;
	public static final int bestTimeLimit = 432000;
	public static final int REFRESH_TYPE_NORMAL = 1;
	public static final int REFRESH_TYPE_BETTER = 2;
	public static final int REFRESH_TYPE_BEST = 3;

	// END OF 基本配置
	public static final int EXPAND_TYPE_TIME = 0;
	public static final int EXPAND_TYPE_GOLD = 1;

	/**
	 * Destroyed is -1, so a test such as "status > 0" catches only hired generals and treats
	 * not-hired and destroyed alike.
	 */
	public static final int GEN_NOTHIRED = 0; // 未雇佣
	public static final int GEN_ISHIRED = 1; // 已雇佣
	public static final int GEN_DESTORIED = -1; // 阵亡

	// 职业
	public static final int METIER_LINAI = 1;
	public static final int METIER_LIMIN = 2;
	public static final int METIER_ZHIMIN = 3;
	public static final int METIER_ZHINAI = 4;

	// 任务状态
	public static final int MISSION_ONGOING = 0;
	public static final int MISSION_COMPLETE = 1;
	public static final int MISSION_OVER = 2;
	public static final int MISSION_WAITING_MISSION_COMPLETE = 3;

	// 竞技类型
	public static final int PVP_TYPE_NORMAL = 0;
	public static final int PVP_TYPE_ELITE = 1;
	public static final int PVP_TYPE_BOSS = 2;

	/**
	 * Action ids leave gaps (1–4, 8, 11, 12, 14, 16, 18, 19); pick a number not already in this
	 * list when adding one.
	 */
	public static final int ACTION_FIGHT = 1;
	public static final int ACTION_USE_ITEM = 2;
	public static final int ACTION_QH_EQUIP = 3;
	public static final int ACTION_COMB_GEN = 4;
	public static final int ACTION_BUILDUP = 8;
	public static final int ACTION_PUT_EQUIP = 11;
	public static final int ACTION_PVP = 12;
	public static final int ACTION_TEAM_PVE = 14;
	public static final int ACTION_FOSTER = 16;
	public static final int ACTION_HIRE = 18;
	public static final int ACTION_TRAINING = 19;

	// 活动
	public static final int ACTIVITY_ACTION_TYPE_0 = 0;
	public static final int ACTIVITY_ACTION_TYPE_1 = 1;
	public static final int ACTIVITY_ACTION_TYPE_2 = 2;
	public static final int ACTIVITY_ACTION_TYPE_3 = 3;

	/**
	 * Expired is -1 and 0 is unused, so an unset int field (0) never equals any activity status.
	 */
	public static final int ACTIVITY_STATUS_DATE_OUT = -1;
	public static final int ACTIVITY_STATUS_START = 1;
	public static final int ACTIVITY_STATUS_WAITING = 2;
	public static final int ACTIVITY_STATUS_COMPLETE = 3;
	public static final int ACTIVITY_STATUS_OVER = 4;

	public static final int ACTIVITY_TIME_TYPE_0 = 0;
	public static final int ACTIVITY_TIME_TYPE_1 = 1;
	public static final int ACTIVITY_TIME_TYPE_2 = 2;

	public static final int FRESH_LIMIT = 10;// 免费刷新次数
	/**
	 * Cooldown types form one numbering across this class: 1 strengthening, 2–4 refreshes, 5 bag
	 * opening, 6–11 fostering, 12 JINGLI and 13 free tree, so a new cooldown type must take 14 or
	 * higher.
	 */
	public static final int CD_TYPE_NORMAL_REFRESH = 2;// 普通刷新
	public static final int CD_TYPE_PLATINUM_REFRESH = 3;// 白金刷新
	public static final int CD_TYPE_DIAMOND_REFRESH = 4;// 钻石刷新

	public static final int QIANGHUA_CD_TYPE = 1;

	// BAG_OPEN_CD_TYPE = 5
	public static final int BAG_OPEN_CD_TYPE1 = 5;

	/**
	 * The six foster slots take consecutive cooldown types, so slot n uses 5 + n; slot 3, for
	 * example, gives 8.
	 */
	public static final int FOSTER_1_CD_TYPE1 = 6;
	public static final int FOSTER_2_CD_TYPE1 = 7;
	public static final int FOSTER_3_CD_TYPE1 = 8;
	public static final int FOSTER_4_CD_TYPE1 = 9;
	public static final int FOSTER_5_CD_TYPE1 = 10;
	public static final int FOSTER_6_CD_TYPE1 = 11;

	// HONOR_TYPE
	public static final int HONOR_TYPE_COPPER = 0;
	public static final int HONOR_TYPE_SILVER = 1;
	public static final int HONOR_TYPE_GOLD = 2;
	public static final int HONOR_TYPE_BIG = 3;

	// HONOR_TYPE - END

	/** 地图锁定 **/
	public static final int MENGJIANG = 0;
	/**
	 * MENGJIANG is 0 while the other lock ids sit between 31 and 38.
	 */
	public static final int QH_ID = 33;
	public static final int TF_ID = 31;
	public static final int GY_ID = 32;
	public static final int BOOK_ID = 38;

	/** 计数器类别 **/
	public static final int COUNTER_TYPE_TREE = 5001;
	public static final int WUXIAN_DAMAGE = 4001;

	/** VIPUpdate等级配置 **/
	public static final int VIP_LEVEL_0 = 0;
	public static final int VIP_LEVEL_1 = 1;
	public static final int VIP_LEVEL_2 = 2;
	public static final int VIP_LEVEL_3 = 3;
	public static final int VIP_LEVEL_4 = 4;

	public static final int TREE_FREE_CD_TYPE1 = 13;
	public static final int JINGLI_CD_TYPE1 = 12;

	/**
	 * 14400 seconds is four hours (for cooldown type 13) and 900 seconds is fifteen minutes (for
	 * cooldown type 12).
	 */
	public static final int TREE_FREE_CD_SECONDS = 14400;
	public static final int JINGLI_CD_SECONDS = 900;

	public static final int TREE_TYPE_FREE = 0;
	public static final int TREE_TYPE_GOLD = 1;

	// 子产品
	public static final int TRAIN_START = 1;
	public static final int TRAIN_END = 2;
	public static final int TRAIN_BUY_SLOT = 3;
	public static final int TRAIN_BUY_GET_AVA_SLOT = 4;
	public static final int TRAIN_BUY_GET_EXP = 5;
	public static final int TRAIN_TUFEI = 6;

	// 助手
	public static final int zhushouAwardNumber = 5;
	public static final int zhushouFirstMissionId = 40000;
	public static final int zhushou_shop = 0;
	public static final int zhushou_general = 1;
	public static final int zhushou_fengling = 2;
	public static final int zhushou_pk = 3;
	public static final int zhushou_scene = 4;
	public static final int zhushou_tufei = 5;
	public static final int zhushou_yaoqian = 6;
	public static final int zhushou_foster = 7;


	// ////////////////////////////////////
	// character
	// ///////////////////////////////////

	public static final int CHAR_IS_VIP 	= 1;
	public static final int CHAR_NOT_VIP 	= 0;

	// ////////////////////////////////////
	// General
	// ///////////////////////////////////

	public static final int MAX_GEN_QUALITY = 5;

	// ////////////////////////////////////
	// Equip
	// ///////////////////////////////////

	public static final int EQUIP_TYPE_WUQI_JIAN = 1; // 装备类型: 武器 剑
	public static final int EQUIP_TYPE_WUQI_YIFU = 2; // 装备类型: 武器 衣服
	public static final int EQUIP_TYPE_WUQI_PIFENG = 3; // 装备类型: 武器 披风
	public static final int EQUIP_TYPE_WUQI_YAODAI = 4; // 装备类型: 武器 腰带
	public static final int EQUIP_TYPE_WUQI_FA = 5; // 装备类型: 武器 法

	public static final int EQUIP_STATUS_USE = 0; // 装备状态：使用中
	public static final int EQUIP_STATUS_DEL = 1; // 装备状态：删除
	/**
	 * Two strengthening crit thresholds, with the VIP pair lower by 10 and by 5 respectively.
	 */
	public static final int EQUIP_QH_CRIT_PROBABILITY1 = 75; // equip暴击率1 小暴击率
	public static final int EQUIP_QH_CRIT_PROBABILITY2 = 95; // equip暴击率2 大暴击率
	public static final int EQUIP_QH_CRIT_PROBABILITY_VIP1 = 65; // equip vip
																	// 暴击率1
																	// 小暴击率
	public static final int EQUIP_QH_CRIT_PROBABILITY_VIP2 = 90; // equip vip
																	// 暴击率2
																	// 大暴击率
	public static final int EQUIP_QH_TIMEUPER = 10 * 60; // 装备强化升级时CD
	public static final int EQUIP_QH_TIMELIMIT = 120 * 60; // 装备强化CD总时长

	// ////////////////////////////////////
	// Bag
	// ///////////////////////////////////

	public static final int BAG_STATUS_USE = 0; // 背包状态： 使用中
	public static final int BAG_STATUS_DEL = 1; // 背包状态： 删除
	public static final int BAG_STATUS_EQUIP = 2; // 背包状态： 装备

	// ////////////////////////////////////
	// Item
	// ///////////////////////////////////

	public static final int SUNDRY_CATEGORY = 1; // 物品类别: 消耗品
	public static final int EQUIP_CATEGORY = 2; // 物品类别: 装备
	public static final int CHIP_CATEGORY = 3; // 物品类别: 锦囊
	public static final int TREASURE_CATEGORY = 4; // 物品类别: 宝箱
	public static final int SOUL_CATEGORY = 5; // 物品类别: 武将魂魄
	public static final int RESOUSE_CATEGORY = 99;

	public static final int AWARD_NONE = 0; // 奖品: 无
	public static final int AWARD_SUNDRIES = 1; // 奖品: 消耗品
	public static final int AWARD_EQUIP = 2; // 奖品: 装备
	public static final int AWARD_CHIP = 3; // 奖品: 锦囊
	public static final int AWARD_TREASURE = 4; // 奖品: 宝箱
	public static final int AWARD_GENERAL_SOUL = 5; // 奖品: 武将魂魄
	public static final int AWARD_RESOURCE = 99; // 奖品: 资源

	// ////////////////////////////////////
	// Sundry
	// ///////////////////////////////////

	public static final int SUNDRY_STATUS_USE = 0; // 消耗品状态：使用中
	public static final int SUNDRY_STATUS_DEL = 1; // 消耗品状态：删除

	/**
	 * Sundry types run 1 to 9, with activity items set apart at 100.
	 */
	public static final int SUNDRY_TYPE_COIN = 1; // 消耗品类型: 金币
	public static final int SUNDRY_TYPE_MILITARY = 2; // 消耗品类型: 功勋
	public static final int SUNDRY_TYPE_EXP = 3; // 消耗品类型: 经验
	public static final int SUNDRY_TYPE_VIP = 4; // 消耗品类型: VIP
	public static final int SUNDRY_TYPE_ENERGY = 5; // 消耗品类型: 体力
	public static final int SUNDRY_TYPE_PASSFIGHT = 6; // 消耗品类型: 挑战次数
	public static final int SUNDRY_TYPE_FIGHTCOUNT = 7; // 消耗品类型: 战斗次数
	public static final int SUNDRY_TYPE_GOLD = 8; // 消耗品类型: 元宝
	public static final int SUNDRY_TYPE_BOOK = 9; // 消耗品类型: 技能书
	public static final int SUNDRY_TYPE_ACTIVITY_ITEM = 100; // 消耗品类型: 活动物品
	
	public static final int SUNDRY_CATEGORY_UNUSABLE = 7;
	// ////////////////////////////////////
	// Treasure
	// ///////////////////////////////////

	public static final int TREASURE_STATUS_NOCLAIM = 0; // 宝箱状态：未领取
	public static final int TREASURE_STATUS_CLAIMD = 1; // 宝箱状态：已领取

	public static final int TREASURE_TYPE_OPEN = 1; // 宝箱类别： 已开启
	public static final int TREASURE_TYPE_NOPEN = 2; // 宝箱类别： 未开启

	/**
	 * These award numbers differ from the sundry types for the same resource: gold is 4 here but 8
	 * as SUNDRY_TYPE_GOLD, and energy is 3 here but 5 as SUNDRY_TYPE_ENERGY.
	 */
	public static final int TREASURE_AWARD_COIN = 1;
	public static final int TREASURE_AWARD_MILITARY = 2;
	public static final int TREASURE_AWARD_ENERGY = 3;
	public static final int TREASURE_AWARD_GOLD = 4;
	// ////////////////////////////////////
	// Expand CD
	// ///////////////////////////////////

	public static final int CD_BAG_EXPAND_TIME = 5 * 60;
	public static final int CD_CLEAR_GOLD = 20;

	// ////////////////////////////////////
	// Result
	// ///////////////////////////////////

	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED = 1;
	public static final int RESULT_BAG_FULL = 2;
	public static final int RESULT_GOLD_NOT_ENOUGH = 3;
	public static final int RESULT_CHIP_NOT_ENOUGH = 4;
	public static final int RESULT_SUNTRY_NOT_ENOUGH = 5;
	public static final int RESULT_CHIP_FAILED = 6;
	public static final int RESULT_FULL_ENERGY = 7;
	public static final int RESULT_CLAIM_TREATURE = 8; // 已领取
	public static final int RESULT_CLAIM_FAILED = 9; // 宝箱领取失败
	public static final int RESULT_NO_ONLINE_TREATURE = 10; // 宝箱已过期

	public static final int RESULT_CLAIM_BAG_FULL = 11;

	// 登陆与注册bean
	
	public static final String GDSS_FIRST_CONNECT = "first_connect";
	public static final String GDSS_FTTX = "fttx";
	public static final String GDSS_ONLINE_TIME = "online_duration";
	

}
