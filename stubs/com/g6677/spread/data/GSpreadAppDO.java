// Stand-in for a cross-promoted app.
package com.g6677.spread.data;

public class GSpreadAppDO {
	private final String appName, appAddress, appID, appLocalUrl;

	public GSpreadAppDO(String appName, String appAddress, String appID, String appLocalUrl) {
		this.appName = appName;
		this.appAddress = appAddress;
		this.appID = appID;
		this.appLocalUrl = appLocalUrl;
	}

	public String getAppName() { return appName; }
	public String getAppAddress() { return appAddress; }
	public String getAppID() { return appID; }
	public String getAppLocalUrl() { return appLocalUrl; }
}
