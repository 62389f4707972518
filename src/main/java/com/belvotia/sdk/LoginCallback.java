/*
 * First step of the SDK login chain: a successful doLogin starts a token-and-ssoid request handled
 * by TokenCallback, and a failed login does nothing.
 */
package com.belvotia.sdk;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

class LoginCallback implements ApiCallback {
  private final Activity activity;

  LoginCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resultMsg) {

	  System.out.println("oppo登录： "+resultMsg);
    GameCenterSDK.getInstance().doGetTokenAndSsoid(new TokenCallback(this, activity));
  }

  @Override
  public void onFailure(String resultMsg, int resultCode) {

  }
}
