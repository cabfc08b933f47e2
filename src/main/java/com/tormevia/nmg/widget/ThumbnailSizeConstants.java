package com.tormevia.nmg.widget;

import com.tormevia.nmg.utils.AppUtils;

/**
 * 211dp converted to pixels once, when the class loads.
 */
public abstract class ThumbnailSizeConstants {
    public static final float defaultHeight = AppUtils.dpToPx(211.0f);
}
