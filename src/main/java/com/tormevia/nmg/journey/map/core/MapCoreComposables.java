/*
 * Holds one a_2 instance wrapping MapCoreBackIconContent, created once when the class loads.
 */
package com.tormevia.nmg.journey.map.core;

public abstract class MapCoreComposables {
    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        MapCoreBackIconContent lambda = new MapCoreBackIconContent();
        content = new androidx.compose.runtime.internal.a_2(567122641, lambda, false);
    }
}
