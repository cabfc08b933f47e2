/*
 * Gson wrapper holding the ranking widget read from the ranking_widget key; getRankingWidget
 * returns null when that key is absent.
 */
package com.tormevia.nmg.model;

import com.google.gson.annotations.SerializedName;

public final class WidgetsDTO {
    public static final int $stable = 0;
    @SerializedName("ranking_widget")
    private RankingWidgetDTO rankingWidget;

    public final RankingWidgetDTO getRankingWidget() {
        return this.rankingWidget;
    }
}
