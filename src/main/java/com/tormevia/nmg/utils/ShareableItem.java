package com.tormevia.nmg.utils;

/**
 * Title and link for sharing.
 */
public interface ShareableItem {
    String getTitle();

    String getLink();
}
