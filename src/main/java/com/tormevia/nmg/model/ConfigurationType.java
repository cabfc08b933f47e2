/*
 * Single configuration kind whose wire string uses a hyphen instead of an underscore.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfigurationType {

    TOGGLE_ICON("toggle-icon");

    private static final EnumEntries<ConfigurationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    ConfigurationType(String type) {
        this.type = type;
    }

    /**
     * Returns "toggle-icon"; valueOf("toggle-icon") throws IllegalArgumentException, so match on
     * getType() instead.
     */
    public String getType() {
        return type;
    }

    public static EnumEntries<ConfigurationType> getEntries() {
        return $ENTRIES;
    }
}
