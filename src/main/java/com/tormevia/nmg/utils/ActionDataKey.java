/*
 * Keys for action data, each paired with the lowercase string returned by getRawValue.
 */
package com.tormevia.nmg.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionDataKey {
    URL("url"),
    PAGE("page"),
    ID("id"),
    NAME("name"),
    KEYWORD("keyword");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds the lowercase text fixed by each constant's constructor call, for example "keyword"
     * for KEYWORD; getEntries hands out the list built once from values().
     */
    private final String rawValue;

    ActionDataKey(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
