/*
 * Holds two string constants; VIDEO has the same value, "video", as ItemTypeKt.ITEM_TYPE_VIDEO.
 */
package com.tormevia.nmg.model;

public final class CategoryDataKt {
    public static final String VIDEO = "video";
    public static final String CAT = "cat";
}
