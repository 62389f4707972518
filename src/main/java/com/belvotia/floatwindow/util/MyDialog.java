/*
 * Builds the floating-window menu dialog from a layout looked up by resource name, attaches one
 * shared click listener to eight menu rows, and routes each click to an activity start, to
 * dismissal, or to a background real-name lookup. onCreate must build the listener before
 * attaching it. The lookup thread reports back only through the handler field, which then starts
 * one of two real-name screens. Each call to dismiss notifies the back listener, if one was added.
 */
package com.belvotia.floatwindow.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvotia.activity_393.RealName;
import com.belvotia.activity_393.RealNameSure;
import com.belvotia.floatwindow.activity.AccountCenterActivity;
import com.belvotia.floatwindow.activity.MoreGamesActivity;
import com.belvotia.floatwindow.activity.PlatformCoinActivity;
import com.belvotia.floatwindow.activity.ServiceActivity;
import com.belvotia.floatwindow.activity.ShareActivity;
import com.belvotia.floatwindow.net.HttpUtil;
import com.belvotia.util.Conet;
import com.belvotia.util.Util;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

/**
 * 类功能：自定义Dialog
 */
public class MyDialog extends Dialog {

	/**
	 * Context passed to the constructor; every resource id lookup and every activity start in this
	 * dialog goes through it.
	 */
	Context mContext;
	private ImageView mBtnClose, mBtnForum, mBtnService, mBtnMoreGames,
			mBtnShare, mBtnGift;
	private View mLayoutGift, mLayoutForum, mLayoutService, mLayoutScreenShot,
			mLayoutShare, mLayoutMoreGames, mLayoutAccountCenter, mLayoutClose;
	// 点击事件
	private View.OnClickListener mListener;
	// 返回事件监听
	private FloatView.KeyBackListener mKeyBackListener;

	public MyDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public MyDialog(Context context) {
		super(context);
		mContext = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are resolved by name at runtime through Util.getResID instead of
		// generated R constants, so a renamed resource is not caught at compile time.
		setContentView(Util.getResID(mContext, "float_window_dialogactivity",
				"layout"));
		mLayoutGift = this.findViewById(Util.getResID(mContext,
				"float_window_layout_gift", "id"));
		mLayoutForum = this.findViewById(Util.getResID(mContext,
				"float_window_layout_forum", "id"));
		mLayoutService = this.findViewById(Util.getResID(mContext,
				"float_window_layout_custom_service", "id"));
		mLayoutScreenShot = this.findViewById(Util.getResID(mContext,
				"float_window_layout_screen_shot", "id"));
		mLayoutShare = this.findViewById(Util.getResID(mContext,
				"float_window_layout_share", "id"));
		mLayoutMoreGames = this.findViewById(Util.getResID(mContext,
				"float_window_layout_more_games", "id"));
		mLayoutAccountCenter = this.findViewById(Util.getResID(mContext,
				"float_window_layout_account_center", "id"));
		mLayoutClose = this.findViewById(Util.getResID(mContext,
				"float_window_layout_close", "id"));
		mBtnClose = this.findViewById(Util.getResID(mContext,
				"float_window_float_close", "id"));
		mBtnForum = this.findViewById(Util.getResID(mContext,
				"float_window_float_forum_image", "id"));
		mBtnService = this.findViewById(Util.getResID(mContext,
				"float_window_float_custom_service_image", "id"));
		mBtnMoreGames = this.findViewById(Util.getResID(mContext,
				"float_window_float_more_games_image", "id"));
		mBtnShare = this.findViewById(Util.getResID(mContext,
				"float_window_float_share_image", "id"));
		mBtnGift = this.findViewById(Util.getResID(mContext,
				"float_window_float_gift_image", "id"));
		// initListener must run first: each setOnClickListener call below takes the value
		// mListener holds at that moment, and before initListener that value is null.
		initListener();
		mLayoutGift.setOnClickListener(mListener);
		mLayoutForum.setOnClickListener(mListener);
		mLayoutService.setOnClickListener(mListener);
		mLayoutScreenShot.setOnClickListener(mListener);
		mLayoutMoreGames.setOnClickListener(mListener);
		mLayoutShare.setOnClickListener(mListener);
		mLayoutAccountCenter.setOnClickListener(mListener);
		mLayoutClose.setOnClickListener(mListener);

	}

