// Stand-in for the Chartboost SDK, with no ad server.
package com.chartboost.sdk;

import android.app.Activity;
import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final Set<String> cached = new HashSet<>();
	private static String onScreen;
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {}
	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static boolean hasInterstitial(String location) { return cached.contains(location); }
	public static void cacheInterstitial(String location) { cached.add(location); }

	public static void showInterstitial(String location) {
		// An uncached location shows nothing here, while the SDK would fetch an ad and show it.
		if (cached.remove(location)) {
			onScreen = location;
			delegate.didDisplayInterstitial(location);
		}
	}

	public static boolean onBackPressed() {
		String location = onScreen;
		onScreen = null;
		if (location != null) {
			delegate.didDismissInterstitial(location);
		}
		return location != null;
	}
}
