/*
 * Says whether a cluster icon comes from a URL or a drawable; it has no wire string, so name() is
 * its only text.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapCampaignClusterItemIconType {
    URL,
    DRAWABLE;

    private static final EnumEntries<MapCampaignClusterItemIconType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MapCampaignClusterItemIconType> getEntries() {
        return $ENTRIES;
    }
}
