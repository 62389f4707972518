/*
 * Sends the two server requests of the channel login and payment flow, each on a new background
 * thread, and returns the parsed results through a Handler supplied by the caller. userLoginOppo
 * posts the SDK user id and token along with values held in Conet, and on success sends what=1640
 * with username, uid and session id in a Bundle. payOppo requests an order id and sends what=1912
 * with that id as msg.obj. Both delay their message by one second, and a JSON parse failure
 * produces only a stack trace.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvotia.biz.FatherBiz;
import com.belvotia.pays.Post;
import com.belvotia.util.Conet;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpCon {
	static Activity mActiviy;
	/**
	 * oppo账户登录请求
	 * @param mActiviy
	 * @param ssoid 登录参数
	 * @param accessToken
	 * @param appid
	 * @param appkey
	 * @param handler
	 */
	public static void userLoginOppo(final Activity mActiviy,String ssoid,String accessToken,String appid,String appkey,Handler handler){
		try {
			// The request reads Conet.gid, imei2, qid, oppo_channel and oppo_adid at call time.
			// oppo_channel and oppo_adid are set by UserInfoCallback, so they carry whatever that
			// callback last stored.
			final NameValuePair[] info = { new NameValuePair("uid", ssoid),new NameValuePair("game_id", Conet.gid+""),
					new NameValuePair("accessToken", accessToken),new NameValuePair("terminalid", Conet.imei2),new NameValuePair("channel_id", Conet.qid),new NameValuePair("channel", Conet.oppo_channel+""),
					new NameValuePair("adid", Conet.oppo_adid) };
			new Thread(new Runnable() {

				@Override
				public void run() {
					String loginResult = Post.getData("https://www.platform.example/user-api_oppologin",info);
					if (loginResult != null && !loginResult.equals("")) {
						try {
							System.out.println("oppo返回的登录信息："+loginResult);
							// The raw response passes through FatherBiz.getResult_oppo first. Only
							// a non-null, non-empty result is parsed; an empty one ends the thread
							// without sending any message.
							String infoResult = FatherBiz.getResult_oppo(loginResult);
							if (infoResult != null && !"".equals(infoResult)) {
								JSONObject jsonObj = new JSONObject(infoResult);
								String username = jsonObj.getString("username");
								String uid_ = jsonObj.getString("uid");
								String sessionid_ = jsonObj.getString("session_id");
								// pay is stored in Conet.payBl as a side effect before the message
								// is built, even though the handler reads only the Bundle.
								Conet.payBl = jsonObj.getString("pay");
								Message msg = new Message();
								msg.what = 1640;
								Bundle data = new Bundle();
								data.putString("username", username);
								// These Bundle keys must match the ones read in the what=1640
								// branch of SdkLogin's handler.
								data.putString("44755_uid", uid_);
								data.putString("44755_sessionid", sessionid_);
								msg.setData(data);
								handler.sendMessageDelayed(msg, 1000L);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						System.out.println("服务端百度登录数据未返回！！！！！！！！");

					}
				}
			}).start();
		} catch (Exception e) {

		}
	}
	/**
	 * 请求于自己服务器订单
	 * @param context
	 * @param fee
	 * @param sid
	 * @param uid
	 * @param extra
	 * @param handler
	 */
	public static void payOppo(final Activity context,int fee,int sid,String uid,String extra,Handler handler) {
		try {
			// cash is sent as the plain decimal text of fee, so 6 becomes "6".
			final NameValuePair[] info = {
					new NameValuePair("openid", uid),
					new NameValuePair("cash", fee+""), 
					new NameValuePair("way", "OPPOPAY"), 
					new NameValuePair("server_id", sid+""),
					new NameValuePair("to_username", Conet.userName),
					new NameValuePair("game_id", Conet.gid+""),
					new NameValuePair("extra", extra)
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					String oppoResult = Post.getData("https://api.platform.example/paymentoppo/pay", info);
					System.out.println("oppo支付请求订单信息："+oppoResult+"..........................................");
					// A null or empty response leads to the toast below. A response without
					// cpOrderId only prints a stack trace and sends no message.
					if(oppoResult!=null && !oppoResult.equals("")){
						try {
							JSONObject jsonObj = new JSONObject(oppoResult);
							String cpOrderId = jsonObj.getString("cpOrderId");
							Message msg = new Message();
							msg.what = 1912;
							msg.obj = cpOrderId;
							handler.sendMessageDelayed(msg, 1000L);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						// Toast 需在主线程显示
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "服务器支付订单未获取！", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
		} catch (Exception e) {
		}
	}

}
