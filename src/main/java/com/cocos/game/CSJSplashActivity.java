/*
 * Shows a full-screen splash ad, then always moves on to AppActivity. onCreate inflates the
 * layout, builds both listeners, and only then loads the ad, because loadSplashAd registers
 * whatever the listener fields hold at that moment. A successful load shows the ad inside the
 * container. A load timeout, load failure, show failure, dismiss or skip each call
 * goToMainActivity. The mSplashAd field is shared by the loader and both callbacks, and it is
 * released in onDestroy.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import miretro.jlbl.com.R;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Splash screen that loads one ad into the container, then opens AppActivity on failure, timeout,
 * dismiss or skip.
 */
public class CSJSplashActivity extends Activity {
    private static final String TAG = "CSJSplashActivity";
    //开屏广告
    private GMSplashAd mSplashAd;

    //开屏容器
    private FrameLayout mSplashContainer;

    //开屏广告加载监听
    private GMSplashAdLoadCallback mGMSplashAdLoadCallback;

    //开屏广告展示监听
    private GMSplashAdListener mSplashAdListener;

    private String mAdUnitId = "YOUR_AD_UNIT_ID";




    /**
     * Starts AppActivity before finishing this one, so the user never lands on an empty back
     * stack. Clearing the container detaches the ad view before the activity goes away.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        if (mSplashContainer != null){
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    /**
     * Must run before loadSplashAd, otherwise null listeners would be handed to the ad and load
     * calls.
     */
    public void initListener(){

        Log.d("initListener","------------------------");
        mGMSplashAdLoadCallback = new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                // A timeout is treated like a failure: the user skips the ad and goes straight to
                // the game.
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {

                Log.e(TAG, "load splash ad fail " + adError.message +adError.code);
                goToMainActivity();

            }

            @Override
            public void onSplashAdLoadSuccess() {

                Log.e(TAG, "load splash ad success " );
                // mSplashAd was assigned in loadSplashAd before loadAd was called, and
                // mSplashContainer was set in onCreate, so neither is null by the time this runs.
                mSplashAd.showAd(mSplashContainer);


            }



        };


        //开屏广告展示监听
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG,"onAdClicked");
            }

            /**
             * Called when the ad is dismissed.
             */
            @Override
            public void onAdDismiss() {
                Log.d(TAG,"onAdDismiss");
                goToMainActivity();
            }

            /**
             * Called when the ad is shown successfully.
             */
            @Override
            public void onAdShow() {
                Log.d(TAG,"onAdShow");

                 // The eCPM is read only once the ad has shown. Concatenating it with an empty
                 // string turns the number into text for Log.d.
                 Log.d("csj kaipin ECPM",""+mSplashAd.getShowEcpm().getPreEcpm());
            }

            /**
             * Called when the ad failed to show.
             */
            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                Log.d(TAG,"onAdShowFail: "+adError.message);
                goToMainActivity();
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG,"onAdSkip");
                goToMainActivity();
            }



        };
    }



    /**
     * Creates the ad with the unit id, attaches the display listener, and requests a slot the size
     * of the screen, along with extra GDT request info. The result arrives through
     * mGMSplashAdLoadCallback.
     */
    public void loadSplashAd(){

        Log.d("loadSplashAd","------------------------");
        //Create an instance of a splash ad.
        mSplashAd = new GMSplashAd(this, mAdUnitId);
        //Set the listener for ad display and interaction
        mSplashAd.setAdSplashListener(mSplashAdListener);

        //Splash ad slot sized to the full screen, in px
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(this), UIUtils.getScreenHeight(this))
                .build();

        GdtNetworkRequestInfo networkRequestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");

        //Load splash ad
        mSplashAd.loadAd(adSlot,networkRequestInfo, mGMSplashAdLoadCallback);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csj_activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        initListener();


        // Called after initListener so that both callbacks already exist when the ad is created.
        loadSplashAd();


    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Frees the ad's resources. The null check covers the case where the activity is destroyed
        // before loadSplashAd has assigned the ad.
        if (mSplashAd != null){
            mSplashAd.destroy();
        }

    }

}
