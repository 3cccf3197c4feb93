/*
 * Stand-in for an image of a Xiaomi ad-mediation SDK ad: its URL from the inventory.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
