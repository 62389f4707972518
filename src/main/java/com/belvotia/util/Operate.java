package com.belvotia.util;

public class Operate {
	/**
	 * The game's listener, told of each successful login.
	 */
	public static BackListener backListener;

	public interface BackListener {
		void loginReback(String session, String uid, String username,
				String oppoUsername, String oppoSsoid);
	}
}
