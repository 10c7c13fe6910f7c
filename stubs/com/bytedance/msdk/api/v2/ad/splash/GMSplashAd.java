// Stand-in for the ad SDK: one placeholder ad, loaded when the device has a network,
// then skipped, clicked or dismissed after three seconds.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private GMAdSlotSplash slot;

    /**
     * adUnitId is ignored here, while the real SDK loads ads for that unit.
     */
    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * info is ignored and nothing is fetched; success needs only a connected network and
     * onAdLoadTimeout never fires, where the real SDK requests an ad.
     */
    public void loadAd(GMAdSlotSplash slot, GdtNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        this.slot = slot;
        handler.post(() -> {
            NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                callback.onSplashAdLoadFail(new AdError(-1, "no network"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(30, 136, 229));
        ad.setOnClickListener(v -> listener.onAdClicked());
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(slot.width, slot.height));
        listener.onAdShow();
        handler.postDelayed(() -> listener.onAdDismiss(), 3000);
    }

    public Ecpm getShowEcpm() {
        return new Ecpm();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class Ecpm {
        // No bidding here.
        public String getPreEcpm() {
            return "0";
        }
    }
}
