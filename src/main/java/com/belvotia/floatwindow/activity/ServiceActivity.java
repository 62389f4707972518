/*
 * A plain ScreenActivity whose single text view shows its title.
 */
package com.belvotia.floatwindow.activity;

public class ServiceActivity extends ScreenActivity {
}
