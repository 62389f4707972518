/*
 * Stores the SDK user profile in Conet as userName, ssoid, an integer channel and adId.
 * HttpCon.userLoginOppo later sends the channel and adId to the server.
 */
package com.belvotia.sdk;

import com.belvotia.util.Conet;
import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ApiCallback {
  final TokenCallback tokenCallback;

  UserInfoCallback(TokenCallback tokenCallback) {
    this.tokenCallback = tokenCallback;
  }

  @Override
  public void onSuccess(String result) {
	  System.out.println("oppo登录后用户信息："+result);
	  // Fields are read in order, so a missing or mistyped key stops the parse at that point:
	  // earlier fields keep their new values and later ones keep their old ones.
	  try {
		JSONObject json = new JSONObject(result);
		  Conet.oppo_username = json.getString("userName");//用戶名
		  Conet.oppo_ssoid = json.getString("ssoid");//唯一id
		  Conet.oppo_channel = json.getInt("channel");//应用渠道
		  Conet.oppo_adid =json.getString("adId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
  }

  @Override
  public void onFailure(String resultMsg, int resultCode) {

  }
}
