/*
 * Source, medium, action and detail describing where an app visit came from, with two shared
 * presets: direct open and notification. hasAnyValue reports whether any of the first three is
 * filled in.
 */
package com.tormevia.nmg.utils;

public final class TrackingSource {
    public static final TrackingSource DIRECT_OPEN = new TrackingSource(null, "mobile", "app_direct_open", "");
    public static final TrackingSource NOTIFICATION = new TrackingSource(null, "notification", "app", "");
    public final String action;
    public final String detail;
    /**
     * source and medium can be changed after construction. DIRECT_OPEN and NOTIFICATION are single
     * shared instances, so changing them changes every use.
     */
    public String source;
    public String medium;


    public TrackingSource(String source, String medium, String action, String detail) {
        this.source = source;
        this.medium = medium;
        this.action = action;
        this.detail = detail;
    }

    /**
     * Returns true as soon as source, medium or action is non-null and non-empty; detail is never
     * checked. DIRECT_OPEN gives true because medium is "mobile", while new TrackingSource(null,
     * "", null, "x") gives false.
     */
    public final boolean hasAnyValue() {
        String[] strArr = {this.source, this.medium, this.action};
        for (int i = 0; i < 3; i++) {
            String str = strArr[i];
            if (!(str == null || str.length() == 0)) {
                return true;
            }
        }
        return false;
    }
}
