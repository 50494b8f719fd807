// Stand-in for the template's WeChat sharing: does nothing.
package com.cocos2d.diguo.template;

import android.content.Context;

public final class SHWeixin {
	private static final SHWeixin instance = new SHWeixin();

	public static SHWeixin getInstance() { return instance; }
	public void registerApp(Context context) {}
}
