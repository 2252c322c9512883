/*
 * One reply of the game server. The server answers each call with a JSON list of these, read with
 * Gson: p is the reply code (ProtocolHead and the cases in the screens' process), c the result
 * (1 success) and t the payload, a JSON string or a message.
 */
package com.fentarex.common;

public class Protocol {
	private int p;
	private int c;
	private String t;

	public Protocol() {
	}

	public Protocol(int p) {
		this.p = p;
	}

	public int getP() {
		return p;
	}

	public void setP(int p) {
		this.p = p;
	}

	public int getC() {
		return c;
	}

	public void setC(int c) {
		this.c = c;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}
}
