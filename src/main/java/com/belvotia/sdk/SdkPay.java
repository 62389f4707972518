/*
 * Hands an order to the GameCenterSDK payment flow and reports the result only as a toast on
 * success and console output on failure.
 */
package com.belvotia.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class SdkPay {

	public static void payOppoNative(final Activity activity,String cpOrderIdOppo,String extraInfo,String goodsName_BD,int fee_BD) {
		// PayInfo receives fee_BD times 100, so 6 becomes 600. The product name and description
		// both use goodsName_BD.
		PayInfo payInfo = new PayInfo(cpOrderIdOppo, extraInfo, fee_BD * 100);// 信息集合
		payInfo.setProductDesc(goodsName_BD);
		payInfo.setProductName(goodsName_BD);
		payInfo.setCallbackUrl("https://api.platform.example/paymentoppo/notify");

		GameCenterSDK.getInstance().doPay(activity, payInfo,
				new ApiCallback() {
					@Override
					public void onSuccess(String resultMsg) {
						Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
						System.out.println("oppo支付成功。。。。"+resultMsg.toString());
					}

					@Override
					public void onFailure(String resultMsg, int resultCode) {
						System.out.println("oppo支付失败："+resultMsg.toString()+",错误码:"+resultCode);
					}
				});

	}
}
