// Stand-in for the billing service: unpaid unless a store activity is installed.
package com.g6677.android.iap.service;

import android.app.Activity;
import android.content.Intent;
import com.g6677.android.iap.util.IabResult;
import com.g6677.android.iap.util.Inventory;
import com.g6677.android.iap.util.Purchase;
import java.util.ArrayList;
import java.util.List;

public class GGIAPService {
	public static final String ACTION_PURCHASE = "com.g6677.android.iap.PURCHASE";
	private static final int REQUEST_CODE = 10001;
	private static GGIAPService shared;
	private final Activity activity;
	private final List<Purchase> owned = new ArrayList<>();
	private GGIAPServiceDelegate delegate;
	private String pendingSku;
	private boolean pendingConsumption;

	private GGIAPService(Activity activity) { this.activity = activity; }

	public static GGIAPService getSharedGGIAPService(Activity activity, String publicKey) {
		shared = new GGIAPService(activity);
		return shared;
	}

	public static GGIAPService getSharedGGIAPService() { return shared; }
	public void setGGIAPServiceDelegate(GGIAPServiceDelegate delegate) { this.delegate = delegate; }
	public void dispose() { shared = null; }
	public void startPurchase(String productKey, String uid) { purchase(productKey, false); }
	public void startConsumptionPurchase(String productKey, String uid) { purchase(productKey, true); }

	private boolean hasStore() {
		return activity.getPackageManager().resolveActivity(new Intent(ACTION_PURCHASE), 0) != null;
	}

	private void purchase(String productKey, boolean consumption) {
		if (!hasStore()) {
			delegate.purchaseDisabled();
			return;
		}
		pendingSku = productKey;
		pendingConsumption = consumption;
		activity.startActivityForResult(new Intent(ACTION_PURCHASE), REQUEST_CODE);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			delegate.paymentCanceled("Cancelled");
			return true;
		}
		int response = data.getIntExtra("RESPONSE_CODE", 6);
		if (response != 0) {
			delegate.paymentRequestDidFailed(new IabResult(response));
		} else {
			Purchase purchase = new Purchase(pendingSku, data.getStringExtra("ORDER_ID"));
			if (!pendingConsumption) {
				owned.add(purchase);
			}
			delegate.paymentRequestDidFinished(purchase);
		}
		return true;
	}

	public void restore() {
		if (hasStore()) {
			delegate.restoreDidFinished(new Inventory(owned));
		} else {
			delegate.restoreDidFailed("No store");
		}
	}
}
