/*
 * Two kinds of map item a pin click can concern, each carrying a lowercase string that getValue
 * returns; for example, CLUSTER gives "cluster".
 */
package com.tormevia.nmg.journey.map.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapPinClick$ItemType {
    PIN("pin"),
    CLUSTER("cluster");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MapPinClick$ItemType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
