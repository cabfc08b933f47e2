/*
 * Two visibility states that Gson reads and writes as "hidden" and "visible"; an unknown string
 * deserializes to null, not to an exception.
 */
package com.tormevia.nmg.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapCampaignChipItemVisibility {
    @SerializedName("hidden")
    HIDDEN,

    @SerializedName("visible")
    VISIBLE;

    private static final EnumEntries<MapCampaignChipItemVisibility> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MapCampaignChipItemVisibility> getEntries() {
        return $ENTRIES;
    }
}
