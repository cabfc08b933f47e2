/*
 * Two action kinds, each paired with the text returned by getRawValue. IN_APP_BROWSING maps to
 * "app-iab" rather than to its own name.
 */
package com.tormevia.nmg.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionName {
    IN_APP_BROWSING("app-iab"),
    IN_APP("inapp");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    ActionName(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
