/*
 * Stand-in for the Xiaomi ad-mediation SDK's splash ad: a loaded splash is shown at once in the
 * splash container.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);

        void onAdClicked();
    }

    public MMAdSplash(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        request(inventory -> {
            new MMAd(inventory, positionId, config).place(config.getSplashContainer(), 0xFF1565C0);
            listener.onAdShow();
        }, listener::onError);
    }
}
