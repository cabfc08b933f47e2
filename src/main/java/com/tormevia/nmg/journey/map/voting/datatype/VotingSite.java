/*
 * Where a vote comes from, Map or Article, each tied to a lowercase code string that getCode
 * returns; for example, Article yields "article".
 */
package com.tormevia.nmg.journey.map.voting.datatype;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VotingSite {
    Map("map"),
    Article("article");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    VotingSite(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
