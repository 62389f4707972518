/*
 * Stand-in for the game centre SDK's user-info request (the maker's SDK can't be had here).
 */
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
	private final String token;
	private final String ssoid;

	public ReqUserInfoParam(String token, String ssoid) {
		this.token = token;
		this.ssoid = ssoid;
	}

	public String getToken() {
		return token;
	}

	public String getSsoid() {
		return ssoid;
	}
}
