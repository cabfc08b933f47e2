/*
 * Adds nothing to ListingItem; the constructor forwards all eight values to the superclass
 * unchanged.
 */
package com.tormevia.nmg.journey.tv.list;

public final class TVListItem extends cards.ListingItem {
    public TVListItem(int id, String title, String subtitle, String imageUrl, String url, String label, float ratio, int type) {
        super(id, title, subtitle, imageUrl, url, label, ratio, type);
    }
}
