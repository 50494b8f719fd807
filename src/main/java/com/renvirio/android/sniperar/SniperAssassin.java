/*
 * Hosts the cocos2d-x game and connects it to banner and interstitial ads, analytics, social
 * sharing, push registration, cross-promotion rewards and in-app billing. onCreate registers the
 * activity as PubShareService's game handler and starts the social, Chartboost, billing and GCM
 * services, and the lifecycle methods forward to those services. Layout and visibility work is
 * posted to mHandler or the UI thread. Purchases share one pattern: a start method shows a loading
 * indicator, GGIAPService runs the flow, and each delegate callback hides the indicator and
 * reports the outcome to native code through DDJni.
 */
package com.renvirio.android.sniperar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.cocos2d.diguo.template.DDJni;
import com.cocos2d.diguo.template.GameHandlerInterface;
import com.cocos2d.diguo.template.PubShareService;
import com.cocos2d.diguo.template.SHFacebook;
import com.cocos2d.diguo.template.SHUtil;
import com.cocos2d.diguo.template.SHWeixin;
import com.flurry.android.FlurryAgent;
import com.g6677.android.iap.service.GGIAPService;
import com.g6677.android.iap.service.GGIAPServiceDelegate;
import com.g6677.android.iap.util.IabResult;
import com.g6677.android.iap.util.Inventory;
import com.g6677.android.iap.util.Purchase;
import com.g6677.spread.SpreadApi;
import com.g6677.spread.SpreadRewardUnlockInterface;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SniperAssassin extends Cocos2dxActivity  implements GameHandlerInterface,
												SpreadRewardUnlockInterface,GGIAPServiceDelegate
{
	public final static int REQUEST_SELECT_PHOTO = 1;
	static 
	{
		// Loads the native game library when the class is first initialised, before any native
		// method of this class can run.
		System.loadLibrary("game");
	}
	

	/**
	 * Banner created lazily by loadAd; it stays null until then, which showAD checks before
	 * touching it.
	 */
	AdView adView;
	/**
	 * Created with the activity, so it is bound to the main thread and Runnables posted here run
	 * on the UI thread.
	 */
	public Handler mHandler=new Handler();
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Registers this activity as the game handler; the reward callbacks below also report back
		// through this same service.
		PubShareService.getInstance().setGameHandler(this);
		SHFacebook.getInstance().onCreate(savedInstanceState);
		SHWeixin.getInstance().registerApp(this);
		initChartBoost();	
		initIap();
		initGCM();
	}

	private void initIap()
	{
		// Obtains the shared billing service with the license key and makes this activity its
		// delegate, which is the source of the payment and restore callbacks below.
		GGIAPService iapService=GGIAPService.getSharedGGIAPService(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY");
		iapService.setGGIAPServiceDelegate(this);
	}
	private void initGCM()
	{
		// A failure in the device check or in registration is logged and swallowed, so startup
		// continues on devices without GCM support.
		try {
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}
		catch (Exception e) {
			Log.i("cocos2d-x","UnsupportedGCM");
		}
	}
	@Override
	public void loadAd(FrameLayout layout)
	{
		// Guard so repeated calls add only one banner and one overlay.
		if (adView!=null) {
			return;
		}
		Log.i("cocos2d-x", ">>>>>loadAd");
		adView = new AdView(this);			
       	adView.setAdSize(AdSize.BANNER);
       	adView.setAdUnitId("YOUR_AD_UNIT_ID");
       	// The banner sits in a full-size RelativeLayout overlay added to the caller's layout, so
       	// it can be pinned to the bottom or top edge.
       	FrameLayout.LayoutParams frameParam=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
       	RelativeLayout adParentLayout=new RelativeLayout(this);
       	adParentLayout.setLayoutParams(frameParam);
       	layout.addView(adParentLayout);
       	
		RelativeLayout.LayoutParams parentParam=new RelativeLayout.LayoutParams(  
		        RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(parentParam);
		adParentLayout.addView(adView);
		AdRequest adRequest=new AdRequest.Builder().build();

    	adView.loadAd(adRequest);
    	// The ad is requested at once but kept hidden until showAD(true).
    	adView.setVisibility(View.INVISIBLE);

		
	}
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// SniperAssassin uses RGB565 
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
    private void loadAD()
    {
    }
	@Override
	public void setADLayoutUp(boolean isUp) {
		// Converts the 320x50 dp banner size to pixels; at density 2.0 this gives 640x100.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
	    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		// Posted to mHandler so the layout change runs on the UI thread whichever thread calls
		// this; the new params replace the old ones, so only one of the top or bottom rules
		// applies.
		Runnable r=new Runnable() {
			
			@Override
			public void run() {
				RelativeLayout.LayoutParams parentParam=new RelativeLayout.LayoutParams(  
				        width,height);
				if (isUp) {
					parentParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else {
					parentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
		   	    adView.setLayoutParams(parentParam);
			}
		};
		mHandler.post(r);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The billing service sees the result first; only results it does not handle go to the
		// superclass and then to the Facebook helper.
		if (!GGIAPService.getSharedGGIAPService().handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			SHFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
		}
			
		
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SHFacebook.getInstance().onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		SHFacebook.getInstance().onDestroy();	
		GGIAPService.getSharedGGIAPService().dispose();
	}
	@Override
	protected void onPause(){
		super.onPause();
		// Stores the pause time in prevTime, which otherwise keeps its construction-time value.
		prevTime = System.currentTimeMillis();
		SHFacebook.getInstance().onPause();

	}

	@Override
	protected void onResume(){
		super.onResume();
        
        // The first resume starts the promotion SDK and shows its alerts once, posted to mHandler;
        // every later resume only resends the reward-download request.
        if (!spreadStarted) {
        	spreadStarted=true;
    	    Runnable r = new Runnable()
    	    {
    			@Override
    			public void run() 
    			{
    				SpreadApi.startSpread(SniperAssassin.this);
                    SpreadApi.showUpdateAlert();
                    SpreadApi.showNormalAlert();
                    SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
    			}
    	    };
    	    mHandler.post(r);
		} else {
			SpreadApi.getInstance().sendRewardDownloadSuccessRequest();
		}
        
		SHFacebook.getInstance().onResume();
	}

	@Override
	protected void onStart() {
	    super.onStart();
	    
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    Chartboost.onStart(this);
	    // Caches an interstitial for the "Game Screen" location only when none is ready.
	    if (!Chartboost.hasInterstitial("Game Screen")) {
	    	Chartboost.cacheInterstitial("Game Screen");
		}

	}

	@Override
	protected void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	    Chartboost.onStop(this);
	}
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it. Otherwise continue as normal.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}
	/**
	 * Set when the activity is constructed and overwritten on each onPause.
	 */
	long prevTime=System.currentTimeMillis();

	@Override
	public void loadHandlerPostMethod(Runnable r) {
	    mHandler.post(r);
	}
	
	private void initChartBoost()
	{
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", 
	             "YOUR_CHARTBOOST_APP_SIGNATURE");
	    // Once an interstitial is dismissed, another is cached so the next one is ready.
	    ChartboostDelegate cbDelegate = new ChartboostDelegate(){
	        @Override
	        public void didDismissInterstitial(String location) {
	            super.didDismissInterstitial(location);
	            cacheChartboost();
	        }
	        @Override
	        public void didDisplayInterstitial(String location) {
	            super.didDisplayInterstitial(location);
	        }
	    };
	    Chartboost.setDelegate(cbDelegate);
	    Chartboost.onCreate(this);
	}
	public void cacheChartboost()
	{
		Chartboost.cacheInterstitial("Game Screen");

	}

	@Override
	public void purchaseItemWithPuchaseID(String purchaseID) {
		
	}
	private int addPoint=0;

	@Override
	public void showAD(boolean isVisible) {
		Log.i("cocos2d-x", ">>>>>showAD="+isVisible);
		if (adView==null) {
			return;
		}
		// Visibility is set directly, then requestLayout runs on the UI thread so the overlay
		// re-measures the banner.
		if (isVisible) {
			adView.setVisibility(View.VISIBLE);
		}
		else {
			adView.setVisibility(View.INVISIBLE);
		}
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adView.requestLayout();
			}
		}); 
		
	}

	@Override
	public void rewardUnlockSuccess(String unlockKey, String unlockType) {
		SHUtil.setIAPUnlock(unlockKey,this);
		// Names the unlock type in the message, or "this item" when it is null or empty; a type
		// "Gun" gives "You have Unlocked Gun!".
		showDialog("Unlock Success!", "You have Unlocked "+ ((unlockType==null|| unlockType.equals(""))?"this item":unlockType) +"!");
	}

	@Override
	public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO) { 
		// A null reward counts as a failed request; otherwise the icon and app details go on with
		// a true flag.
		if (rewardDO!=null) {
			PubShareService.getInstance().didReceiveRewardResponse(true,
					rewardDO.getSmallIconUrl(),
					rewardDO.getNormalDO().getAppName(),
					rewardDO.getNormalDO().getAppAddress(),
					rewardDO.getNormalDO().getAppID(),
					rewardDO.getNormalDO().getAppLocalUrl());
		}
		else
			PubShareService.getInstance().didFailToReceiveRewardResponse();

	}

	@Override
	public void paymentRequestDidFinished(Purchase purchase) {
		hideActivity();
		DDJni.nativePaymentRequestDidFinished(purchase.getOrderId());
	}

	@Override
	public void paymentRequestDidFailed(IabResult errResult) {
		hideActivity();
		// Starts from the generic message and replaces it by response code; code 4 gives
		// error_iapOutofStock, while an unlisted code such as 5 keeps the generic text. The chosen
		// text is passed to native code.
		String errorMsg=getString(R.string.error_iapUnknownError);
		int errId=errResult.getResponse();
		switch (errId) {
		case 1:
			errorMsg=getString(R.string.error_userCancelled);
			break;
		case 3:
			errorMsg=getString(R.string.error_iapNotSupport);
			break;
		case 4:
			errorMsg=getString(R.string.error_iapOutofStock);
			break;
		case 0:
			errorMsg=getString(R.string.error_purchaseSuccess);
			break;
		case 7:
			errorMsg=getString(R.string.error_iapPurchaseAlready);
			break;
		default:
			break;
		}
		DDJni.nativePaymentRequestDidFailed(errorMsg);
	}

	@Override
	public void purchaseDisabled() {
		hideActivity();
		DDJni.nativePurchaseDisabled();	
	}

	@Override
	public void paymentCanceled(String error) {
		hideActivity();
		// The error text from billing is not passed on; native code always gets the user-cancelled
		// message.
		DDJni.nativePaymentCanceled(getString(R.string.error_userCancelled));
	}

	@Override
	public void restoreDidFinished(Inventory inventory) {
		hideActivity();
		// Builds two parallel arrays, owned SKUs and their order IDs at the same index; SKUs [a,
		// b] give order IDs [order of a, order of b].
		List<String> orderIds =new ArrayList<String>();
		List<String> restores=inventory.getAllOwnedSkus();
		for (int i = 0; i < restores.size(); i++) 
		{
			String sku=restores.get(i);
			Purchase purchase=inventory.getPurchase(sku);
			String orderId=purchase.getOrderId();
			orderIds.add(orderId);
		}
		DDJni.nativeRestoreDidFinished(restores.toArray(new String[restores.size()]), orderIds.toArray(new String[orderIds.size()]));		
	}
	@Override
	public void restoreDidFailed(String error) {
		hideActivity();
		DDJni.nativeRestoreDidFailed(getString(R.string.error_restoreFailed));
	}
	
	/**
	 * Shows the loading indicator first; whichever delegate callback ends the flow hides it again.
	 */
	public void startPurchase(String productKey,String uid)
	{
		showActivity();
		// A null uid becomes an empty string before it reaches the billing service.
		if (uid==null) 
		{
			uid="";
		}
		GGIAPService.getSharedGGIAPService().startPurchase(productKey, uid);
	}
	/**
	 * Same as startPurchase, but uses the billing service's consumption flow.
	 */
	public void startConsumptionPurchase(String productKey,String uid)
	{
		showActivity();
		// A null uid becomes an empty string here too.
		if (uid==null) 
		{
			uid="";
		}
		GGIAPService.getSharedGGIAPService().startConsumptionPurchase(productKey, uid);
	}
	/**
	 * Shows the indicator, then restoreDidFinished or restoreDidFailed hides it and reports to
	 * native code.
	 */
	public void restorePurchase()
	{
		showActivity();
		GGIAPService.getSharedGGIAPService().restore();
	}

	/**
	 * Loading indicator with an empty title and the waiting tip; hideActivity removes it.
	 */
	public void showActivity()
	{
		SHUtil.showLoadingIndicatorInView(this, "", getString(R.string.tip_waiting));
	}
	public void hideActivity()
	{
		SHUtil.dismissLoadingIndicatorFromView(this);
	}
	
	private native void nativePhotoIsPickedWithPath(String path);
	
	/**
	 * Set on the first onResume so the promotion SDK starts only once per activity instance.
	 */
	private boolean spreadStarted=false;

}
