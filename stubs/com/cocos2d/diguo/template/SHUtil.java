// Stand-in for the game template's utilities.
package com.cocos2d.diguo.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.preference.PreferenceManager;

public final class SHUtil {
	private static ProgressDialog indicator;

	public static void showLoadingIndicatorInView(Activity activity, String title, String message) {
		indicator = ProgressDialog.show(activity, title, message);
	}

	public static void dismissLoadingIndicatorFromView(Activity activity) {
		indicator.dismiss();
	}

	public static void setIAPUnlock(String unlockKey, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(unlockKey, true).apply();
	}
}
