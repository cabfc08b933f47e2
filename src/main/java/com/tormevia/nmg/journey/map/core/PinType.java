/*
 * Two map pin categories, each carrying a display label.
 */
package com.tormevia.nmg.journey.map.core;

public enum PinType {
    Food("飲食"),
    Travel("香港好去處");

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final kotlin.enums.EnumEntries<PinType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String string;

    PinType(String str) {
        this.string = str;
    }

    public static kotlin.enums.EnumEntries<PinType> getEntries() {
        return ENTRIES;
    }

    public final String getString() {
        return this.string;
    }

    /**
     * Builds a MapTag from the label and the constant's name, so Travel gives its label plus
     * "Travel". The remaining three arguments are null.
     */
    public final MapTag toTag() {
        return new MapTag(this.string, name(), null, null, null);
    }
}
