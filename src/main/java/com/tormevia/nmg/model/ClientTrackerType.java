/*
 * Separates impression events from click tracking events, and gives each an integer code.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClientTrackerType {
    Impression(1),
    Click(2);

    private static final EnumEntries<ClientTrackerType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ClientTrackerType(int code) {
        this.code = code;
    }

    /**
     * Click has ordinal 1 but code 2, so send getCode(), not the ordinal.
     */
    public int getCode() {
        return code;
    }

    public static EnumEntries<ClientTrackerType> getEntries() {
        return $ENTRIES;
    }
}
