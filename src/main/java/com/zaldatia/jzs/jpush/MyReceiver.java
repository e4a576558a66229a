/*
 * Handles push-service broadcasts. It logs the text pulled from the extra payload, signals
 * subscribers through RxFlowableBus, and then branches on the intent action. Registration, custom
 * message, notification received, rich-push callback and connection broadcasts are only logged.
 * Opening a notification parses the extracted text as a PushBean and starts NewsDetailActivity
 * with its fid. getExtraTxt is the helper that joins the "txt" values found in the JSON extra.
 */
package com.zaldatia.jzs.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.bean.PushBean;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.main.NewsDetailActivity;
import com.zaldatia.jzs.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Every broadcast first posts 1 under the key "shuaxinXiaoXi", whatever its action. Any
	 * exception in the handling below is caught and logged, including a missing bundle
	 * or a failed parse.
	 */
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			LogUtil.d(TAG, getExtraTxt(bundle));
			// The same text is extracted a second time and kept for the NOTIFICATION_OPENED
			// branch, where it is parsed as PushBean JSON.
			String    title      = getExtraTxt(bundle);
			RxFlowableBus.getInstance().post("shuaxinXiaoXi", 1);
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// Bundle.getInt returns 0 when the key is absent, so a missing ID logs as 0.
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				// If title is empty or not a PushBean JSON, the exception is caught and logged by
				// the outer catch and no activity opens.
				PushBean pushBean = JSON.parseObject(title, PushBean.class);
				// Only the fid, under the key "fid", is passed on to the new activity; no other
				// push data is forwarded.
				Intent intent1 = new Intent(context, NewsDetailActivity.class);
				// 从广播中启动 Activity 需要新任务栈
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle bundle1 = new Bundle();
				bundle1.putString("fid", pushBean.getFid());
				intent1.putExtras(bundle1);
				context.startActivity(intent1);

				LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知    fid " + pushBean.getFid());
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the broadcast carries no connection extra.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			LogUtil.e(TAG, "[MyReceiver] Failed to handle broadcast: " + e);
		}

	}

	// 取出 extra 数据中所有 "txt" 字段的内容
	private static String getExtraTxt(Bundle bundle) {
		// Only the key cn.jpush.android.EXTRA is acted on; every other bundle key is passed over,
		// so the loop just checks whether that key is present.
		StringBuilder txt = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.EXTRA")) {
				// A missing or empty extra string adds nothing, so the method returns an empty
				// string.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					LogUtil.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// For an extra of {"txt":"abc","n":1} the result is "abc". A non-string "txt"
					// value is appended in its string form.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						if (myKey.equals("txt")){

							txt.append(json.optString(myKey));
						}
					}
				} catch (JSONException e) {
					// Malformed JSON fails in the constructor before anything is appended, so the
					// result is an empty string.
					LogUtil.e(TAG, "Get message extra ClassJson error!");
				}
			}
		}
		return txt.toString();
	}

}
