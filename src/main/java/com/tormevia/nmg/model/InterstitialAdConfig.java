/*
 * Immutable holder of three interstitial ad limits: a daily maximum and two minimum intervals, all
 * set once in the constructor.
 */
package com.tormevia.nmg.model;

public final class InterstitialAdConfig {
    public static final int $stable = 0;
    private final int max_per_day;
    private final int min_interval;
    private final int min_interval_2nd;

    public InterstitialAdConfig(int max_per_day, int min_interval, int min_interval_2nd) {
        this.max_per_day = max_per_day;
        this.min_interval = min_interval;
        this.min_interval_2nd = min_interval_2nd;
    }

    public final int getMax_per_day() {
        return this.max_per_day;
    }

    public final int getMin_interval() {
        return this.min_interval;
    }

    // Carries the annotations of the min_interval_2nd property.
    @Deprecated
    public static void getMin_interval_2nd$annotations() {
    }

    public final int getMin_interval_2nd() {
        return this.min_interval_2nd;
    }
}
