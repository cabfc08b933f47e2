package com.tormevia.nmg.journey.tv.main;

/**
 * Receives the Video tab's reel and tag taps and its requests for the next page.
 */
public interface TVMainListener {
    void onClickReelItem(app.card.CardContent item);

    void onClickTagItem(app.card.CardContent item);

    void loadMore();
}
