/*
 * Maps each in-app link page kind to the exact string its link carries, and exposes all constants
 * as an EnumEntries list in declaration order.
 */
package com.tormevia.nmg.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InAppLinkDataPageType {
    POST("post"),
    TAG("tag"),
    SEARCH("search"),
    IAB("iab"),
    KISSDIR("kissdir"),
    DALDATIX("daldatix"),
    EMAG("emag"),
    MAPS("maps"),
    /**
     * The wire value is "subscription", not the constant's name, so look this constant up by that
     * string.
     */
    PAIDZONE("subscription"),
    daldaTix_EVENT("daldatix-event"),
    /**
     * The string uses "daldatix-kols", plural, while the constant name is singular.
     */
    daldaTix_KOL("daldatix-kols"),
    daldaTix_REWARD("daldatix-reward"),
    daldaTix_REVIEW("daldatix-review"),
    daldaTix_PRODUCT("daldatix-product"),
    daldaTix_PRODUCTS_TAG("daldatix-products-tag"),
    daldaTix_PRODUCTS_CATEGORY("daldatix-products-category"),
    daldaTix_OTHERS("daldatix-others"),
    /**
     * These three values use underscores while the daldatix values use hyphens, so matching must
     * use the exact string from getPage().
     */
    TV_VIDEO_DETAIL("video_detail"),
    TV_VIDEO_HOMEPAGE("video_homepage"),
    TV_VIDEO_CAT("video_cat"),
    DAMAPS("damaps");

    private static final EnumEntries<InAppLinkDataPageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String page;

    InAppLinkDataPageType(String page) {this.page = page;}

    public String getPage() {
        return page;
    }

    public static EnumEntries<InAppLinkDataPageType> getEntries() {
        return $ENTRIES;
    }
}
