/*
 * Sets up the game-center SDK when the process starts and keeps process-wide static references to
 * the ad helpers. onCreate records the Application in mGameMainApplication and starts the platform
 * init. initMiMoNewSdk, called separately, starts the mediation SDK with that Application. Only on
 * success does it call initAllAd to build and start the ad helpers, which other classes then reach
 * through these static fields.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAppApplication extends Application {

    public static final String TAG = "MiAppApplication";

    /**
     * Set in onCreate; initMiMoNewSdk passes it to the SDK, so it must be called after onCreate.
     */
    public static Application mGameMainApplication;

    public static MiAppInfo appInfo;
    /**
     * False until the platform calls onMiSplashEnd.
     */
    public static boolean miSplashEnd;
    //广告
    public static MIRewardVideo mineAdVideo;
    public static MiSplashAd mineAdSplash;
    public static MIInterstitial mineAdIntertitial;
    public static MIInterstitial mineAdIntertitial1;
    public static MIFeedAdView mineAdFeed;
    public static MIFeedAdView mineAdFeed1;
    public static MIFeedAdView mineAdFeed2;
    public static MIFeedAdView mineAdFeed3;
    public static MIFeedAdView mineAdFeed4;
    public static MIBanner mineAdBanner;
    public static MiTemplateAd mineAdTemplate;


    /**
     * Each helper is built only while its field is null, so repeated calls, such as a second
     * successful SDK init, start nothing twice. The helpers pass AppActivity.mGameMainActivity to
     * their SDK objects, so the activity must exist before this runs.
     */
    public static void initAllAd(){

        if (mineAdSplash == null){
            mineAdSplash = new MiSplashAd();
            mineAdSplash.initAd();
        }

        if (mineAdVideo == null){
            mineAdVideo = new MIRewardVideo();
            mineAdVideo.initAd();
        }
        // The two interstitials differ only in interType: 0 loads the horizontal position id and 1
        // loads HRO_AD_TAG_ID.
        if (mineAdIntertitial == null){
            mineAdIntertitial = new MIInterstitial();
            mineAdIntertitial.initAd(0);
        }
        if (mineAdIntertitial1 == null){
            mineAdIntertitial1 = new MIInterstitial();
            mineAdIntertitial1.initAd(1);
        }
        // Five feed views, each given its own index 0 to 4 through initAd.
        if (mineAdFeed == null){
            mineAdFeed = new MIFeedAdView();
            mineAdFeed.initAd(0);
        }
        if (mineAdFeed1 == null){
            mineAdFeed1 = new MIFeedAdView();
            mineAdFeed1.initAd(1);
        }
        if (mineAdFeed2 == null){
            mineAdFeed2 = new MIFeedAdView();
            mineAdFeed2.initAd(2);
        }
        if (mineAdFeed3 == null){
            mineAdFeed3 = new MIFeedAdView();
            mineAdFeed3.initAd(3);
        }
        if (mineAdFeed4 == null){
            mineAdFeed4 = new MIFeedAdView();
            mineAdFeed4.initAd(4);
        }
        if (mineAdBanner == null){
            mineAdBanner = new MIBanner();
            mineAdBanner.initAd();
        }
        if (mineAdTemplate == null){
            mineAdTemplate = new MiTemplateAd();
            mineAdTemplate.initAd();
        }


    }

    public static void initMiMoNewSdk() {
        // Debug and staging are both turned off. On failure only a log line is written and no ad
        // helper is created.
        MiMoNewSdk.init(mGameMainApplication, "YOUR_APP_ID", "gtyx", new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int errorCode) {
                MLog.d(TAG, "mediation config init failed");
            }

            @Override
            public void onSuccess() {
                MLog.d(TAG, "=====mediation config init success=====");
                initAllAd();
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mGameMainApplication = this;

        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_APP_ID");
        appInfo.setAppKey("YOUR_APP_KEY");

        // finishInitProcess only logs; the list of missing permissions and the request code are
        // not acted on here.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> noPermissions, int requestCode) {
                Log.i("Demo", "====Init success====");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }

        });


    }


}
