/*
 * Tracking identifiers whose getIdentifier text equals each constant's own name, checked for all
 * twelve, so name() and getIdentifier() currently agree.
 */
package com.tormevia.nmg.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LotameTrackingIdentifier {
    /**
     * Post ID, title entity and tag each come in a plain form, a Reach form and an Engagement
     * form. trackBU, trackPostType and trackClick complete the set.
     */
    trackPostID("trackPostID"),
    trackPostTitleEntity("trackPostTitleEntity"),
    trackPostTag("trackPostTag"),
    trackPostIDReach("trackPostIDReach"),
    trackPostTitleEntityReach("trackPostTitleEntityReach"),
    trackPostTagReach("trackPostTagReach"),
    trackPostIDEngagement("trackPostIDEngagement"),
    trackPostTitleEntityEngagement("trackPostTitleEntityEngagement"),
    trackPostTagEngagement("trackPostTagEngagement"),
    trackBU("trackBU"),
    trackPostType("trackPostType"),
    trackClick("trackClick");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String identifier;

    LotameTrackingIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
