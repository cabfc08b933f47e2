/*
 * Gson reads and writes each constant as its serialized string, so a JSON value "5" becomes low
 * and no_ads is written as "0". Declaration order does not follow these strings: ordinal() of hi
 * is 1 but its wire value is "2", so only the serialized strings should be persisted.
 */
package com.tormevia.nmg.model.adsdensity;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdDensity {
    @SerializedName("0") no_ads,
    @SerializedName("2") hi,
    @SerializedName("5") low,
    @SerializedName("3") moderate;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
