/*
 * Five states in declaration order, with the entries list built once at class load so getEntries
 * returns the same list on every call.
 */
package com.tormevia.nmg.journey.tv.detail.tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackerLoadingState {
    Started,
    Loading,
    Completed,
    Unknown,
    Tracked;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
