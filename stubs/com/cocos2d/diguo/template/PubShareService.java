// Stand-in for the game template's share service: logs what the game gets.
package com.cocos2d.diguo.template;

import android.util.Log;

public final class PubShareService {
	private static final PubShareService instance = new PubShareService();
	private GameHandlerInterface gameHandler;

	public static PubShareService getInstance() { return instance; }
	public void setGameHandler(GameHandlerInterface handler) { gameHandler = handler; }
	public GameHandlerInterface getGameHandler() { return gameHandler; }

	public void didReceiveRewardResponse(boolean success, String iconUrl, String appName, String appAddress,
			String appID, String appLocalUrl) {
		Log.i("PubShareService", String.join(" ", "didReceiveRewardResponse", String.valueOf(success), iconUrl,
				appName, appAddress, appID, appLocalUrl));
	}

	public void didFailToReceiveRewardResponse() {
		Log.i("PubShareService", "didFailToReceiveRewardResponse");
	}
}
