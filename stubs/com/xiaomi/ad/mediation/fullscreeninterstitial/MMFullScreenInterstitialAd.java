/*
 * Stand-in for a Xiaomi ad-mediation SDK full-screen interstitial: showAd covers the activity's
 * content with the placeholder, and a tap on it closes the ad.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

import java.util.Properties;

public class MMFullScreenInterstitialAd extends MMAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String errMsg);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public MMFullScreenInterstitialAd(Properties inventory, String positionId, MMAdConfig config) {
        super(inventory, positionId, config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        place(activity.findViewById(android.R.id.content), 0xFFC62828).setOnClickListener(v -> {
            listener.onAdClicked(this);
            destroy();
            listener.onAdClosed(this);
        });
        listener.onAdShown(this);
    }
}
