/*
 * Keeps ScreenActivity's default text, which is the activity's title.
 */
package com.belvotia.floatwindow.activity;

public class ShareActivity extends ScreenActivity {
}
