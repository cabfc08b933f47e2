/*
 * Empty class exposed as TrackingManagerEventScreenLogKey.Companion.
 */
package com.tormevia.nmg.utils;

public final class TrackingManagerEventScreenLogKeyCompanion {
}
