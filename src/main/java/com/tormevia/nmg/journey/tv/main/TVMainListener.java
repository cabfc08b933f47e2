package com.tormevia.nmg.journey.tv.main;

/**
 * Receives the Video tab's reel and tag taps.
 */
public interface TVMainListener {
    void onClickReelItem(app.card.CardContent item);

    void onClickTagItem(app.card.CardContent item);
}
