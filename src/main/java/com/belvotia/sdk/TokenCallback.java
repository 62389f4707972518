/*
 * Second step of the login chain: parses token and ssoid from the SDK reply, stores them in
 * SdkLogin's static fields, starts the user-info request, and then signals SdkLogin's handler with
 * what=1368 to begin the server login.
 */
package com.belvotia.sdk;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback implements ApiCallback {
  final LoginCallback loginCallback;
  private final Activity activity;

  TokenCallback(LoginCallback loginCallback, Activity activity) {
    this.loginCallback = loginCallback;
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resultMsg) {
	  try {
		JSONObject json = new JSONObject(resultMsg);
		SdkLogin.token = json.getString("token");
		SdkLogin.ssoid = json.getString("ssoid");
		// The user-info request is only started here, not waited on, so the 1368 message follows
		// at once. UserInfoCallback fills its Conet fields whenever its own reply arrives.
		doGetUserInfoByCpClient(SdkLogin.token, SdkLogin.ssoid, activity);
		SdkLogin.handler.sendEmptyMessage(1368);
		} catch (JSONException e) {
			e.printStackTrace();
		}
  }

  private void doGetUserInfoByCpClient(String token, String ssoid, Activity context) {

    GameCenterSDK.getInstance().doGetUserInfo(
        new ReqUserInfoParam(token, ssoid),
        new UserInfoCallback(this));
  }

  @Override
  public void onFailure(String resultMsg, int resultCode) {

	  System.out.println("oppo失败");
	  // Forwards the failure to LoginCallback.onFailure, which does nothing.
	  loginCallback.onFailure(resultMsg, resultCode);
  }
}
