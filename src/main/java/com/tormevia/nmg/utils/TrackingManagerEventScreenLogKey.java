/*
 * Screen-log event keys, each with an event string and the list of parameter names that event
 * carries.
 */
package com.tormevia.nmg.utils;

import d7.i_2;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackingManagerEventScreenLogKey {
    SCREEN_LOG_IMPRESSION("impression");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Companion is an empty holder with no members.
     */
    public static final TrackingManagerEventScreenLogKeyCompanion Companion = new TrackingManagerEventScreenLogKeyCompanion();
    private final String event;

    TrackingManagerEventScreenLogKey(String event) {
        this.event = event;
    }

    public final String getEvent() {
        return event;
    }

    /**
     * SCREEN_LOG_IMPRESSION returns the list that d7.i_2.w builds from "item_type" and "position".
     * With one constant the default branch cannot be reached, but a constant added without a case
     * would get null.
     */
    public final List<String> getEventKeys() {
        switch (this) {
            case SCREEN_LOG_IMPRESSION: return i_2.w(new String[]{"item_type", "position"});
            default: return null;
        }
    }
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
