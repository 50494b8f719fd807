// Stand-in for the template's Facebook sign-in: does nothing.
package com.cocos2d.diguo.template;

import android.content.Intent;
import android.os.Bundle;

public final class SHFacebook {
	private static final SHFacebook instance = new SHFacebook();

	public static SHFacebook getInstance() { return instance; }
	public void onCreate(Bundle savedInstanceState) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onResume() {}
	public void onPause() {}
	public void onDestroy() {}
}