	// 设置监听
	private void initListener() {
		// One listener serves every row. It compares the clicked view's id against ids resolved by
		// name again on each click, in order, so a view whose id matches none of them does
		// nothing.
		mListener = new View.OnClickListener() {
			public void onClick(View v) {
				int id = v.getId();
				// 论坛
				if (id == Util.getResID(mContext,
						"float_window_layout_forum", "id")) {
					// 实名认证
					new Thread() {
						// The real-name lookup is a network call, so it runs off the UI thread and
						// reports back only through handler. Any exception, including a missing
						// JSON field, shows a toast and opens no screen.
						public void run() {
							// Sends Conet.uid_ as the only request parameter and expects a JSON
							// object with string fields id_card and realname.
							try {
								NameValuePair[] pairs = { new NameValuePair("uid",
										Conet.uid_) };
								String response = HttpUtil.getData(
										Conet.getrealnameSure, pairs);
								System.out.println("进入身份证验证接口："+response);
								JSONObject jsonObject = new JSONObject(response);
								String id_card = jsonObject
										.getString("id_card");
								String realname = jsonObject
										.getString("realname");
								// The account counts as unverified only when both fields equal
								// "boom". For example, id_card "boom" with realname "boom" sends
								// what=1, while id_card "boom" with any other realname takes the
								// else branch and is stored as verified data.
								if (id_card.equals("boom")
										&& realname.equals("boom")) {// 未实名认证信息
									Message message = Message.obtain();
									message.what = 1;
									handler.sendMessage(message);
								} else {
									// The values are written to the shared Conet fields before the
									// message is sent, so they are already set when the handler
									// handles what=22.
									Conet.realName_ = realname;// 真实姓名
									Conet.idCard_ = id_card;// 真实身份证
									Message message = Message.obtain();
									message.what = 22;
									handler.sendMessage(message);
								}
							} catch (Exception e) {
								// A Toast needs a Looper thread, so the failure message is posted
								// to handler instead of being shown from this worker thread.
								handler.post(new Runnable() {
									public void run() {
										Toast.makeText(mContext, "实名认证信息获取失败！", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}.start();
				} else if (id == Util.getResID(mContext,
						"float_window_layout_custom_service", "id")) {
					mContext.startActivity(new Intent(mContext,
							ServiceActivity.class));
				} else if (id == Util.getResID(mContext,
						"float_window_layout_more_games", "id")) {
					mContext.startActivity(new Intent(mContext,
							MoreGamesActivity.class));
				} else if (id == Util.getResID(mContext,
						"float_window_layout_share", "id")) {
					mContext.startActivity(new Intent(mContext,
							ShareActivity.class));
				} else if (id == Util.getResID(mContext,
						"float_window_layout_gift", "id")) {
					// 礼包：无操作
				} else if (id == Util.getResID(mContext,
						"float_window_layout_screen_shot", "id")) {
					// The row found under the screen_shot id starts PlatformCoinActivity.
					mContext.startActivity(new Intent(mContext,
							PlatformCoinActivity.class));
				} else if (id == Util.getResID(mContext,
						"float_window_layout_account_center", "id")) {
					mContext.startActivity(new Intent(mContext,
							AccountCenterActivity.class));
				} else if (id == Util.getResID(mContext,
						"float_window_layout_close", "id")) {
					// Calls the overridden dismiss below, so closing from this row also notifies
					// the back listener.
					dismiss();
				}

			}
		};
	}

	/**
	 * Holds a single listener: a later call replaces the earlier one, and passing null turns the
	 * notification off.
	 */
	public void addCallBack(FloatView.KeyBackListener keyBackListener) {
		mKeyBackListener = keyBackListener;
	}

	/**
	 * Closes the dialog first, then reports onClickBack(true) to the listener set by addCallBack.
	 */
	public void dismiss() {
		super.dismiss();
		if (mKeyBackListener != null) {
			mKeyBackListener.onClickBack(true);
		}
	}
	// 处理事件
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Messages come only from the real-name thread in initListener. what=1 opens RealName,
			// what=22 opens RealNameSure, and any other code is ignored. The handler is built with
			// the no-argument constructor, so it runs on the Looper of the thread that created the
			// dialog.
			switch (msg.what) {
			// 未实名认证
			case 1:
				mContext.startActivity(new Intent(mContext,
						RealName.class));

				break;
			// 已实名认证
			case 22:

				mContext.startActivity(new Intent(mContext,
						RealNameSure.class));
				break;
		}
		}
	};
}
