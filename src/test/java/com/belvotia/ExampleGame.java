/*
 * Drives the SDK once from the game's side against a local PlatformServer and prints each result.
 * It fills Conet, registers a login listener, initialises and logs in, and waits for a session. It
 * then requests an order, pays it from the order handler, and clicks each float-menu entry to
 * print which screen, if any, started. The server is started first because start() registers the
 * https protocol that sends the SDK's requests to it.
 */
package com.belvotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvotia.floatwindow.util.MyDialog;
import com.belvotia.platform.PlatformServer;
import com.belvotia.sdk.HttpCon;
import com.belvotia.sdk.SdkInit;
import com.belvotia.sdk.SdkLogin;
import com.belvotia.sdk.SdkPay;
import com.belvotia.sdk.SdkTest;
import com.belvotia.util.Conet;
import com.belvotia.util.GameInfor;
import com.belvotia.util.Operate;
import com.belvotia.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example game, a run and not a test: mvn -B test -Dtest=ExampleGame. It plays the game's part
 * against the stand-ins and prints what each step of the SDK gave back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	private Object orderId;

	@Test
	public void run() throws Exception {
		PlatformServer server = new PlatformServer();
		server.start();
		final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// These values must be set before init; in SdkTest, a null third argument means login
		// never fills oppo_ssoid.
		Conet.gameInfor = new GameInfor("3001", "oppo-key", "oppo-secret");
		Conet.gid = 7;
		Conet.qid = "q1";
		Conet.imei2 = "860000000000001";
		Operate.backListener = (session, uid, username, oppoUsername, oppoSsoid) -> System.out.println(
				"login: session=" + session + " uid=" + uid + " username=" + username
						+ " oppo_username=" + oppoUsername + " oppo_ssoid=" + oppoSsoid);
		SdkInit.initOPPOGameSDK(game);
		SdkLogin.loginOPPO(game);
		// Conet.session_ is set only after the platform answers the login, so the main looper is
		// pumped until it appears.
		SdkTest.await(() -> Conet.session_ != null);

		HttpCon.payOppo(game, 6, 1, Conet.uid_, "example", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The order id arrives as msg.obj (message 1912 in SdkTest), and payOppoNative
				// needs it, so payment can start only inside this handler.
				orderId = msg.obj;
				System.out.println("order: message " + msg.what + " cpOrderId=" + orderId);
				SdkPay.payOppoNative(game, (String) orderId, "example", "60 gems", 6);
			}
		});
		// Holds the menu clicks back until the order handler has run.
		SdkTest.await(() -> orderId != null);

		MyDialog dialog = new MyDialog(game, 0);
		dialog.addCallBack(back -> System.out.println("menu closed: onClickBack(" + back + ")"));
		dialog.show();
		for (String entry : new String[] { "forum", "custom_service", "more_games", "share",
				"screen_shot", "account_center", "gift", "close" }) {
			// Each entry's view id is named float_window_layout_ followed by the entry name.
			dialog.findViewById(Util.getResID(game, "float_window_layout_" + entry, "id")).performClick();
			final Intent[] started = new Intent[1];
			// Only forum waits for a server answer before starting its screen, so every other
			// entry ends the wait on its first check; the one-element array lets the lambda hand
			// the intent out.
			SdkTest.await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null
					|| !entry.equals("forum"));
			System.out.println("menu " + entry + ": "
					+ (started[0] == null ? "no screen" : started[0].getComponent().getClassName()));
		}
		server.stop();
	}
}
