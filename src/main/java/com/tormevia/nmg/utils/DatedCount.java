/*
 * Pairs a date with an integer count in public final fields that only the constructor sets.
 */
package com.tormevia.nmg.utils;

import java.util.Date;

public final class DatedCount {
    public final Date date;
    public final int count;

    public DatedCount(Date date, int count) {
        this.date = date;
        this.count = count;
    }
}
