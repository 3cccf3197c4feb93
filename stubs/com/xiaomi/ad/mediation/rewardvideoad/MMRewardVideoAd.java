/*
 * Stand-in for a Xiaomi ad-mediation SDK reward-video ad; the project only preloads it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

import java.util.Properties;

public class MMRewardVideoAd extends MMAd {

    public MMRewardVideoAd(Properties inventory, String positionId, MMAdConfig config) {
        super(inventory, positionId, config);
    }
}
