package com.tormevia.nmg.widget;

/**
 * Pair of mutable flags, both false on creation.
 */
public final class ToggleFlags {
    public boolean enabled;
    public boolean visible;

    public ToggleFlags() {
    }
}
