// Stand-in for the native game's entry points: logs each call.
package com.cocos2d.diguo.template;

import android.util.Log;
import java.util.Arrays;

public final class DDJni {
	private static void receive(String method, Object... arguments) {
		Log.i("DDJni", method + " " + Arrays.deepToString(arguments));
	}

	public static void nativePaymentRequestDidFinished(String orderId) { receive("nativePaymentRequestDidFinished", orderId); }
	public static void nativePaymentRequestDidFailed(String error) { receive("nativePaymentRequestDidFailed", error); }
	public static void nativePurchaseDisabled() { receive("nativePurchaseDisabled"); }
	public static void nativePaymentCanceled(String error) { receive("nativePaymentCanceled", error); }
	public static void nativeRestoreDidFailed(String error) { receive("nativeRestoreDidFailed", error); }

	public static void nativeRestoreDidFinished(String[] productIds, String[] orderIds) {
		receive("nativeRestoreDidFinished", productIds, orderIds);
	}
}
