/*
 * Stand-in for a Xiaomi ad-mediation SDK template ad, shown in the template container.
 */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Properties;

public class MMTemplateAd extends MMAd {

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    public MMTemplateAd(Properties inventory, String positionId, MMAdConfig config) {
        super(inventory, positionId, config);
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        place(config.getTemplateContainer(), 0xFF6A1B9A).setOnClickListener(v -> listener.onAdClicked());
        listener.onAdShow();
    }
}
