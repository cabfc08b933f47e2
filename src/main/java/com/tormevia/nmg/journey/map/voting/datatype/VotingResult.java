/*
 * Two-state vote outcome, Success or Failed, with getEntries returning the cached entry list.
 */
package com.tormevia.nmg.journey.map.voting.datatype;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VotingResult {
    Success,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
