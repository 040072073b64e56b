package com.talnora.platform.login.comm.utils;

/**
 * Region whose servers verify the login (Controls.setVerifyArea).
 */
public enum Area {
	/**
	 * name() gives the upper-case text ASIA, EUROPE or AMERICA.
	 */
	ASIA, EUROPE, AMERICA
}
