/*
 * Requests one splash ad when the ad helpers are initialised and lets the SDK draw it into a
 * full-screen container above the game view. initAd creates the splash loader and posts requestAd
 * to the UI thread, because that path builds and adds views. requestAd creates the container on
 * first use and loads with the timeout below. The listener callbacks only log or do nothing.
 */
package org.cocos2dx.javascript;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiSplashAd {
    public static final String TAG = "MiSplashAd";

    private static String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";

    private MMAdSplash mAdSplash;
    /**
     * Passed as splashAdTimeOut on every request.
     */
    private int timeout = 1000;
    private RelativeLayout mContainer = null;

    public void initAd(){

        Log.i(TAG, "=====initTemplateAd=====");

        mAdSplash = new MMAdSplash(AppActivity.mGameMainActivity, AD_TAG_ID);
        mAdSplash.onCreate();

        AppActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });



    }

    /**
     * Adds a container that fills its parent through the activity's addSplashView. It then
     * switches the GL surface to a translucent pixel format and adds window flags so the window
     * can appear over the lock screen and turn the screen on.
     */
    public void initSplashView(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        mContainer.setLayoutParams(params);
        AppActivity.mGameMainActivity.addSplashView(mContainer);


        AppActivity.mGameMainActivity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.mGameMainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public void requestAd(){
        // The container is built once and reused by later requests.
        if(mContainer  == null){
            initSplashView();
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // The view size is set to 100 by 100 while the image size stays 1080 by 1920; the ad
        // itself is drawn into mContainer, which fills its parent.
        adConfig.viewWidth = 100;
        adConfig.viewHeight = 100;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(AppActivity.mGameMainActivity);
        adConfig.setSplashContainer(mContainer);

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "========onAdDismissed=====");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "========onAdShow=====");
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "开屏 广告请求广告失败  " + error.toString());
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

}
