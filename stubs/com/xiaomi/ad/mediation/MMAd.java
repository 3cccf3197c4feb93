/*
 * Stand-in for the Xiaomi ad-mediation SDK's loaded ads, shared by each kind of ad: the ad's text
 * from the inventory, shown as one plain placeholder with its title.
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Properties;

public class MMAd {
    protected final String title;
    protected final String description;
    protected final String imageUrl;
    protected final String brand;
    protected final MMAdConfig config;
    private View placeholder;

    public MMAd(Properties inventory, String positionId, MMAdConfig config) {
        title = inventory.getProperty(positionId + ".title");
        description = inventory.getProperty(positionId + ".description", "");
        imageUrl = inventory.getProperty(positionId + ".image", "");
        brand = inventory.getProperty(positionId + ".brand", "");
        this.config = config;
    }

    /**
     * Fills the container with the ad's title in white on the given solid colour.
     */
    public View place(ViewGroup container, int colour) {
        TextView view = new TextView(container.getContext());
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder = view;
        return view;
    }

    public void destroy() {
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }
}
