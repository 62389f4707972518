/*
 * Tests the float menu dialog against a fresh PlatformServer for each test. Each click names an
 * entry, and the test compares the next activity started by the host with the expected screen.
 * Each screen class is also built on its own so its text can be read. The server starts before the
 * dialog is shown and stops after each test, because the forum entry posts to it.
 */
package com.belvotia.floatwindow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvotia.activity_393.RealName;
import com.belvotia.activity_393.RealNameSure;
import com.belvotia.floatwindow.activity.AccountCenterActivity;
import com.belvotia.floatwindow.activity.MoreGamesActivity;
import com.belvotia.floatwindow.activity.PlatformCoinActivity;
import com.belvotia.floatwindow.activity.ServiceActivity;
import com.belvotia.floatwindow.activity.ShareActivity;
import com.belvotia.platform.PlatformServer;
import com.belvotia.sdk.SdkTest;
import com.belvotia.util.Conet;
import com.belvotia.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
	private PlatformServer server;
	private Activity activity;
	private MyDialog dialog;
	/**
	 * A field rather than a local so the await lambda in click can assign it.
	 */
	private Intent started;

	@Before
	public void setUp() throws Exception {
		server = new PlatformServer();
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new MyDialog(activity, 0);
		dialog.show();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Returns the class name of the activity the click started, or null. For non-forum entries the
	 * wait ends on its first check, so such an entry is seen only if it starts its screen during
	 * performClick itself.
	 */
	private String click(String entry) throws InterruptedException {
		dialog.findViewById(Util.getResID(activity, entry, "id")).performClick();
		// only the forum entry asks the server first
		SdkTest.await(() -> (started = shadowOf(activity).getNextStartedActivity()) != null
				|| !entry.endsWith("forum"));
		return started == null ? null : started.getComponent().getClassName();
	}

	/**
	 * Builds and resumes the screen with no intent and reads its text view, which onCreate filled
	 * from text() using the Conet values current at that moment.
	 */
	private String screenText(Class<? extends Activity> screenClass) {
		Activity screen = Robolectric.buildActivity(screenClass).setup().get();
		return ((TextView) screen.findViewById(Util.getResID(screen, "float_window_screen_text", "id")))
				.getText().toString();
	}

	@Test
	public void entriesStartTheirScreens() throws InterruptedException {
		assertEquals(ServiceActivity.class.getName(), click("float_window_layout_custom_service"));
		assertEquals(MoreGamesActivity.class.getName(), click("float_window_layout_more_games"));
		assertEquals(ShareActivity.class.getName(), click("float_window_layout_share"));
		assertEquals(PlatformCoinActivity.class.getName(), click("float_window_layout_screen_shot"));
		assertEquals(AccountCenterActivity.class.getName(), click("float_window_layout_account_center"));
		// Gift starts no activity, so click returns null.
		assertNull(click("float_window_layout_gift"));
	}

	@Test
	public void closeDismissesAndTellsTheListener() throws InterruptedException {
		final List<Boolean> backs = new ArrayList<>();
		dialog.addCallBack(backs::add);
		// Close starts nothing, dismisses the dialog and calls the callback exactly once, with
		// true.
		assertNull(click("float_window_layout_close"));
		assertFalse(dialog.isShowing());
		assertEquals(List.of(true), backs);
	}

	@Test
	public void forumShowsTheRealNameOfAVerifiedAccount() throws InterruptedException {
		// The forum request carries this uid, and the server looks the real-name data up under it.
		Conet.uid_ = "10001";
		server.putRealName("10001", "张三", "110101199001011234");
		assertEquals(RealNameSure.class.getName(), click("float_window_layout_forum"));
		// endsWith, because the title comes first and the name and card follow on their own lines.
		assertTrue(screenText(RealNameSure.class).endsWith("\n张三\n110101199001011234"));

		// No data is stored for this uid, so the server gives its default answer and the dialog
		// opens RealName instead.
		Conet.uid_ = "10002";
		assertEquals(RealName.class.getName(), click("float_window_layout_forum"));
	}

	@Test
	public void everyScreenOpensWithItsLayout() {
		// Set before the screens are built, because AccountCenterActivity reads Conet.userName in
		// onCreate.
		Conet.userName = "oppo_42";
		// Screens with no override show their title as their whole text.
		assertEquals("该账号没有实名认证信息", screenText(RealName.class));
		assertEquals("客服", screenText(ServiceActivity.class));
		assertEquals("更多游戏", screenText(MoreGamesActivity.class));
		assertEquals("分享", screenText(ShareActivity.class));
		assertEquals("截图", screenText(PlatformCoinActivity.class));
		assertTrue(screenText(AccountCenterActivity.class).contains("oppo_42"));
	}
}
