/*
 * Stand-in for the Xiaomi ad-mediation SDK's feed ad loader; the inventory holds one ad for each
 * position.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed extends MMAdLoader {

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }

    public MMAdFeed(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        request(inventory -> {
            List<MMFeedAd> ads = new ArrayList<>();
            ads.add(new MMFeedAd(inventory, positionId, config));
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }
}
