// Stand-in for the game template's game handler.
package com.cocos2d.diguo.template;

import android.widget.FrameLayout;

public interface GameHandlerInterface {
	void loadAd(FrameLayout layout);
	void setADLayoutUp(boolean isUp);
	void showAD(boolean isVisible);
	void loadHandlerPostMethod(Runnable r);
	void purchaseItemWithPuchaseID(String purchaseID);
}
