package com.belvotia.biz;

import org.json.JSONException;
import org.json.JSONObject;

public class FatherBiz {

	/**
	 * The user object of a platform login answer whose state is 1, else "".
	 */
	public static String getResult_oppo(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.optInt("state") == 1) {
				return json.getJSONObject("user").toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
