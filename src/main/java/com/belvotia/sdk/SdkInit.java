/*
 * Initializes GameCenterSDK with the secret held in Conet.gameInfor and the given activity.
 */
package com.belvotia.sdk;

import android.app.Activity;

import com.belvotia.util.Conet;
import com.nearme.game.sdk.GameCenterSDK;

public class SdkInit {

	public static void initOPPOGameSDK(Activity activity) {
		GameCenterSDK.init(Conet.gameInfor.getAppSecret_xiaomi(), activity);
	}
}
