/*
 * Loads and shows one full-screen interstitial ad through the mediation SDK for the game activity.
 * initAd picks the position id from interType, then creates the ad loader and a single load
 * listener. It then preloads with requestInterstitialAd(1). The listener passes each loaded ad to
 * mInterstitialAd and calls showInterstitialAd at once when showType is 0 at that moment. Load
 * failures, including a null ad, go to mInterstitialAdError. initAd has to run before the other
 * two methods, because both use the loader, listener and holders it creates.
 */
package org.cocos2dx.javascript;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MIInterstitial {
    public static final String TAG = "MIInterstitial";

    private static String HRO_HALF_VIDEO_AD_TAG_ID = "YOUR_HRO_HALF_VIDEO_AD_TAG_ID";
    private static String VER_HALF_VIDEO_AD_TAG_ID = "YOUR_VER_HALF_VIDEO_AD_TAG_ID";
    private static String INTERSITIAL_HORIZONTAL_POS_ID = "YOUR_INTERSITIAL_HORIZONTAL_POS_ID";
    private static String INTERSITIAL_POS_ID = "YOUR_INTERSITIAL_POS_ID";
    private static String VER_HALF_VIDEO_IMG_AD_TAG_ID = "YOUR_VER_HALF_VIDEO_IMG_AD_TAG_ID";
    private static String HRO_HALF_VIDEO_IMG_AD_TAG_ID = "YOUR_HRO_HALF_VIDEO_IMG_AD_TAG_ID";
    private static String HRO_AD_TAG_ID = "YOUR_HRO_AD_TAG_ID";
    private static String VER_AD_TAG_ID = "YOUR_VER_AD_TAG_ID";

    /**
     * Loader for the chosen position id, created once in initAd and used by every later
     * requestInterstitialAd.
     */
    private MMAdFullScreenInterstitial mHorInterstitialAd;
    /**
     * One listener shared by all loads, so its showType check reads the value from the latest
     * requestInterstitialAd call, not the value that was set when that load started.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener;
    private MutableLiveData<MMFullScreenInterstitialAd> mInterstitialAd;
    private MutableLiveData<MMAdError> mInterstitialAdError;

    private int showType = 0;// 0: show as soon as the ad is loaded, otherwise keep it for later
    private int interType = 0;// 1: use HRO_AD_TAG_ID, otherwise the horizontal position id

    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mHroFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mVerInterstitialAd;

    /**
     * _interType is stored, and only the value 1 changes behaviour by selecting HRO_AD_TAG_ID; 0
     * or any other value keeps INTERSITIAL_HORIZONTAL_POS_ID.
     */
    public void initAd(int _interType) {
        Log.i(TAG, "=====initInterstitialAd=====");
        interType = _interType;
        mInterstitialAd = new MutableLiveData<>();
        mInterstitialAdError = new MutableLiveData<>();

        String posId = INTERSITIAL_HORIZONTAL_POS_ID;
        if(interType == 1)
            posId = HRO_AD_TAG_ID;

        mHorInterstitialAd = new MMAdFullScreenInterstitial(AppActivity.mGameMainActivity, posId);
        mHorInterstitialAd.onCreate();
        mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.i(TAG, "=====intererr=1====");
                mInterstitialAdError.setValue(mmAdError);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad is reported through mInterstitialAdError as an MMAdError with code
                // -100, the same holder the load-error callback uses, and nothing is passed to
                // mInterstitialAd.
                if (ad == null) {
                    Log.i(TAG, "=====intererr=====");
                    mInterstitialAdError.setValue(new MMAdError(-100));
                    return;
                }
                Log.i(TAG, "=====setad=====");
                mInterstitialAd.setValue(ad);
                if (showType == 0) {//为0 直接展示
                    showInterstitialAd();
                }
            }
        };
        // Preloads with showType 1, so the first ad is kept rather than shown; a later call with 0
        // shows the next loaded ad as soon as it arrives.
        requestInterstitialAd(1);
    }

    /**
     * Each call overwrites showType before loading, so when two requests overlap the last value
     * set decides for both ads.
     */
    public void requestInterstitialAd(int _showType) {
        showType = _showType;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Image and view sizes are both fixed at 1080 by 1920 pixels, a portrait frame, whatever
        // the device screen is.
        int width = 1080;
        int height = 1920;
        adConfig.imageWidth = width;
        adConfig.imageHeight = height;
        adConfig.viewWidth = width;
        adConfig.viewHeight = height;
        adConfig.setInsertActivity(AppActivity.mGameMainActivity);
        mHorInterstitialAd.load(adConfig, mFullScreenInterstitialAdListener);
    }

    /**
     * Shows the loaded ad in mInterstitialAd, or only logs when there is none. The interaction
     * listener is attached before showAd so that events fired while the ad opens are not missed.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd.getValue() == null) {
            Log.i(TAG, "=====noad=====");
            return;
        }
        mInterstitialAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MLog.i(TAG, "====onInterAdClicked====");
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                mInterstitialAd.setValue(null);//kill ad
                MLog.i(TAG, "====onInterAdShown====");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MLog.i(TAG, "====onInterAdClosed====");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                MLog.i(TAG, "======onAdRenderFail====");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MLog.i(TAG, "====onInterAdClicked====");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MLog.i(TAG, "====onInterAdVideoSkipped====");
            }
        });
        mInterstitialAd.getValue().showAd(AppActivity.mGameMainActivity);
    }
}
