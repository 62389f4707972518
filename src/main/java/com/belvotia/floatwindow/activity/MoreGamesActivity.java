/*
 * Inherits ScreenActivity unchanged, so its screen shows only its title.
 */
package com.belvotia.floatwindow.activity;

public class MoreGamesActivity extends ScreenActivity {
}
