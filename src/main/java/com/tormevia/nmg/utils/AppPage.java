/*
 * Pages the app can point to, each paired with the string returned by getRawValue. Any code
 * matching a string to a constant must compare with rawValue, not name(): IN_APP_BROWSING is
 * "iab", KISS_DIRECTORY is "kissdir" and Maps is "maps".
 */
package com.tormevia.nmg.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppPage {
    TAG("tag"),
    SEARCH("search"),
    IN_APP_BROWSING("iab"),
    KISS_DIRECTORY("kissdir"),
    /**
     * daldaTix maps to plain "daldatix". Each daldaTix_* constant below uses a "daldatix-" prefix,
     * for example daldaTix_PRODUCTS_TAG is "daldatix-products-tag".
     */
    daldaTix("daldatix"),
    EMAG("emag"),
    Maps("maps"),
    SUBSCRIPTION("subscription"),
    daldaTix_EVENT("daldatix-event"),
    daldaTix_KOL("daldatix-kols"),
    daldaTix_REWARD("daldatix-reward"),
    daldaTix_REVIEW("daldatix-review"),
    daldaTix_PRODUCT("daldatix-product"),
    daldaTix_PRODUCTS_TAG("daldatix-products-tag"),
    daldaTix_PRODUCTS_CATEGORY("daldatix-products-category"),
    daldaTix_OTHERS("daldatix-others");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawValue;

    AppPage(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
