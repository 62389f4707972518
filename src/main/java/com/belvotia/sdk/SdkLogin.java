/*
 * Starts the SDK login and finishes it on a static Handler that both TokenCallback and HttpCon
 * post to. TokenCallback fills token and ssoid and sends what=1368, which starts the server login.
 * The server's what=1640 reply fills Conet.userName, uid_ and session_, then reports them through
 * Operate.backListener.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvotia.util.Conet;
import com.belvotia.util.Operate;
import com.nearme.game.sdk.GameCenterSDK;

public class SdkLogin {
	static Activity mActiviy;
	static long uid;
	static String ssoid;
	static String token;
	static String accessToken;

	public static void loginOPPO(final Activity context){
		mActiviy = context;
		GameCenterSDK.getInstance().doLogin(context, new LoginCallback(context));
	}
	static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1368:
				/**
				 *oppo渠道参数：
				 *ssoid
				 *accessToken
				 *oppoappkey
				 *oppoappid 
				 */
				HttpCon.userLoginOppo(mActiviy, ssoid, token,Conet.gameInfor.getAppId_xiaomi(), Conet.gameInfor.getAppKey_xiaomi() , handler);
				break;
			case 1640:// 服务端返回用户信息
				Bundle b = msg.getData();
				String username = b.getString("username");
				String uid_ = b.getString("44755_uid");
				String sessionid_ = b.getString("44755_sessionid");
				// The login is accepted only when both uid and session id are non-empty. Otherwise
				// a toast is shown and Conet keeps its earlier values.
				if (!uid_.equals("") && !sessionid_.equals("")) {
					Conet.userName = username;
					Conet.uid_ =uid_;
					Conet.session_ = sessionid_;
					Operate.backListener.loginReback(Conet.session_,Conet.uid_, username, Conet.oppo_username, Conet.oppo_ssoid);
					System.out.println("oppo账号登录成功！");
				}else{
					Toast.makeText(mActiviy, "用户信息校验失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
