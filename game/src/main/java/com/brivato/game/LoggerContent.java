/*
 * Event-name constants, so every caller uses one exact spelling.
 */
package com.brivato.game;

public class LoggerContent {
	
	/**
	 * The values mix capitalised names with lowercase ones such as "upgrade", so case must be kept
	 * exactly.
	 */
	public static final String LOGIN="Login";
	public static final String LAUNCH="Launch";
	public static final String LOGOUT="Logout";
	public static final String LOLOGOUT="LogoLogout";
	public static final String UPGRADE="upgrade";
	public static final String HIRE="hire";
	public static final String SIGNUP="SignUp";
	public static final String RANDNAME="RandName";
	public static final String NEWROLE="NewRole";
	public static final String BUY_SUNDRY="buySundry";
	public static final String USE_SUNDRY="useSundry";
	public static final String START_FIGHT="StartFight";
	public static final String MAP="map";
	public static final String SET_FORMATION="setFormation";
	
	/* 充值 */
	public static final String PAY="pay_complete";
	public static final String PAY_FAIL="pay_fail";
	public static final String PAY_CANCEL="pay_cancel";

	public final static String ERROR = "error";
}
