package com.quatavia.mobile.design.widgets.nativead

/**
 * How a native ad is laid out: a list row with the cover beside the text, or a card with the cover
 * above it.
 */
enum class NativeAdStyleMode {
    /**
     * NativeAdView draws LIST as NativeAdListRow and CARD as NativeAdCard.
     */
    LIST,
    CARD
}
