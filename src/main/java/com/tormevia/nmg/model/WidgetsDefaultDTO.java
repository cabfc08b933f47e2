/*
 * Single widget name whose param string, "ranking_widget", is the same key that WidgetsDTO reads.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetsDefaultDTO {
    RANKING_WIDGET("ranking_widget");

    private static final EnumEntries<WidgetsDefaultDTO> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String param;

    WidgetsDefaultDTO(String param) {
        this.param = param;
    }

    /**
     * valueOf("ranking_widget") throws IllegalArgumentException, so match on this value, not on
     * name().
     */
    public String getParam() {
        return param;
    }

    public static EnumEntries<WidgetsDefaultDTO> getEntries() {
        return $ENTRIES;
    }
}
