/*
 * Names the two media kinds a carousel item can hold and pairs each with its lowercase wire
 * string.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CarouselMediaType {
    IMAGE("image"),
    VIDEO("video");

    private static final EnumEntries<CarouselMediaType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    CarouselMediaType(String type) {
        this.type = type;
    }

    /**
     * VIDEO.getType() gives "video", while name() gives "VIDEO".
     */
    public String getType() {
        return type;
    }

    public static EnumEntries<CarouselMediaType> getEntries() {
        return $ENTRIES;
    }
}
