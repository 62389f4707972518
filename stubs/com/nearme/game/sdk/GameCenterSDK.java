/*
 * Stand-in for the phone maker's game centre SDK, a sign-in and billing service that can't be had
 * here. It signs in one local player, the machine's user, once init got an app secret, and hands
 * out a fresh token for each login. Payment answers unpaid unless a test calls setPaid(true).
 */
package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {
	private static final GameCenterSDK INSTANCE = new GameCenterSDK();
	private static String appSecret;
	private static boolean paid;
	private final String playerName = System.getProperty("user.name");
	private final String ssoid = Integer.toString(playerName.hashCode() & 0x7fffffff);
	private String token;

	public static void init(String secret, Context context) {
		appSecret = secret;
	}

	public static GameCenterSDK getInstance() {
		return INSTANCE;
	}

	/** For tests only: whether the player pays. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void doLogin(Context context, ApiCallback callback) {
		token = null;
		if (appSecret == null || appSecret.isEmpty()) {
			callback.onFailure("game centre not initialised", 1010);
			return;
		}
		token = UUID.randomUUID().toString();
		callback.onSuccess("login success");
	}

	public void doGetTokenAndSsoid(ApiCallback callback) {
		if (token == null) {
			callback.onFailure("not logged in", 1011);
			return;
		}
		callback.onSuccess(json("token", token, "ssoid", ssoid));
	}

	public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
		if (token == null || !token.equals(param.getToken()) || !ssoid.equals(param.getSsoid())) {
			callback.onFailure("invalid token", 1012);
			return;
		}
		callback.onSuccess(json("userName", playerName, "ssoid", ssoid, "channel", 0, "adId", ""));
	}

	public void doPay(Context context, PayInfo payInfo, ApiCallback callback) {
		if (paid) {
			callback.onSuccess("paid " + payInfo);
		} else {
			callback.onFailure("not paid " + payInfo, 1004);
		}
	}

	private static String json(Object... pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}
}
