/*
 * Declares an interface with no members, which types can implement purely as a marker.
 */
package com.tormevia.nmg.utils;

public interface EmptyMarker {
}
