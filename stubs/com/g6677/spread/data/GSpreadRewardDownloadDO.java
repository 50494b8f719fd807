// Stand-in for a cross-promotion reward offer.
package com.g6677.spread.data;

public class GSpreadRewardDownloadDO {
	private final String smallIconUrl;
	private final GSpreadAppDO normalDO;

	public GSpreadRewardDownloadDO(String smallIconUrl, GSpreadAppDO normalDO) {
		this.smallIconUrl = smallIconUrl;
		this.normalDO = normalDO;
	}

	public String getSmallIconUrl() { return smallIconUrl; }
	public GSpreadAppDO getNormalDO() { return normalDO; }
}
