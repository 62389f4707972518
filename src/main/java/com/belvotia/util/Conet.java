package com.belvotia.util;

/**
 * The SDK's settings and state. The game sets gameInfor, gid, qid and imei2 before init; login
 * fills the rest.
 */
public class Conet {
	public static GameInfor gameInfor;
	public static int gid;
	public static String qid;
	public static String imei2;
	public static String getrealnameSure = "https://www.platform.example/user-api_realname";

	// 平台账号，登录成功后设置
	public static String userName;
	public static String uid_;
	public static String session_;
	public static String payBl;

	// oppo用户信息
	public static String oppo_username;
	public static String oppo_ssoid;
	public static int oppo_channel;
	public static String oppo_adid;

	// 实名认证信息
	public static String realName_;
	public static String idCard_;
}
