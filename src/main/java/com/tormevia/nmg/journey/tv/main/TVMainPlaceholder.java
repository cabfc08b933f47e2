/*
 * Empty class with no fields, methods or behavior.
 */
package com.tormevia.nmg.journey.tv.main;

public final class TVMainPlaceholder {
}
