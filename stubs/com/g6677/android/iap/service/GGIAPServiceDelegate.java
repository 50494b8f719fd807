// Stand-in for the billing delegate.
package com.g6677.android.iap.service;

import com.g6677.android.iap.util.IabResult;
import com.g6677.android.iap.util.Inventory;
import com.g6677.android.iap.util.Purchase;

public interface GGIAPServiceDelegate {
	void paymentRequestDidFinished(Purchase purchase);
	void paymentRequestDidFailed(IabResult errResult);
	void purchaseDisabled();
	void paymentCanceled(String error);
	void restoreDidFinished(Inventory inventory);
	void restoreDidFailed(String error);
}
