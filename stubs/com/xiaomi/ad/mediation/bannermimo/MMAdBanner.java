/*
 * Stand-in for the Xiaomi ad-mediation SDK's banner loader.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner extends MMAdLoader {

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }

    public MMAdBanner(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        request(inventory -> {
            List<MMBannerAd> ads = new ArrayList<>();
            ads.add(new MMBannerAd(inventory, positionId, config));
            listener.onBannerAdLoaded(ads);
        }, listener::onBannerAdLoadError);
    }
}
