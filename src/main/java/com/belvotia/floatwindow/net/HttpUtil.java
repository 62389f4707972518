/*
 * Forwards a form POST to Post.getData, returning the body, or "" when it fails.
 */
package com.belvotia.floatwindow.net;

import com.belvotia.pays.Post;

import org.apache.commons.httpclient.NameValuePair;

public class HttpUtil {

	public static String getData(String url, NameValuePair[] pairs) {
		return Post.getData(url, pairs);
	}
}
