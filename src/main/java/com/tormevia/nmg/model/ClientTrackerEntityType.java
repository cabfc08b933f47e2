/*
 * Tags which entity a client tracker event belongs to, giving each one a fixed integer code that
 * starts at 1.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClientTrackerEntityType {
    NativeAd(1),
    CarouselBanner(2),
    DigitalCover(3);

    private static final EnumEntries<ClientTrackerEntityType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ClientTrackerEntityType(int code) {
        this.code = code;
    }

    /**
     * Send this, not ordinal(): CarouselBanner.ordinal() is 1 but its code is 2.
     */
    public int getCode() {
        return code;
    }

    public static EnumEntries<ClientTrackerEntityType> getEntries() {
        return $ENTRIES;
    }
}
