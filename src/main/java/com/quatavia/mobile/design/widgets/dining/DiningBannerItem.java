/*
 * Read-only contract for a banner entry: a numeric id, a title and an image URL.
 */
package com.quatavia.mobile.design.widgets.dining;

public interface DiningBannerItem {
    int getId();

    String getTitle();

    String getImageUrl();
}
