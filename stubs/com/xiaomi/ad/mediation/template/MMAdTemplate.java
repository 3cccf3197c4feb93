/*
 * Stand-in for the Xiaomi ad-mediation SDK's template ad loader.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate extends MMAdLoader {

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> list);
    }

    public MMAdTemplate(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        request(inventory -> {
            List<MMTemplateAd> ads = new ArrayList<>();
            ads.add(new MMTemplateAd(inventory, positionId, config));
            listener.onTemplateAdLoaded(ads);
        }, listener::onTemplateAdLoadError);
    }
}
