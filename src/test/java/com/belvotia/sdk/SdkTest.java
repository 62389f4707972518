/*
 * Tests the SDK's init, login, order and payment paths, each with a fresh PlatformServer and host
 * activity. It also provides await, the polling helper the other test classes use. setUp resets
 * Conet and the game centre's paid flag. It records every login callback into logins, so tests can
 * check how many logins reached the game and what values they carried.
 */
package com.belvotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvotia.biz.FatherBiz;
import com.belvotia.platform.PlatformServer;
import com.belvotia.util.Conet;
import com.belvotia.util.GameInfor;
import com.belvotia.util.Operate;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private PlatformServer server;
	/**
	 * One list per login callback, in the order session, uid, username, oppoUsername, oppoSsoid.
	 */
	private final List<List<String>> logins = new ArrayList<>();
	private Activity activity;

	/** Runs the main looper, moving its clock, until done or 10 s have passed. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// The condition is checked before the first sleep, so a condition that already holds
		// returns at once. On timeout the method returns without failing, so callers assert
		// afterwards. Each round moves the looper clock 100 ms, which runs delayed posts.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	@Before
	public void setUp() throws IOException {
		server = new PlatformServer();
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Conet.gameInfor = new GameInfor("3001", "oppo-key", "oppo-secret");
		Conet.gid = 7;
		Conet.qid = "q1";
		Conet.imei2 = "860000000000001";
		// Cleared so the test can tell whether this run's login set it.
		Conet.oppo_ssoid = null;
		Operate.backListener = (session, uid, username, oppoUsername, oppoSsoid) -> logins
				.add(Arrays.asList(session, uid, username, oppoUsername, oppoSsoid));
		// Payments fail unless a test turns this on.
		GameCenterSDK.setPaid(false);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initHandsTheSecretToTheGameCentre() {
		// With a secret, login fills oppo_ssoid before returning; with the null secret below, the
		// game centre refuses login and the ssoid stays null.
		SdkInit.initOPPOGameSDK(activity);
		SdkLogin.loginOPPO(activity);
		assertNotNull(Conet.oppo_ssoid);

		Conet.oppo_ssoid = null;
		Conet.gameInfor = new GameInfor("3001", "oppo-key", null);
		SdkInit.initOPPOGameSDK(activity);
		SdkLogin.loginOPPO(activity);
		assertNull(Conet.oppo_ssoid);
	}

	@Test
	public void loginReachesTheGameWithThePlatformAccount() throws InterruptedException {
		SdkInit.initOPPOGameSDK(activity);
		SdkLogin.loginOPPO(activity);
		// The listener fires only after the platform answers, so the looper is pumped until it
		// does.
		await(() -> !logins.isEmpty());

		assertEquals(1, logins.size());
		assertEquals(SdkLogin.ssoid, Conet.oppo_ssoid);
		// The server numbers new ssoids from 10001 and names each user oppo_ followed by the
		// ssoid.
		assertTrue(Conet.uid_.matches("\\d+"));
		assertEquals("oppo_" + Conet.oppo_ssoid, Conet.userName);
		assertEquals(Arrays.asList(Conet.session_, Conet.uid_, Conet.userName,
				System.getProperty("user.name"), Conet.oppo_ssoid), logins.get(0));
	}

	@Test
	public void failedTokenRequestReachesTheLoginCallback() {
		final List<String> failures = new ArrayList<>();
		// Calls TokenCallback's failure path directly; the message must reach the wrapped
		// LoginCallback's onFailure.
		new TokenCallback(new LoginCallback(activity) {
			@Override
			public void onFailure(String resultMsg, int resultCode) {
				failures.add(resultMsg);
			}
		}, activity).onFailure("cancelled", 1011);
		assertEquals(Arrays.asList("cancelled"), failures);
	}

	@Test
	public void platformAnswerWithoutUidFailsTheCheck() {
		// A null secret makes the real login fail before it reaches the platform, so only the
		// message built below is handled.
		Conet.gameInfor = new GameInfor("3001", "oppo-key", null);
		SdkInit.initOPPOGameSDK(activity);
		SdkLogin.loginOPPO(activity);
		// Message 1640 carries the platform answer as a Bundle; an empty uid must produce a toast
		// and no listener call.
		Message msg = SdkLogin.handler.obtainMessage(1640);
		Bundle data = new Bundle();
		data.putString("username", "oppo_1");
		data.putString("44755_uid", "");
		data.putString("44755_sessionid", "s1");
		msg.setData(data);
		msg.sendToTarget();
		// Dispatches the posted message now.
		ShadowLooper.idleMainLooper();

		assertEquals("用户信息校验失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(logins.isEmpty());
	}

	@Test
	public void failedPlatformLoginGivesNoUser() {
		// A state of 0 and a body that is not JSON both yield "".
		assertEquals("", FatherBiz.getResult_oppo("{\"state\":0,\"msg\":\"token missing\"}"));
		assertEquals("", FatherBiz.getResult_oppo("<html>"));
	}

	@Test
	public void orderIdComesBackAsMessage1912() throws InterruptedException {
		final List<Message> got = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied because the looper recycles msg once handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		// The server builds cpOrderId from game_id 7, openid 10001 and a counter that starts at 1,
		// giving 7_10001_1.
		HttpCon.payOppo(activity, 6, 1, "10001", "extra", handler);
		await(() -> !got.isEmpty());

		assertEquals(1912, got.get(0).what);
		assertEquals("7_10001_1", got.get(0).obj);
	}

	@Test
	public void emptyOrderAnswerShowsToast() throws InterruptedException {
		// A cash value of 0 makes the server answer with an empty body, which the SDK reports by
		// toast.
		HttpCon.payOppo(activity, 0, 1, "10001", "extra", new Handler(Looper.getMainLooper()));
		await(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("服务器支付订单未获取！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payGoesThroughTheGameCentreInFen() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures stdout, since a failed payment is only printed, not toasted.
		System.setOut(new PrintStream(log, true));
		try {
			SdkPay.payOppoNative(activity, "7_10001_1", "extra", "gems", 6);
			assertNull(ShadowToast.getTextOfLatestToast());
			// An amount of 6 becomes 600 fen in PayInfo, so the amount is multiplied by 100.
			assertTrue(log.toString().contains("oppo支付失败：not paid 7_10001_1 (gems, 600 fen)"));

			GameCenterSDK.setPaid(true);
			SdkPay.payOppoNative(activity, "7_10001_1", "extra", "gems", 6);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restores stdout even if an assertion failed.
			System.setOut(out);
		}
	}
}
