/*
 * Stand-in for the Xiaomi ad-mediation SDK's ad loaders, shared by each kind of ad. Ads come from
 * a plain inventory file, stubs/ads.properties unless the system property ads.inventory names
 * another, holding <position id>.title, .description, .image and .brand for each position that
 * has an ad. Every answer comes on the main thread.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.Consumer;

public class MMAdLoader {
    public static final int ERROR_NO_INVENTORY = -1;
    public static final int ERROR_NO_AD = -2;

    protected final Context context;
    protected final String positionId;

    public MMAdLoader(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public static Properties readInventory() throws IOException {
        Properties inventory = new Properties();
        String path = System.getProperty("ads.inventory", "stubs/ads.properties");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            inventory.load(reader);
        }
        return inventory;
    }

    /**
     * Posts the inventory holding this position's ad to onAd, or the reason there is none to
     * onError.
     */
    protected void request(final Consumer<Properties> onAd, final Consumer<MMAdError> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties inventory;
            try {
                inventory = readInventory();
            } catch (IOException e) {
                onError.accept(new MMAdError(ERROR_NO_INVENTORY, "ad inventory unreadable: " + e.getMessage()));
                return;
            }
            if (inventory.getProperty(positionId + ".title") == null) {
                onError.accept(new MMAdError(ERROR_NO_AD, "no ad in the inventory for " + positionId));
                return;
            }
            onAd.accept(inventory);
        });
    }
}
