/*
 * Numbers each request and push message between client and server, together with a few return
 * codes. Message ids are grouped by feature into blocks of ten, such as equipment in the 30s,
 * training in the 140s and the tower in the 250s, with 999 for log sending. The return codes reuse
 * small numbers and are separate from message ids.
 */
package com.fentarex.common;

public class ProtocolHead {
	/** 累计登陆 */
	public static final int CHAR_MISSION_DENGLU = 75; // 请求登陆礼包派发
	public static final int CHAR_CD = 60;// 请求角色CD信息
	public static final int CHAR_CD_ONE = 61;// 请求角色CD信息

	/** 金币商店 */
	public static final int GOLD_SHOP = 280;// 金币商店

	// 登录相关
	public static final int LOGIN = 1;
	public static final int LOGIN_CODE_NO_USER = 2;
	/** 请求角色信息 */
	public static final int CHAR_MISSION = 70;// 请求角色信息

	public static final int LOGIN_CREATE = 3;
	public static final int LOGIN_CREATE_CODE_HAS_USER = 2;

	// 返回码
	public static final int CODE_NO_SESSION = -1;
	public static final int CODE_SUCCESS = 1;
	public static final int CODE_FAIL = 0;

	// 角色信息/地图信息
	public static final int CHAR_SCENE = 50; // 刷新地图信息

	// 锦囊
	public static final int CHAR_CHIP = 150; // 请求角色持有锦囊信息
	public static final int CHAR_CHIP_ONE = 151; // 请求单个角色持有锦囊信息(刷新数值)
	public static final int USE_CHAR_CHIP = 152; // 使用锦囊

	// 商店信息
	public static final int SHOP = 220; // 请求商店信息
	public static final int SHOP_GET_GOODS = 221; // 商店购买

	// 雇佣武将
	public static final int REFRESH = 80; // 请求玩家被刷出来的武将信息
	public static final int REFRESH_GENERAL = 81;// 刷新武将
	public static final int GENERAL_HIRE = 23; // 雇佣武将
	public static final int GENERAL_ONE = 22; // 请求单个武将信息
	public static final int GENERAL_RELEASE = 21;
	public static final int GENERAL_LIST = 20;

	// 地图
	public static final int DIALOG = 230; // 显示对话
	public static final int SHOW_ITEM = 231; // 显示物品

	// 侍魂
	public static final int SKILL = 200; // 请求技能个数以及信息
	public static final int SKILL_UP = 201;// 技能升级

	// 建筑
	public static final int BUILDING_UP = 110;

	// 元素物品相关
	public static final int EQUIP = 30;// 请求装备信息
	public static final int EQUIP_ONE = 32;// 请求单个装备信息(刷新)
	public static final int EQUIP_CD = 33;// 装备强化升级请求CD
	public static final int EQUIP_QH = 31;// 装备强化

	// 战斗相关
	public static final int FIGHT_RESP = 100; // 推送战斗结果
	public static final int FORMATION = 40; // 角色编阵

	// 消耗品相关
	public static final int CHAR_SUNDRY = 120; // 请求角色消耗品信息
	public static final int CHAR_SUNDRY_ONE = 121; // 请求单个角色消耗品信息(刷新数值)

	// VIPUpdate 基本信息
	public static final int CHAR_VIP = 130; // 请求角色信息VIPUpdate
	public static final int CHAR_VIP_ONE = 131; // 请求单个角色信息VIPUpdate

	// 塔信息
	public static final int CHAR_TOWER = 250; // 请求角色塔信息
	public static final int CHAR_TOWER_AWARDS = 251; // 领取打塔奖励
	public static final int TOWER_INFO = 252; // 请求云梦塔信息
	public static final int TOWER_FIGHT = 253;// 云梦塔战斗
	public static final int TOWER_GOTO = 254;// 云梦塔前、后一层

	// 宝箱信息
	public static final int CHAR_TREASURE = 160; // 请求角色宝箱数据
	public static final int CHAR_TREASURE_ONE = 161; // 请求单个宝箱信息(刷新)

	public static final int SELL_ITEM = 170; // 出售物品
	// 摇钱树
	public static final int TREE_FREE = 180; // 免费
	public static final int TREE_GOLD = 181; // 元宝

	// 训练
	public static final int TRANIN_START = 140; // 训练开始
	public static final int TRANIN_END = 142; // 训练结束
	public static final int TUFEI = 141; // 突破
	public static final int TRANIN_SLOT = 143; // 查看空位
	public static final int TRANIN_BUY_SLOT = 144; // 购买空位
	public static final int TRANIN_EAT = 145; // 吃经验

	// 竞技场
	public static final int CHAR_PK = 240;
	// 竞技场战斗结果
	public static final int CHAR_PK_FIGHT = 241;

	// 助手信息
	public static final int ZHUSHOU = 190;
	public static final int ZHUSHOU_MISSION = 191;

	// 养成
	public static final int FOSTER = 210;
	public static final int FOSTER_SAVE = 211;

	/** 无限杀 */
	public static final int WUXIAN_SELF = 260;
	public static final int WUXIAN_RANKING = 261;
	public static final int WUXIAN_FIGHT = 262;
	public static final int WUXIAN_AWARD = 263;

	/** 计数器信息 */
	public static final int CHAR_COUNTER = 270;

	/** 系统 **/
	public static final int SEND_LOG = 999;
}
