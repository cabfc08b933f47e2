/*
 * Names three list widget kinds; ENTRIES is built once from values() in declaration order, and
 * getEntries returns that same list on every call.
 */
package com.tormevia.nmg.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KotlinDataAdapter$ListWidgetType {
    CarouselOrDigitalCover,
    RankWidget,
    ListWidget;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
