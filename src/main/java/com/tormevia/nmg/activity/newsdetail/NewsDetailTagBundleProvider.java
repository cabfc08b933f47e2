package com.tormevia.nmg.activity.newsdetail;

import com.tormevia.nmg.activity.HomeTabActionListener;

/**
 * Marker type adding no members of its own to HomeTabActionListener.
 */
public interface NewsDetailTagBundleProvider extends HomeTabActionListener {}
