/*
 * Shows the title, Conet's user name and the UID, one per line.
 */
package com.belvotia.floatwindow.activity;

import com.belvotia.util.Conet;

public class AccountCenterActivity extends ScreenActivity {

	@Override
	protected CharSequence text() {
		return getTitle() + "\n" + Conet.userName + "\nUID: " + Conet.uid_;
	}
}
