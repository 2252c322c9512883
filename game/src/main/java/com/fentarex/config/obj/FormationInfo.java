/*
 * Describes a formation as a name, nine Integer grid cells numbered 0 to 8, and an unlock order
 * kept as a single String. Each cell has its own field rather than an array, so a caller walking
 * the grid has to call the nine getters one by one.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class FormationInfo extends IdKeyObj implements Serializable{

	/**
	 * Stays 1L so saved formations still deserialize after edits.
	 */
	private static final long serialVersionUID = 1L;
	
	private String name;
	private Integer grid0;
	private Integer grid1; 
	private Integer grid2; 
	private Integer grid3; 
	private Integer grid4; 
	private Integer grid5; 
	private Integer grid6; 
	private Integer grid7; 
	private Integer grid8; 
	/**
	 * Unlock order is raw text; any splitting into cell indexes is left to the caller, and nothing
	 * checks it against the nine cells.
	 */
	private String  unlockorder;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getGrid0() {
		return grid0;
	}
	public void setGrid0(Integer grid0) {
		this.grid0 = grid0;
	}
	public Integer getGrid1() {
		return grid1;
	}
	public void setGrid1(Integer grid1) {
		this.grid1 = grid1;
	}
	public Integer getGrid2() {
		return grid2;
	}
	public void setGrid2(Integer grid2) {
		this.grid2 = grid2;
	}
	public Integer getGrid3() {
		return grid3;
	}
	public void setGrid3(Integer grid3) {
		this.grid3 = grid3;
	}
	public Integer getGrid4() {
		return grid4;
	}
	public void setGrid4(Integer grid4) {
		this.grid4 = grid4;
	}
	public Integer getGrid5() {
		return grid5;
	}
	public void setGrid5(Integer grid5) {
		this.grid5 = grid5;
	}
	public Integer getGrid6() {
		return grid6;
	}
	public void setGrid6(Integer grid6) {
		this.grid6 = grid6;
	}
	public Integer getGrid7() {
		return grid7;
	}
	public void setGrid7(Integer grid7) {
		this.grid7 = grid7;
	}
	public Integer getGrid8() {
		return grid8;
	}
	public void setGrid8(Integer grid8) {
		this.grid8 = grid8;
	}
	public String getUnlockorder() {
		return unlockorder;
	}
	public void setUnlockorder(String unlockorder) {
		this.unlockorder = unlockorder;
	}
	
}
