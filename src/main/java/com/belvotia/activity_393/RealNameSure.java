/*
 * Shows the screen title, then Conet's stored real name and ID card, one per line.
 */
package com.belvotia.activity_393;

import com.belvotia.floatwindow.activity.ScreenActivity;
import com.belvotia.util.Conet;

// 已实名认证
public class RealNameSure extends ScreenActivity {

	@Override
	protected CharSequence text() {
		return getTitle() + "\n" + Conet.realName_ + "\n" + Conet.idCard_;
	}
}
