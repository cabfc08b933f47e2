/*
 * Seven compile-time string constants for item types; javac copies their values into callers, so
 * changing one means recompiling those callers.
 */
package com.tormevia.nmg.model;

public final class ItemTypeKt {

    public static final String ITEM_TYPE_POST = "post";
    public static final String ITEM_TYPE_VIDEO = "video";
    public static final String ITEM_TYPE_AD = "ad";
    public static final String ITEM_TYPE_FBPHOTO = "fbphoto";
    public static final String ITEM_TYPE_FBABLUM = "fbalbum";
    public static final String ITEM_TYPE_FBVIDEO = "fbvideo";
    public static final String ITEM_TYPE_FBLINK = "fblink";
}
