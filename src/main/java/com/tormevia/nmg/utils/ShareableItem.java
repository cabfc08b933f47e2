package com.tormevia.nmg.utils;

/**
 * A screen as page-view tracking sees it: its path and its page type.
 */
public interface ShareableItem {
    String getScreenPath();

    String getLink();
}
