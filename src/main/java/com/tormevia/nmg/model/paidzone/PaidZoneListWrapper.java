/*
 * Base type with no members of its own, extended by PaidZoneBannerWrapper.
 */
package com.tormevia.nmg.model.paidzone;

public class PaidZoneListWrapper {
    public static final int $stable = 0;
}
