/*
 * 211 dp converted to pixels once, at class initialization.
 */
package com.tormevia.nmg.widget;

import com.tormevia.nmg.utils.AppUtils;

public abstract class ImageSizeConstants {
    public static final float defaultHeight = AppUtils.INSTANCE.dpToPx(211.0f);
}
