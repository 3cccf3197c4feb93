/*
 * Stand-in for the Xiaomi ad-mediation SDK's start: no ad service is reached. Init answers on the
 * main thread, with onSuccess when the ad inventory can be read and onFailed when it cannot.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdLoader;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.io.IOException;

public class MiMoNewSdk {

    public static void init(Application application, String appId, String appName, MIMOAdSdkConfig config, final IMediationConfigInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                MMAdLoader.readInventory();
            } catch (IOException e) {
                listener.onFailed(MMAdLoader.ERROR_NO_INVENTORY);
                return;
            }
            listener.onSuccess();
        });
    }
}
