/*
 * Five bottom sheet kinds, Banner through None, exposed in declaration order through the cached
 * EnumEntries list from getEntries.
 */
package com.tormevia.nmg.journey.map.core.view;

public enum MapBottomSheetType {
    Banner,
    CategoryList,
    Detail,
    RestaurantList,
    None;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
