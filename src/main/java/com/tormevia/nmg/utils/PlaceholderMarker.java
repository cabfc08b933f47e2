/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.tormevia.nmg.utils;

public interface PlaceholderMarker {
}
