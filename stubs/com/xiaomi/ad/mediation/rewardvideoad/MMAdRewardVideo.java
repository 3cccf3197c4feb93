/*
 * Stand-in for the Xiaomi ad-mediation SDK's reward-video loader.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdRewardVideo extends MMAdLoader {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    public MMAdRewardVideo(Context context, String positionId) {
        super(context, positionId);
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        request(inventory -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(inventory, positionId, config)),
                listener::onRewardVideoAdLoadError);
    }
}
