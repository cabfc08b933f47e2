/*
 * Holds one immutable int index, set once at construction.
 */
package com.tormevia.nmg.viewmodel.daldatix;

public final class DaldatixIndex {
    public final int index;

    public DaldatixIndex(int index) {
        this.index = index;
    }
}
