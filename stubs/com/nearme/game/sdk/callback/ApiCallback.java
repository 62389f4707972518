/*
 * Stand-in for the game centre SDK's callback type (the maker's SDK can't be had here).
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);
}
