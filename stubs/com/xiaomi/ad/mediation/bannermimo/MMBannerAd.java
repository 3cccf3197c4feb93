/*
 * Stand-in for a Xiaomi ad-mediation SDK banner ad, shown in the banner container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

import java.util.Properties;

public class MMBannerAd extends MMAd {

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String errMsg);

        void onAdShow();
    }

    public MMBannerAd(Properties inventory, String positionId, MMAdConfig config) {
        super(inventory, positionId, config);
    }

    public void show(final AdBannerActionListener listener) {
        place(config.getBannerContainer(), 0xFF2E7D32).setOnClickListener(v -> listener.onAdClicked());
        listener.onAdShow();
    }
}
