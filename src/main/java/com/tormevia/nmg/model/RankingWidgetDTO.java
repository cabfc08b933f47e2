/*
 * Gson model of a ranking widget holding its height, an HTML string and a status flag, all
 * read-only to callers.
 */
package com.tormevia.nmg.model;

import com.google.gson.annotations.SerializedName;

public final class RankingWidgetDTO {
    public static final int $stable = 0;
    @SerializedName("height")
    private int height;
    @SerializedName("html")
    private final String html;
    @SerializedName("status")
    private boolean status;

    /**
     * html starts empty rather than null, height at 0 and status as false until Gson fills them
     * in.
     */
    public RankingWidgetDTO() {
        html = "";
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getHtml() {
        return this.html;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
