/*
 * Base for player states: each subclass passes a fixed label and supplies its icon resource
 * through getIconRes.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

public abstract class PlayerState {
    public final String label;

    public PlayerState(final String label) {
        this.label = label;
    }

    public abstract int getIconRes();
}
