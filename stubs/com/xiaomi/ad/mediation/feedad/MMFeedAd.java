/*
 * Stand-in for a Xiaomi ad-mediation SDK feed ad: its text for the game to draw, and registerView,
 * which puts the placeholder in the ad's container and makes that container and the given views
 * report clicks.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MMFeedAd extends MMAd {

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public MMFeedAd(Properties inventory, String positionId, MMAdConfig config) {
        super(inventory, positionId, config);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public List<MMAdImage> getImageList() {
        List<MMAdImage> images = new ArrayList<>();
        images.add(new MMAdImage(imageUrl));
        return images;
    }

    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews, List<View> ctaViews,
                             FrameLayout.LayoutParams ctaLayoutParams, final FeedAdInteractionListener listener, Object videoListener) {
        destroy();
        place(container, 0xFFE65100);
        List<View> clickable = new ArrayList<>(clickViews);
        clickable.addAll(ctaViews);
        clickable.add(container);
        for (View view : clickable) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }
}
