// Stand-in for a billing result.
package com.g6677.android.iap.util;

public class IabResult {
	private final int response;

	public IabResult(int response) { this.response = response; }
	public int getResponse() { return response; }
}
