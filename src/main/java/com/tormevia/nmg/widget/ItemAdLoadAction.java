/*
 * Deferred action that loads one Ad Manager request into one ad view through the list item's
 * loadAd method, returning Unit. All three objects are fixed at construction, and type 0 and any
 * other type make the same call.
 */
package com.tormevia.nmg.widget;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import function.ActionFunction;
import kotlin.Unit;

public final class ItemAdLoadAction implements ActionFunction {
    public final AdManagerAdView adView;
    public final ItemStyleListNews news;
    public final AdManagerAdRequest request;
    public final int type;

    public ItemAdLoadAction(ItemStyleListNews itemStyleListNews, AdManagerAdView adManagerAdView, AdManagerAdRequest adManagerAdRequest, int i) {
        this.type = i;
        this.news = itemStyleListNews;
        this.adView = adManagerAdView;
        this.request = adManagerAdRequest;
    }

    /**
     * Nothing is cached between calls; each invoke starts a new load with the same request object.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdManagerAdRequest adManagerAdRequest = this.request;
        AdManagerAdView adManagerAdView = this.adView;
        ItemStyleListNews itemStyleListNews = this.news;
        switch (this.type) {
            case 0:
                itemStyleListNews.loadAd(adManagerAdView, adManagerAdRequest);
                return unit;
            default:
                itemStyleListNews.loadAd(adManagerAdView, adManagerAdRequest);
                return unit;
        }
    }
}
