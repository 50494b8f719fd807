// Stand-in for the GCM client.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class GCMRegistrar {
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	public static void checkDevice(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GSF_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("No " + GSF_PACKAGE);
		}
	}

	public static void register(Context context, String senderId) {
		// The real client also attaches an app PendingIntent extra, and this stub sends only the
		// sender ID.
		context.startService(new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(GSF_PACKAGE)
				.putExtra("sender", senderId));
	}
}
