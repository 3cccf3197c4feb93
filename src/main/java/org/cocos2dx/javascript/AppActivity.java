/*
 * The game's activity and the program's start. onCreate keeps the activity in mGameMainActivity,
 * which every ad helper reads, and only then starts the mediation SDK, whose success builds the ad
 * helpers. addSplashView puts an ad helper's container over the GL view in the engine's layout.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity mGameMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        MiAppApplication.initMiMoNewSdk();
    }

    public void addSplashView(View view) {
        mFrameLayout.addView(view);
    }
}
