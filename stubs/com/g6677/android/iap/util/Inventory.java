// Stand-in for the billing inventory.
package com.g6677.android.iap.util;

import java.util.List;

public class Inventory {
	private final List<Purchase> owned;

	public Inventory(List<Purchase> owned) { this.owned = owned; }
	public List<String> getAllOwnedSkus() { return owned.stream().map(Purchase::getSku).toList(); }

	public Purchase getPurchase(String sku) {
		return owned.stream().filter(purchase -> purchase.getSku().equals(sku)).findFirst().orElse(null);
	}
}
