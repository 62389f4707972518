/*
 * Declares KeyBackListener, a one-method callback given a boolean back flag.
 */
package com.belvotia.floatwindow.util;

public class FloatView {

	// 返回事件监听
	public interface KeyBackListener {
		void onClickBack(boolean back);
	}
}
