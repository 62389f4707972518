package com.belvotia.pays;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

public class Post {

	/**
	 * POSTs the pairs as a form and returns the answer's body, or "" when the request fails.
	 */
	public static String getData(String url, NameValuePair[] pairs) {
		PostMethod post = new PostMethod(url);
		post.getParams().setContentCharset("UTF-8");
		try {
			post.setRequestBody(pairs);
			new HttpClient().executeMethod(post);
			return post.getResponseBodyAsString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			post.releaseConnection();
		}
	}
}
