/*
 * Two metric events whose getEventName text contains a space, "Articles Appear" and "Open Ad", so
 * it differs from name().
 */
package com.tormevia.nmg.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PerformanceMetricEvent {
    ArticlesAppear("Articles Appear"),
    OpenAd("Open Ad");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    PerformanceMetricEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
