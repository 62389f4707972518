package com.belvotia.floatwindow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvotia.util.Util;

/**
 * The float window's screens share one layout, a text that shows what the SDK holds for them.
 */
public class ScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Util.getResID(this, "float_window_screen", "layout"));
		((TextView) findViewById(Util.getResID(this, "float_window_screen_text",
				"id"))).setText(text());
	}

	// 默认显示标题
	protected CharSequence text() {
		return getTitle();
	}
}
