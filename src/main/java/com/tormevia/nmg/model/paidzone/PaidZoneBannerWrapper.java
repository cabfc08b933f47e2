/*
 * Subclass of PaidZoneListWrapper that holds a single mutable refresh flag. The constructor sets
 * the flag, and setRefresh can change it later on the same instance.
 */
package com.tormevia.nmg.model.paidzone;

public final class PaidZoneBannerWrapper extends PaidZoneListWrapper {
    public static final int $stable = 8;

    public PaidZoneBannerWrapper(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean getRefresh() {
        return refresh;
    }

    private boolean refresh;

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
