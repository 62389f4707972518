package com.belvotia.util;

/**
 * The game's keys for the game centre, filled by the game.
 */
public class GameInfor {
	private final String appId_xiaomi;
	private final String appKey_xiaomi;
	private final String appSecret_xiaomi;

	public GameInfor(String appId, String appKey, String appSecret) {
		appId_xiaomi = appId;
		appKey_xiaomi = appKey;
		appSecret_xiaomi = appSecret;
	}

	public String getAppId_xiaomi() {
		return appId_xiaomi;
	}

	public String getAppKey_xiaomi() {
		return appKey_xiaomi;
	}

	public String getAppSecret_xiaomi() {
		return appSecret_xiaomi;
	}
}
