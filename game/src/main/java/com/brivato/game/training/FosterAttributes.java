/*
 * Holds the five values a general has after a foster roll: power, mentality, agility, endurance
 * and free points. TrainingWindow keeps one per general id until the result is saved.
 */
package com.brivato.game.training;

/**
 * 武将培养属性值
 */
public class FosterAttributes {

	/**
	 * These zero initialisers are always overwritten, because the only constructor sets every
	 * field.
	 */
	public int updatedPower = 0; // 更新后体力值
	public int updatedMentality = 0; // 更新后智力值
	public int updatedAgile = 0; // 更新后敏捷值
	public int updatedEndurance = 0; // 更新后耐力值
	public int updatedAvailableDot = 0; // 更新后可分配属性点

	/**
	 * @param updatedPower
	 *            - 更新后体力值
	 * @param updatedMentality
	 *            - 更新后智力值
	 * @param updatedAgile
	 *            - 更新后敏捷值
	 * @param updatedEndurance
	 *            - 更新后耐力值
	 * @param updatedAvailableDot
	 *            - 更新后可分配属性点
	 */
	public FosterAttributes(int updatedPower, int updatedMentality, int updatedAgile, int updatedEndurance,
			int updatedAvailableDot) {
		super();
		this.updatedPower = updatedPower;
		this.updatedMentality = updatedMentality;
		this.updatedAgile = updatedAgile;
		this.updatedEndurance = updatedEndurance;
		this.updatedAvailableDot = updatedAvailableDot;
	}
}
