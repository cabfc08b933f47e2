/*
 * Enumerates two layout modes, each holding a raw string equal to its constant name, for example
 * card with "card".
 */
package com.tormevia.nmg.utils.interfaces;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImpressionEventLayoutMode {
    list("list"),
    card("card");

    /**
     * Built once from values() when the class loads, so getEntries returns the same instance on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    ImpressionEventLayoutMode(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
