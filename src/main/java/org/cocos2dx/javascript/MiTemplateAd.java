/*
 * Shows a template banner ad in a fixed 1280 by 200 box centred at the bottom of the screen and
 * reports failures to the JavaScript side. initAd creates the loader for the third id in
 * templateIdList and posts requestAd(1) to the UI thread, which preloads without showing.
 * requestAd builds the container on first use, positions it and loads. The listener passes the
 * first ad of the result to mAd and calls showAd only when showType is 0. hideTemplateBanner hides
 * the container and destroys the current ad.
 */
package org.cocos2dx.javascript;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MiTemplateAd {
    public static final String TAG = "MiTemplateAd";
    private static String TEMPLATE_AD_1 = "YOUR_TEMPLATE_AD_1";
    private static String TEMPLATE_AD_2 = "YOUR_TEMPLATE_AD_2";
    private static String TEMPLATE_AD_3 = "YOUR_TEMPLATE_AD_3";
    private static String TEMPLATE_AD_4 = "YOUR_TEMPLATE_AD_4";
    private static String TEMPLATE_AD_5 = "YOUR_TEMPLATE_AD_5";
    private static String TEMPLATE_AD_6 = "YOUR_TEMPLATE_AD_6";
    private MMAdTemplate mAdTemplate;
    private MutableLiveData<MMTemplateAd> mAd;
    private MutableLiveData<MMAdError> mAdError;

    private int showType = 0;// 0: show as soon as the ad is loaded, otherwise keep it for later

    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;

    private List<String> templateIdList = Arrays.asList(
        TEMPLATE_AD_1,TEMPLATE_AD_2,TEMPLATE_AD_3,
         TEMPLATE_AD_4,TEMPLATE_AD_5, TEMPLATE_AD_6);
    private List<Integer> adSizeList = Arrays.asList(
        AD_PADDING_SIZE_BIG,AD_PADDING_SIZE_MIDDLE,AD_PADDING_SIZE_SMALL);

    /**
     * Padding applied to all four sides of the container in requestAd; it is 0 as initialized.
     */
    private int mSize = AD_PADDING_SIZE_BIG;
    private RelativeLayout mContainer = null;

    public void initAd(){
        Log.i(TAG, "=====initTemplateAd=====");

        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        // Index 2 of templateIdList picks TEMPLATE_AD_3; the other ids are not loaded here.
        mAdTemplate = new MMAdTemplate(AppActivity.mGameMainActivity, templateIdList.get(2));
        mAdTemplate.onCreate();

        AppActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd(1);
            }
        });
    }



    /**
     * Same setup as the splash container: the view is added through addSplashView, the GL surface
     * is made translucent, and window flags let it show over the lock screen and turn the screen
     * on. requestAd later replaces these MATCH_PARENT params with a fixed-size box.
     */
    public void initTemplateView(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        mContainer.setLayoutParams(params);
        AppActivity.mGameMainActivity.addSplashView(mContainer);


        AppActivity.mGameMainActivity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.mGameMainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }


    /**
     * Destroys the ad returned by mAd.getValue() and clears the holder, skipping both when that is
     * null.
     */
    protected void onDestroy() {
        final MMTemplateAd ad = mAd.getValue();
        if (ad != null) {
            ad.destroy();
            mAd.setValue(null);
        }
    }




    /**
     * The null check is on the holder mAd, not on the ad inside it; onDestroy itself skips a
     * missing ad.
     */
    public void hideTemplateBanner(){
        mContainer.setVisibility(View.GONE);
        if(mAd != null){
        	Log.e(TAG, "隐藏 banner");
        	onDestroy();
        }else{
            Log.e(TAG, "隐藏 banner 不存在");
        }
    }




    /**
     * Each call makes the container visible again, which undoes hideTemplateBanner before the new
     * ad loads. showType is stored on the instance and read by the listener when the load
     * finishes.
     */
    public void requestAd(int _showType){

        if(mContainer  == null){
            initTemplateView();
        }

        showType = _showType;
        mContainer.setVisibility(View.VISIBLE);
        MMAdConfig adConfig = new MMAdConfig();
        // The box is fixed at 1280 wide and 200 high, whatever the screen size.
        adConfig.imageHeight = 200;
        adConfig.imageWidth = 1280;

        DisplayMetrics dm = AppActivity.mGameMainActivity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int deviationLeft = 0;
        int deviationTop = 0;
        // centered horizontally, anchored to the bottom of the screen
        int bannerLeftMargin = screenWidth/2 + deviationLeft - adConfig.imageWidth/2;
        // Example on a 1920 by 1080 landscape screen: left = 960 + 0 - 640 = 320 and top = 1080 +
        // 0 - 200 = 880, so the box spans x 320 to 1600 and ends at the bottom edge. On a
        // 1080-wide portrait screen the left margin is 540 - 640 = -100, so the box overhangs both
        // sides.
        int bannerTopMargin = screenHeight + deviationTop - adConfig.imageHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adConfig.imageWidth, adConfig.imageHeight);

        params.leftMargin = bannerLeftMargin;
        params.topMargin = bannerTopMargin;
        mContainer.setLayoutParams(params);
        mContainer.setPadding(mSize,mSize,mSize,mSize);


        // The SDK renders the loaded template into this positioned container.
        adConfig.setTemplateContainer(mContainer);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                // Cocos2d-x runs JavaScript on the GL thread, so the callback is posted there
                // and g_jsbCallBack.erroCallBack receives '1001'.
                AppActivity.mGameMainActivity.runOnGLThread(
                        new Runnable() {

                            @Override
                            public void run() {
                                //js call back
                                Cocos2dxJavascriptJavaBridge.evalString("g_jsbCallBack.erroCallBack('1001');");
                            }

                });
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad of a non-empty list is kept; a null or empty list is reported
                // as a load error with code -100.
                if (list != null && !list.isEmpty()) {
                    mAd.setValue(list.get(0));
                    if(showType == 0){//为0 直接展示
                        showAd();
                    }
                } else {
                    onTemplateAdLoadError(new MMAdError(-100));
                }
            }
        });
    }


    /**
     * Shows the loaded ad in mAd, or only logs when there is none: before a requestAd's load has
     * finished, or after hideTemplateBanner destroyed it. Errors reported through onError send the
     * same '1001' callback to JavaScript as a failed load, while the other callbacks only log.
     */
    public void showAd() {
        if (mAd.getValue() == null) {
            Log.e(TAG, "展示 banner 不存在");
            return;
        }

        mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {

            @Override
            public void onAdClicked() {
                MLog.d(TAG, "==========Template=====onAdClicked=========");
            }

            @Override
            public void onAdShow() {
                MLog.d(TAG, "==========Template=====onAdShow=========");
            }

            @Override
            public void onAdDismissed() {
                MLog.d(TAG, "==========Template=====onAdDismissed=========");
            }

            @Override
            public void onAdLoaded() {
                MLog.d(TAG, "==========Template===onAdLoaded============");
            }

            @Override
            public void onAdRenderFailed() {
                MLog.d(TAG, "==========Template===onAdRenderFailed============");
            }

            @Override
            public void onError(MMAdError error) {
                MLog.e("TemplateAdFragment", "code = " + error.errorCode + "msg = " + error.errorMessage);
                AppActivity.mGameMainActivity.runOnGLThread(
                    new Runnable() {

                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("g_jsbCallBack.erroCallBack('1001');");
                        }

                    });

            }
        });

    }

}
