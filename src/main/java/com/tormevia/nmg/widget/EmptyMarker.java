/*
 * Empty final class; it declares no fields or methods.
 */
package com.tormevia.nmg.widget;

public final class EmptyMarker {
}
