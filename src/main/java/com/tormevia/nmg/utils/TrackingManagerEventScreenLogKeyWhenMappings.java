/*
 * Switch table indexed by enum ordinal and sized to the constant count. SCREEN_LOG_IMPRESSION maps
 * to case 1, and any slot left unset stays 0.
 */
package com.tormevia.nmg.utils;

public abstract class TrackingManagerEventScreenLogKeyWhenMappings {
    public static final int[] $SwitchMap$com$tormevia$nmg$utils$TrackingManagerEventScreenLogKey;

    static {
        int[] iArr = new int[TrackingManagerEventScreenLogKey.values().length];
        // A NoSuchFieldError is swallowed, so if the constant is missing at runtime its slot stays
        // 0 instead of failing class initialization.
        try {
            iArr[TrackingManagerEventScreenLogKey.SCREEN_LOG_IMPRESSION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$tormevia$nmg$utils$TrackingManagerEventScreenLogKey = iArr;
    }
}
