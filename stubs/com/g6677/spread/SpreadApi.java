// Stand-in for the cross-promotion SDK, with no server.
package com.g6677.spread;

import android.app.Activity;

public final class SpreadApi {
	private static final SpreadApi instance = new SpreadApi();
	private static SpreadRewardUnlockInterface listener;

	public static SpreadApi getInstance() { return instance; }

	public static void startSpread(Activity activity) {
		if (activity instanceof SpreadRewardUnlockInterface) {
			listener = (SpreadRewardUnlockInterface) activity;
		}
	}

	public static void showUpdateAlert() {}
	public static void showNormalAlert() {}

	public void sendRewardDownloadSuccessRequest() {
		listener.didReceiveRewardResponse(null);
	}
}
