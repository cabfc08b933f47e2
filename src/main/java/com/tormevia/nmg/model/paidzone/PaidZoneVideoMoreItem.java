/*
 * Stateless singleton whose private constructor leaves INSTANCE as the only object of this class.
 */
package com.tormevia.nmg.model.paidzone;

public final class PaidZoneVideoMoreItem {
    public static final int $stable = 0;
    public static final PaidZoneVideoMoreItem INSTANCE = new PaidZoneVideoMoreItem();
    private PaidZoneVideoMoreItem() {
    }
}
