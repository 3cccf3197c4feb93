/*
 * Loads native feed ads from the mediation SDK and passes their text and image URL to the game's
 * JavaScript, while laying out views the SDK registers for clicks. initAd picks a placement from
 * feedType and preloads through requestAd with showType 1. requestAd lazily builds the overlay,
 * replaces the positioned ad box and starts a load. For a show request (showType 0), a successful
 * load goes to renderAd, which registers the views and calls a g_jsbCallBack function chosen by
 * feedType. Failures during a show request send a numeric code to g_jsbCallBack.erroCallBack.
 */
package org.cocos2dx.javascript;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MIFeedAdView {
    public static final String TAG = "MIFeedAdView";
    public final static String FEED_POS_ID_1 = "YOUR_FEED_POS_ID_1";
    public final static String FEED_POS_ID_2 = "YOUR_FEED_POS_ID_2";
    public final static String FEED_POS_ID_3 = "YOUR_FEED_POS_ID_3";
    public final static String FEED_POS_ID_4 = "YOUR_FEED_POS_ID_4";
    public final static String FEED_BIG_POS_ID = "YOUR_FEED_BIG_POS_ID";
    public final static String FEED_SMALL_POS_ID = "YOUR_FEED_SMALL_POS_ID";
    /**
     * Loader bound to one placement; initAd builds a new one on each call, and requestAd builds
     * one only when none exists.
     */
    private MMAdFeed mmAdFeed;
    private RelativeLayout mExpressContainer = null;

    /**
     * The positioned box the SDK renders into, recreated on every request; bmAdContent is
     * registered as the clickable content view and mCTAView as the call-to-action view.
     */
    private ViewGroup mAdViewContainer;
    private ViewGroup mCTAView;
    private ViewGroup bmAdContent;
    private MMFeedAd mAd;

    /**
     * 0 means render and report once loaded and 1 means load only; the same value decides whether
     * failures are sent to JavaScript. Each load's listener reads its own request's value, and
     * renderAd's error callback reads the latest one stored here.
     */
    private int showType = 0;
    /**
     * Selects the placement (2 uses the small one, any other value the big one), the success
     * callback in renderAd and the error code sent on failure.
     */
    private int feedType = 0;
    //============初始化广告================//
    public void initAd(int type) {
        Log.i(TAG, "=====initFeedAd====="+type);
        feedType =type;
        String posId  = FEED_BIG_POS_ID;
        if(feedType==2){
            posId  = FEED_SMALL_POS_ID;
        }
        mmAdFeed = new MMAdFeed(AppActivity.mGameMainActivity, posId);
        mmAdFeed.onCreate();
        // The preload runs on the UI thread with the default rectangle and showType 1, so nothing
        // is rendered or reported to JavaScript.
        AppActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd(sx,sy,width,height,1);
            }
        });
    }

    public void initMineView(){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        mExpressContainer.setLayoutParams(lp);
        Log.e(TAG, "=====信息流=0==0===="+mExpressContainer);
        AppActivity.mGameMainActivity.addSplashView(mExpressContainer);
        Log.e(TAG, "=====信息流=0==1===="+mExpressContainer);
        // The GL surface is switched to translucent as the overlay root is attached to the
        // activity.
        AppActivity.mGameMainActivity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.mGameMainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        Log.e(TAG, "=====信息流=0======" + mExpressContainer);
        mAdViewContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        // This first ad box uses the default rectangle fields; the next requestAd removes and
        // replaces it.
        final FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams(width, height);
        margin.leftMargin = sx;
        margin.topMargin =  sy;
        mAdViewContainer.setLayoutParams(margin);
        mExpressContainer.addView(mAdViewContainer);
        Log.e(TAG, "=====信息流=1======" + mAdViewContainer);
        bmAdContent = new RelativeLayout(AppActivity.mGameMainActivity);
        mExpressContainer.addView(bmAdContent);

        mCTAView = new RelativeLayout(AppActivity.mGameMainActivity);
        mExpressContainer.addView(mCTAView);

        Log.e(TAG, "=====信息流=2======" + mCTAView+bmAdContent);
        // The ad box and content view stay hidden until renderAd shows them; mCTAView is left
        // visible.
        mAdViewContainer.setVisibility(View.GONE);
        bmAdContent.setVisibility(View.GONE);
    }

    /**
     * Default rectangle in pixels used by initAd and initMineView; nothing in this class reassigns
     * these fields.
     */
    int width=200,height=100,sx=100,sy=200;
    public void requestAd(int x,int y,int w,int h,int type){
        // The root and its children are built lazily on the first request.
        if(mExpressContainer==null){
            initMineView();
        }
        // Each request removes the previous ad box, so only one positioned box stays under the
        // root; the new box starts hidden.
        if(mAdViewContainer!=null){
            mExpressContainer.removeView(mAdViewContainer);
        }
        showType=type;
        mAdViewContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        final FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams(w, h);
        margin.leftMargin = x;
        margin.topMargin =  y;
        mAdViewContainer.setLayoutParams(margin);
        mExpressContainer.addView(mAdViewContainer);
        mAdViewContainer.setVisibility(View.GONE);

        MMAdConfig adConfig = new MMAdConfig();
        // Asks for one 480x320 ad; the listener only ever uses the first entry of the list.
        adConfig.imageWidth = 480;
        adConfig.imageHeight = 320;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(AppActivity.mGameMainActivity);
        Log.e(TAG, "=====信息流==3=====" + mmAdFeed);
        if (mmAdFeed != null) {
            mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
                public void onFeedAdLoadError(MMAdError error) {
                    Log.e(TAG, "信息流 广告请求广告失败  "+error.toString());
                    // Errors reach JavaScript only for show requests. The code is 1002 for
                    // feedType 1, 1001 for 2 or 3, and 0 for any other type. The script is
                    // evaluated on the GL thread, where the Cocos JavaScript engine runs.
                    if(type==0){
                        AppActivity.mGameMainActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                int errorCode =0;
                                if (feedType == 1) {
                                    errorCode = 1002;
                                }
                                if (feedType == 2||feedType==3) {
                                    errorCode = 1001;
                                }
                                String s = "g_jsbCallBack.erroCallBack('" + errorCode + "');";

                                Cocos2dxJavascriptJavaBridge.evalString(s);
                            }
                        });
                    }
                }

                public void onFeedAdLoaded(List<MMFeedAd> list) {
                    // For show requests, a null or empty list is reported exactly like a load
                    // error.
                    if (list == null || list.size() == 0) {
                        Log.e(TAG, "信息流 广告请求广告失败 size=0 ");
                        if(type==0) {
                            AppActivity.mGameMainActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    int errorCode =0;
                                    if (feedType == 1) {
                                        errorCode = 1002;
                                    }
                                    if (feedType == 2||feedType==3) {
                                        errorCode = 1001;
                                    }
                                    String s = "g_jsbCallBack.erroCallBack('" + errorCode + "');";

                                    Cocos2dxJavascriptJavaBridge.evalString(s);
                                }
                            });
                        }
                        return;
                    }

                    // The first ad is kept even after a preload, but only a show request renders
                    // it.
                    mAd = list.get(0);
                    Log.e(TAG, "信息流 广告请求广告 size=  "+ list.size());
                    if(type==0) {
                        renderAd(mAd);
                    }
                }
            });
        }else{
            // With no loader yet, one is built for the placement implied by feedType. The request
            // is then retried with the caller's rectangle and type.
            String posId  = FEED_BIG_POS_ID;
            if(feedType==2){
                posId  = FEED_SMALL_POS_ID;
            }
            mmAdFeed = new MMAdFeed(AppActivity.mGameMainActivity, posId);
            mmAdFeed.onCreate();
            requestAd(x,y,w,h,type);
        }

    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(Object value) {
        // Backslashes are escaped first; otherwise the backslash added before a quote would be
        // doubled, turning it's into it\\'s, where the quote ends the JavaScript string.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Needs initMineView to have run, because mAdViewContainer is used without a null check; a
     * missing content view or call-to-action view is recreated and attached to the root.
     */
    private void renderAd(MMFeedAd ad) {

        Log.e(TAG, "=====renderAd==4====="+mAdViewContainer+bmAdContent+mCTAView);
        mAdViewContainer.setVisibility(View.VISIBLE);
        if(bmAdContent!=null){
            bmAdContent.setVisibility(View.VISIBLE);
        }else{
            bmAdContent = new RelativeLayout(AppActivity.mGameMainActivity);
            mExpressContainer.addView(bmAdContent);
        }
        if(mCTAView==null) {
            mCTAView = new RelativeLayout(AppActivity.mGameMainActivity);
            mExpressContainer.addView(mCTAView);
        }


        // bmAdContent is passed as the only clickable view and mCTAView as the only call-to-action
        // view; the 0x0 params go to the SDK for the call-to-action layout.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(bmAdContent);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mCTAView);
        FrameLayout.LayoutParams ctaLayoutParam = new FrameLayout.LayoutParams(0, 0);
        ad.registerView(Cocos2dxActivity.getContext(), mAdViewContainer, bmAdContent, clickViews, ctaViews, ctaLayoutParam, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(final MMFeedAd mmFeedAd) {
                Log.e(TAG, "信息流 广告 onAdClicked ");
                // A click hides the ad box and the content view right away.
                hideBativeAdVance();

            }

            @Override
            public void onAdError(final MMFeedAd mmFeedAd, final MMAdError mmAdError) {
                Log.e(TAG, "信息流 广告 onAdError "+mmAdError.errorMessage);
                // Uses the same error-code mapping as the load failures, again only for show
                // requests.
                if(showType==0) {//展示
                    AppActivity.mGameMainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            int errorCode =0;
                            if (feedType == 1) {
                                errorCode = 1002;
                            }
                            if (feedType == 2||feedType==3) {
                                errorCode = 1001;
                            }
                            String s = "g_jsbCallBack.erroCallBack('" + errorCode + "');";

                            Cocos2dxJavascriptJavaBridge.evalString(s);
                        }
                    });
                }
            }

            @Override
            public void onAdShown(final MMFeedAd mmFeedAd) {
                Log.e(TAG, "信息流 广告 onAdShown ");
            }
        }, null);
        String title = ad.getTitle();               //原生广告标题
        String desc = ad.getDescription();          //原生广告描述
        // Reads the first image, so the ad is expected to carry at least one.
        String urlImageBg = ad.getImageList().get(0).getUrl();          //原生广告背景icon

        Log.e(TAG, "信息流 广告 ad.getTitle()  "+ad.getTitle());
        Log.e(TAG, "信息流 广告 ad.getDescription()  "+ad.getDescription());
        Log.e(TAG, "信息流 广告 ad.view_ad_logo() url  "+ad.getImageList().get(0).getUrl());
        Log.e(TAG, "信息流 广告 getBrand  "+ad.getBrand());
        AppActivity.mGameMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // One callback per feedType: 0 feedCallBack, 1 feedInterCallBack, 2
                // feedBannerCallBack, 3 bigBannerCallBack, 4 gameBannerCallBack; any other value
                // sends nothing. Each call passes title, description, first image URL and brand as
                // single-quoted strings, escaped by escapeJs so quotes or line breaks in ad text
                // cannot break the generated call.
                if(feedType==0){
                    String s = "g_jsbCallBack.feedCallBack('" + escapeJs(ad.getTitle()) + "','" + escapeJs(ad.getDescription()) + "','" + escapeJs(ad.getImageList().get(0).getUrl()) + "','" + escapeJs(ad.getBrand()) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
                if(feedType==1){
                    String s = "g_jsbCallBack.feedInterCallBack('" + escapeJs(ad.getTitle()) + "','" + escapeJs(ad.getDescription()) + "','" + escapeJs(ad.getImageList().get(0).getUrl()) + "','" + escapeJs(ad.getBrand()) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
                if(feedType==2){
                    String s = "g_jsbCallBack.feedBannerCallBack('" + escapeJs(ad.getTitle()) + "','" + escapeJs(ad.getDescription()) + "','" + escapeJs(ad.getImageList().get(0).getUrl()) + "','" + escapeJs(ad.getBrand()) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
                if(feedType==3){
                    String s = "g_jsbCallBack.bigBannerCallBack('" + escapeJs(ad.getTitle()) + "','" + escapeJs(ad.getDescription()) + "','" + escapeJs(ad.getImageList().get(0).getUrl()) + "','" + escapeJs(ad.getBrand()) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }
                if(feedType==4){
                    String s = "g_jsbCallBack.gameBannerCallBack('" + escapeJs(ad.getTitle()) + "','" + escapeJs(ad.getDescription()) + "','" + escapeJs(ad.getImageList().get(0).getUrl()) + "','" + escapeJs(ad.getBrand()) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(s);
                }

            }
        });
    };

    public void onDestroy() {
    }
    public void notifyAdClicked(){
        // Simulates a tap on the registered ad box; needs initMineView to have run.
        mAdViewContainer.performClick();
    }
    /**
     * Hides the ad box and content view but leaves the root and mCTAView unchanged; a later
     * renderAd makes them visible again.
     */
    public void hideBativeAdVance(){
        mAdViewContainer.setVisibility(View.GONE);
        bmAdContent.setVisibility(View.GONE);
    }
}
