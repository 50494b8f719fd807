// Stand-in for a billing purchase.
package com.g6677.android.iap.util;

public class Purchase {
	private final String sku;
	private final String orderId;

	public Purchase(String sku, String orderId) {
		this.sku = sku;
		this.orderId = orderId;
	}

	public String getSku() { return sku; }
	public String getOrderId() { return orderId; }
}
