/*
 * Stand-in for the Xiaomi ad-mediation SDK's full-screen interstitial loader.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdFullScreenInterstitial extends MMAdLoader {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        request(inventory -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(inventory, positionId, config)),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
