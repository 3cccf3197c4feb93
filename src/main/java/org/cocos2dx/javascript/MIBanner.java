/*
 * Shows a single banner ad from the mediation SDK over the game's GL view. initAd creates the SDK
 * banner loader, then on the UI thread builds a container overlay and preloads an ad without
 * showing it. loadBanner and loadAd fetch again, and the load listener shows the result only when
 * the latest request was a show request (showType 0). The container, the current ad and the stored
 * size and position are shared across calls, so initAd must run before any other method touches
 * mExpressContainer.
 */
package org.cocos2dx.javascript;

import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class MIBanner {
    public static final String TAG = "MIBanner";
    private RelativeLayout mExpressContainer;
    private MMAdBanner mAdBanner;
    private static final String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";
    /**
     * 0 means show the ad as soon as it loads and 1 means preload only; loadAd stores its argument
     * here and the load listener reads it later.
     */
    private int showType = 0;
    /**
     * The most recently loaded ad, or null before the first successful load; loadAd destroys it
     * and clears the field before each new request.
     */
    private MMBannerAd  miAdBanner=null;
    /**
     * Container size in pixels; loadBanner replaces both values, and loadAd passes them to the SDK
     * as the view size.
     */
    private int bannerWidth=1280,bannerHeight=220;
    private int bannerX = 0,bannerY=0;
    //============初始化广告================//
    public void initAd() {
        Log.i(TAG, "=====initBannerAd=====");
        mAdBanner = new MMAdBanner(AppActivity.mGameMainActivity, AD_TAG_ID);
        mAdBanner.onCreate();
        // View setup and the first load touch views, so they run on the UI thread; loadAd(1)
        // preloads without showing.
        AppActivity.mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBannerView();
                loadAd(1);
            }
        });
    }

    public void initBannerView(){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.mGameMainActivity);
        mExpressContainer.setLayoutParams(lp);
        AppActivity.mGameMainActivity.addSplashView(mExpressContainer);
        // Switches the GL surface to a translucent pixel format in the same step that attaches the
        // container as an overlay view.
        AppActivity.mGameMainActivity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.mGameMainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
    public void loadAd(int type) {
        if(miAdBanner!=null){
            //重复加载要先销毁
            miAdBanner.destroy();
            miAdBanner=null;
        }
        showType=type;

        // Visibility is restored because hideBanner may have set the container GONE, and old ad
        // views are cleared before the SDK fills it again.
        mExpressContainer.setVisibility(View.VISIBLE);
        mExpressContainer.removeAllViews();
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image size is fixed at 1280x220, while the view size follows the width and height
        // set by loadBanner.
        adConfig.imageWidth=1280;
        adConfig.imageHeight=220;
        adConfig.viewWidth=bannerWidth;
        adConfig.viewHeight=bannerHeight;

        DisplayMetrics displaymetrics =  AppActivity.mGameMainActivity.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // The preload from initAd (type 1) takes its position from the screen size and the fixed
        // image size: centred horizontally and flush with the bottom. On a 1920x1080 screen x =
        // 960 - 640 = 320 and y = 1080 - 220 = 860. A show request keeps the bannerX and bannerY
        // set by loadBanner.
        int x= screenWidth/2-adConfig.imageWidth/2;
        int y= screenHeight-adConfig.imageHeight;
        if(type==1) {
            bannerX=x;
            bannerY=y;
        }
        // From here on the container carries FrameLayout.LayoutParams, which reshowBanner(int,
        // int) relies on when it casts them.
        final FrameLayout.LayoutParams margin = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        margin.leftMargin = bannerX;
        margin.topMargin =  bannerY;
        mExpressContainer.setLayoutParams(margin);
        mExpressContainer.setPadding(0,0,0,0);
        adConfig.setBannerContainer(mExpressContainer);
        adConfig.setBannerActivity(AppActivity.mGameMainActivity);

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(final MMAdError error) {
                Log.e(TAG, "Banner加载失败 "+error.toString());
            }

            @Override
            public void onBannerAdLoaded(final List<MMBannerAd> list) {
                // With a null or empty list nothing is stored, so miAdBanner stays null after the
                // destroy above.
                if (list == null || list.size() <= 0) {
                    Log.e(TAG, "Banner加载失败 ");
                    return;
                }
                Log.d(TAG, "Banner加载成功 ");
                miAdBanner=list.get(0);
                // Only a show request (type 0) displays the ad; a preload from initAd just keeps
                // it in miAdBanner.
                if(showType==0) {
                    showAd();
                }
            }
        });
    }
    public void loadBanner(int x,int y,int width){

        // Height keeps a 600:90 aspect ratio: width 600 gives 90, and width 1000 gives
        // (1000/600)*90 = 150. The float division stops widths under 600 from truncating to zero.
        int height = (int) ((width/600f * 90));
        bannerWidth=width;
        bannerHeight=height;
        bannerX = x;
        bannerY =y ;
        loadAd(0);
    }
    
    /**
     * Hides only the container and keeps the loaded ad, so reshowBanner can bring it back without
     * a new request.
     */
    public void hideBanner(){
        mExpressContainer.setVisibility(View.GONE);
        if(miAdBanner!=null){
            Log.e(TAG,"隐藏 banner");
        }else{
            Log.e(TAG,"隐藏 banner 不存在");
        }
    }
    public void reshowBanner(){
        mExpressContainer.setVisibility(View.VISIBLE);
        if(miAdBanner==null) {
            Log.i(TAG, "reshowBanner: Banner 不存在");
        }
    }


    /**
     * Moves the container by editing its existing layout params and setting them again, and only
     * once an ad has loaded. The cast holds only after loadAd has replaced the params.
     */
    public void reshowBanner(int x,int y){
        if(miAdBanner!=null) {
            mExpressContainer.setVisibility(View.VISIBLE);
            bannerX = x;
            bannerY =y ;
            FrameLayout.LayoutParams margin =(FrameLayout.LayoutParams) mExpressContainer.getLayoutParams();
            margin.leftMargin = bannerX;
            margin.topMargin =  bannerY;
            mExpressContainer.setLayoutParams(margin);
        }else{
            Log.i(TAG, "reshowBanner: Banner 不存在");
        }
    }
    /**
     * Needs miAdBanner to be non-null; it is called only from the load listener, right after that
     * field is set.
     */
    private void showAd() {
        miAdBanner.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "Banner广告点击");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "Banner广告消失");
            }

            @Override
            public void onAdRenderFail(int code, String errMsg) {
                Log.e(TAG, "Banner广告请求失败 "+code+"  "+errMsg);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "Banner广告显示成功");
            }
        });
    }


}
