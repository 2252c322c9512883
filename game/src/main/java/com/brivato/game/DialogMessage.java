/*
 * Fixed Chinese message texts for the game's dialogs, kept as public constants so every screen
 * shows the same wording. Each constant is a separate field, even where texts are the same, so
 * editing one never changes another.
 */
package com.brivato.game;

public class DialogMessage {
	/**
	 * Shared dialog title, meaning "prompt".
	 */
	public final static String TITLE = "提示";

	// 武将升级成功
	public final static String UPGRADE_GEN_SUCC = "进阶成功，武将实力大幅度提升";

	public final static String ZHUSHOU_NOT_ENOUGH = "完成次数不足";

	// 背包已满，奖励通过邮件发放，请尽快领取
	public final static String BAG_FULL_SEND = "背包不足，奖励通过邮件发放，请尽快领取";

	public final static String GET_EMAIL_BAG_FULL = "背包已满，无法领取奖励";
	
	/**
	 * Shown when there are too few fragments to combine.
	 */
	public final static String CHIP_NOT_ENOUGH = "碎片不足，无法合成";

    // 军功不足，无法培养
    public final static String HONOR_NOT_ENOUGH = "军功不足，无法培养";

    public final static String HIRE_GEN_SUCC = "武将招募成功";

    public final static String HIRE_SOUL_SUCC = "将魂收集成功";

    // 武将位已满，是否收集为将魂
    public final static String HIRE_SOUL_CONFIRM1 = "武将位已满，是否收集为将魂？";

    /**
     * Differs from HIRE_SOUL_CONFIRM1 only in its reason: the general is already recruited, rather
     * than all general slots being full.
     */
    public final static String HIRE_SOUL_CONFIRM2 = "武将已招募，是否收集为将魂？";

    // 是否确认招募武将
    public final static String HIRE_GEN_CONFIRM = "是否确认招募武将@？";
    
    /**
     * Like HIRE_GEN_CONFIRM, this carries an @ in the text where a name appears.
     */
    public final static String HIRE_GEN_FROM_SOUL_CONFIRM = "确认召唤@？";

    public final static String HIRE_WHITE_GEN = "这小子没潜力，确认招募？";

    public final static String UPGRADE_BUILD_SUCC = "恭喜您，建筑升级成功!";

    // 离职
    public final static String FIRE_GEN_CONFIRM = "武将经验将全部丢失,是否卸任@？";

    /**
     * Holds both @ and a percent sign, for the share of experience sent back to the pool.
     */
    public final static String FIRE_GEN_MESSAGE = "卸任将返还全部将魂卡及武将@%经验注入经验池";

    public final static String UNSET_GEN_IN_FORMATION = "武将在阵法中，无法卸任";

    public final static String UNSET_GEN_IN_TRAIN = "武将在训练中，无法卸任";

    public final static String UNSET_GEN_WITH_EQUIP = "武将穿戴装备，无法卸任";

	/**
	 * The cost of 20 gold is written into the text inside |o ... o| marks, so changing the price
	 * means changing this string; the same holds for the other messages with these marks.
	 */
	public final static String PK_REFRESH_MESSAGE = "是否花费|o20金币o|刷新对手?";

	public final static String BUY_PK_NUMBER_MESSAGE = "是否花费|o20金币o|购买挑战次数?";

	public final static String UNWEAR_EQUIP_BAG_FULL = "背包已满，无法卸下装备";
	/**
	 * Shown when trying to take off equipment while none is worn.
	 */
	public final static String UNWEAR_NO_EQUIP = "没的脱啦，再脱就什么都不剩啦～～";
	public final static String BUY_WUXIAN_FIGHT_MESSAGE = "是否花费|o50金币o|继续挑战?";
	public final static String POINT_NOT_ENOUGH = "积分不足，无法购买";
	public final static String CD_CLEAN_GOLD_NOT_ENOUGH = "金币不足，无法清除";

	public final static String WEAR_NO_EQUIP = "请选择需要穿戴的装备";
	public final static String WEAR_EQUIP_LEVEL_NOT_ENOUGH = "武将等级不足，无法穿戴";

	// 兵器坊ui
	public final static String BINGQIF_LEVEL_NOT_ENOUGH = "已达到强化上限，请升级兵器坊";

	public final static String SILVER_NOT_ENOUGH = "银币不足，无法强化";

	/**
	 * MISSION_GOLD_NOT_ENOUGH has the same text, but the two are separate fields.
	 */
	public final static String GOLD_NOT_ENOUGH = "金币不足，无法购买";

	public final static String GOLD_NOT_ENOUGH_FRESH = "金币不足，无法刷新";

	// 购买
	public final static String MISSION_GOLD_NOT_ENOUGH = "金币不足，无法购买";

	// 金币不足，无法开启
	public final static String BUY_TRAIN_GOLD_NOT_ENOUGH = "金币不足，无法开启";

	// 背包已满，无法领取物品
	public final static String BAG_FULL = "背包不足，无法领取物品";

	// 是否花费@金币开启5个背包格？
	public final static String BUY_BAG_CONFIRM = "是否花费@金币开启5个背包格？";

	/**
	 * Same text as BUY_TRAIN_GOLD_NOT_ENOUGH.
	 */
	public final static String BUY_BAG_GOLD_NOT_ENOUGH = "金币不足，无法开启";

	public final static String END_TRAIN_WARNING = "结束后当前累计经验将消失，确认结束？";

	/**
	 * These ask whether to go to the shop to buy or top up, not just report the shortage.
	 */
	public final static String QIANGONG_NOT_ENOUGH = "强攻令不足，是否前往商城购买？";
	public final static String ENERGY_NOT_ENOUGH = "精力不足，是否前往商城购买？";
	public final static String FOSTER_GOLD_NOT_ENOUGH = "金币不足，是否前往商城充值？";
	public final static String TUFEI_NOT_ENOUGH = "突飞令不足，是否前往商城购买？";
	public final static String REFRESH_GOLD_NOT_ENOUGH = "金币不足，是否前往商城充值？";

	public final static String OPEN_TRAIN_SOPT_CONFIRM = "是否花费@金币永久开启挂机位？";

	public final static String USE_GUANGYIN_TIPS = "是否使用光阴铃跳过战斗？";

	/**
	 * Asks whether to spend 20 gold to clear the cooldown at once.
	 */
	public final static String CLEAN_CD_WARNING = "是否花费|o20金币o|直接清除冷却？";

	public final static String GUANKA_COUNT_RUNOUT = "今日次数用完，可使用【强攻】挑战";

	public final static String GUANKA_QG_WASST = "还有挑战次数呢，用强攻太浪费了吧";

	public final static String GUANKA_GUANGYIN_RUNOUT = "光阴铃不足，再看一会儿吧…";

	public final static String SKIP_GUIDE = "确认跳过新手引导？";

	public final static String FORMATION_SETUP = "阵法启用成功！";

    public final static String SOUL_WEAR_EQUIP = "将魂不可穿戴装备";

    /**
     * Warns that the recruit list holds a rare general before it is refreshed.
     */
    public final static String REFRESH_WARNING = "招募栏中有稀有武将，是否继续刷新？";
}
