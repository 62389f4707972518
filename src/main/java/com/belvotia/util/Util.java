/*
 * Resolves a resource name and type to its id within the context's own package.
 */
package com.belvotia.util;

import android.content.Context;

public class Util {

	/**
	 * 按名称取资源id，找不到时为0
	 */
	public static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
