/*
 * Robolectric tests that run the SniperAssassin activity through its lifecycle and check what its
 * ad, analytics, push, billing and reward code passes on. The stubs record these calls as log
 * lines, dialogs and shadow state, and the tests read them back. start() brings up a resumed
 * activity with its main-looper work done, and logs(tag) collects the messages a stub wrote. Most
 * tests call start() first, then drive the activity or its game handler, then compare the
 * collected results with an exact expected list.
 */
package com.renvirio.android.sniperar;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.chartboost.sdk.Chartboost;
import com.cocos2d.diguo.template.PubShareService;
import com.g6677.android.iap.service.GGIAPService;
import com.g6677.spread.data.GSpreadAppDO;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SniperAssassinTest {
	/**
	 * Creates, starts and resumes the activity, then idles the main looper, so work posted during
	 * those callbacks has run before any assertion.
	 */
	private static ActivityController<SniperAssassin> start() {
		var controller = Robolectric.buildActivity(SniperAssassin.class).create().start().resume();
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	/**
	 * Returns only the message text for one tag, in the order it was logged.
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
	}

	@Test
	public void startsTheGame() {
		var controller = start();
		var activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view's first child is the frame the activity set as its content, and that
		// frame's first child is the game's GL view.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, PubShareService.getInstance().getGameHandler());
		// No package named com.google.android.gsf is installed yet, so the GCM device check fails
		// and the unsupported path is logged.
		assertTrue(logs("cocos2d-x").contains("UnsupportedGCM"));
		controller.pause().stop();
		// Exactly one session start and one end, in that order, across create through stop.
		assertEquals(List.of("session started with key YOUR_FLURRY_API_KEY", "session ended"), logs("FlurryAgent"));

		// Installing the gsf package makes the device check pass on the next start, so
		// registration sends a REGISTER service intent carrying the sender ID.
		var gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(activity.getPackageManager()).installPackage(gsf);
		start();
		var register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(List.of("com.google.android.c2dm.intent.REGISTER", "YOUR_GCM_SENDER_ID"),
				List.of(register.getAction(), register.getStringExtra("sender")));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void showsAndMovesTheBanner() {
		start();
		var game = PubShareService.getInstance().getGameHandler();
		View ad = ((SniperAssassin) game).adView;
		// The banner sits in a container whose parent is the activity's frame, so the frame holds
		// the game view and that container.
		var frame = (FrameLayout) ad.getParent().getParent();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		game.showAD(true);
		assertEquals(View.VISIBLE, ad.getVisibility());
		game.setADLayoutUp(true);
		// Idles the looper before reading the layout params, so any layout change posted there has
		// been applied.
		shadowOf(getMainLooper()).idle();
		var params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(List.of(RelativeLayout.TRUE, 640, 100), List.of(params.getRule(RelativeLayout.ALIGN_PARENT_TOP), params.width, params.height));
		game.setADLayoutUp(false);
		shadowOf(getMainLooper()).idle();
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		game.showAD(false);
		assertEquals(View.INVISIBLE, ad.getVisibility());
		game.loadAd(frame);
		// A second loadAd still leaves the frame with two children.
		assertEquals(2, frame.getChildCount());
		// A one-element array lets the lambda set a flag, because a lambda may capture only
		// effectively final locals.
		boolean[] ran = {false};
		game.loadHandlerPostMethod(() -> ran[0] = true);
		shadowOf(getMainLooper()).idle();
		assertTrue(ran[0]);
	}

	@Test
	public void backKeyClosesTheInterstitialFirst() {
		var activity = start().get();
		// The activity has cached the interstitial by the end of start().
		assertTrue(Chartboost.hasInterstitial("Game Screen"));
		Chartboost.showInterstitial("Game Screen");
		// With an interstitial on screen, the first back press only closes it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Showing removed the location from the stub's cache, so finding it again means the
		// dismissal cached another.
		assertTrue(Chartboost.hasInterstitial("Game Screen"));
		activity.onBackPressed();
		// With nothing on screen, back press goes to the activity and finishes it.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Delivers a store reply for the last activity started with the purchase action. This needs a
	 * preceding startPurchase or startConsumptionPurchase that reached the store.
	 */
	private static void storeAnswers(SniperAssassin activity, int resultCode, int response, String orderId) {
		shadowOf(activity).receiveResult(new Intent(GGIAPService.ACTION_PURCHASE), resultCode,
				new Intent().putExtra("RESPONSE_CODE", response).putExtra("ORDER_ID", orderId));
	}

	@Test
	public void purchasesAndRestoreReachTheGame() throws Exception {
		var activity = start().get();
		// No activity handles the purchase action yet, so the purchase is reported as disabled and
		// the restore as failed.
		activity.startPurchase("gun", "player");
		activity.restorePurchase();
		// A loading dialog was created by these calls and is no longer showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		var store = new ComponentName("store", "store.Checkout");
		var packages = shadowOf(activity.getPackageManager());
		packages.addActivityIfNotPresent(store);
		// Registering a store activity for the purchase action lets purchases start a store
		// activity.
		packages.addIntentFilterForActivity(store, new IntentFilter(GGIAPService.ACTION_PURCHASE));
		activity.startPurchase("gun", null);
		var indicator = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please wait...", shadowOf(indicator).getMessage().toString());
		storeAnswers(activity, RESULT_OK, 0, "order-1");
		assertFalse(indicator.isShowing());
		for (int response : new int[] {4, 5, 1}) {
			activity.startPurchase("scope", "player");
			// Response 4 maps to "Out of stock." and 5 to "Unknown purchase error.". Response 1
			// comes with RESULT_CANCELED and is reported as a cancellation.
			storeAnswers(activity, response == 1 ? RESULT_CANCELED : RESULT_OK, response, null);
		}
		activity.startConsumptionPurchase("ammo", "player");
		// A consumption purchase is not kept as owned, so the later restore lists only gun with
		// order-1.
		storeAnswers(activity, RESULT_OK, 0, "order-2");
		activity.restorePurchase();
		// A result for the photo request adds no DDJni entry, as the expected list shows.
		shadowOf(activity).callOnActivityResult(SniperAssassin.REQUEST_SELECT_PHOTO, RESULT_OK, new Intent());
		assertEquals(List.of("nativePurchaseDisabled []", "nativeRestoreDidFailed [Restore failed.]",
				"nativePaymentRequestDidFinished [order-1]", "nativePaymentRequestDidFailed [Out of stock.]",
				"nativePaymentRequestDidFailed [Unknown purchase error.]", "nativePaymentCanceled [Purchase cancelled.]",
				"nativePaymentRequestDidFinished [order-2]", "nativeRestoreDidFinished [[gun], [order-1]]"), logs("DDJni"));
	}

	private static String dialogText() {
		var dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Title and message of the latest alert, joined by one space.
		return dialog.getTitle() + " " + dialog.getMessage();
	}

	@Test
	public void rewardsReachTheGame() {
		var controller = start();
		var activity = controller.get();
		// Starting produces one failure report, and each further resume adds another entry.
		assertEquals(List.of("didFailToReceiveRewardResponse"), logs("PubShareService"));
		controller.pause().resume();
		assertEquals(2, logs("PubShareService").size());

		activity.rewardUnlockSuccess("goldenGun", "Golden Gun");
		// The unlock key is stored as true in the default shared preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("goldenGun", false));
		assertEquals("Unlock Success! You have Unlocked Golden Gun!", dialogText());
		// An empty unlock name falls back to "this item" in the message.
		activity.rewardUnlockSuccess("knife", "");
		assertEquals("Unlock Success! You have Unlocked this item!", dialogText());

		activity.didReceiveRewardResponse(new GSpreadRewardDownloadDO("icon", new GSpreadAppDO("Tank", "store", "42", "local")));
		// Index 2 skips the two failure entries. The success flag is followed by icon, name,
		// address, ID and local URL.
		assertEquals("didReceiveRewardResponse true icon Tank store 42 local", logs("PubShareService").get(2));
	}
}
