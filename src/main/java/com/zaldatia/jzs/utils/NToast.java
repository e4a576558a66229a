/*
 * Shows short or long toasts from text or a string resource. The call is skipped when the context
 * is null, is an Activity that is finishing, or the text is empty or only whitespace. The resource
 * overloads resolve the string and delegate to the text version, which runs the same checks again.
 */
package com.zaldatia.jzs.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class NToast {

	public static void shortToast(Context context, int msgId) {
		showToast(context, msgId, Toast.LENGTH_SHORT);
	}

	public static void shortToast(Context context, String msg) {
		if ((!TextUtils.isEmpty(msg)) && (!"".equals(msg.trim()))) {
			showToast(context, msg, Toast.LENGTH_SHORT);
		}
	}

	public static void longToast(Context context, int msgId) {
		showToast(context, msgId, Toast.LENGTH_LONG);
	}

	public static void longToast(Context context, String msg) {
		if ((!TextUtils.isEmpty(msg)) && (!"".equals(msg.trim()))) {
			showToast(context, msg, Toast.LENGTH_LONG);
		}
	}

	public static void showToast(Context context, int msgId, int duration) {
		if (context == null) {
			return;
		}
		if (context != null && context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		// The string is resolved only after the context checks, so getString is never called on a
		// null or finishing context.
		String msg = context.getString(msgId);
		showToast(context, msg, duration);
	}

	public static void showToast(Context context, String msg, int duration) {
		if (context == null) {
			return;
		}
		if (context != null && context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		if ((!TextUtils.isEmpty(msg)) && (!"".equals(msg.trim()))) {
			Toast.makeText(context, msg, duration).show();
		}
	}
}
