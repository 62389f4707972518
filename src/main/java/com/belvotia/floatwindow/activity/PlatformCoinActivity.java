/*
 * Adds nothing to ScreenActivity; its text is the activity title alone.
 */
package com.belvotia.floatwindow.activity;

public class PlatformCoinActivity extends ScreenActivity {
}
