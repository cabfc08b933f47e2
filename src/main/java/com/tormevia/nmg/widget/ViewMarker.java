/*
 * Marker interface declaring no methods or constants.
 */
package com.tormevia.nmg.widget;

public interface ViewMarker {
}
