package com.belvotia.activity_393;

import com.belvotia.floatwindow.activity.ScreenActivity;

// 未实名认证
public class RealName extends ScreenActivity {
}
