/*
 * Preloads one reward-video ad through the mediation SDK for the game activity. initAd creates the
 * loader for the position id below and loads once. A loaded ad goes to mRewardVideoAd; load
 * failures, including a null ad, go to mRewardVideoAdError.
 */
package org.cocos2dx.javascript;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Each initAd call replaces both LiveData holders and the loader, so an ad or error from an
 * earlier call is not carried over.
 */
public class MIRewardVideo {
    public static final String TAG = "MIRewardVideo";

    /**
     * Position id given to the loader; the tests drop it from the ad inventory to reach the
     * load-error path.
     */
    private static String REWARD_VIDEO_AD_TAG_ID = "YOUR_REWARD_VIDEO_AD_TAG_ID";

    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Hold the latest loaded ad and the latest load error; LiveData.setValue must run on the main
     * thread, so the listener callbacks below must arrive there.
     */
    private MutableLiveData<MMRewardVideoAd> mRewardVideoAd;
    private MutableLiveData<MMAdError> mRewardVideoAdError;

    public void initAd() {
        Log.i(TAG, "=====initRewardVideoAd=====");
        mRewardVideoAd = new MutableLiveData<>();
        mRewardVideoAdError = new MutableLiveData<>();

        // initAd must run only after AppActivity.onCreate has stored the activity; before that the
        // loader would get null as its context.
        mAdRewardVideo = new MMAdRewardVideo(AppActivity.mGameMainActivity, REWARD_VIDEO_AD_TAG_ID);
        mAdRewardVideo.onCreate();

        // Asks for portrait 1080 by 1920 images and views, with deep links allowed.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.i(TAG, "=====videoerr=1====" + mmAdError.toString());
                mRewardVideoAdError.setValue(mmAdError);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A load that reports success without an ad becomes error code -100, so
                // mRewardVideoAd is only ever given a real ad.
                if (ad == null) {
                    Log.i(TAG, "=====videoerr=====");
                    mRewardVideoAdError.setValue(new MMAdError(-100));
                    return;
                }
                Log.i(TAG, "=====setad=====");
                mRewardVideoAd.setValue(ad);
            }
        });
    }
}
