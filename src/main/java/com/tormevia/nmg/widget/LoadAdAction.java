/*
 * Deferred action that loads a stored Ad Manager request into the ad view kept on a news detail
 * model, returning Unit. Both type branches run the same steps.
 */
package com.tormevia.nmg.widget;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tormevia.nmg.model.NewsDetail;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoadAdAction implements Function0<Object> {
    public final NewsDetail detail;
    public final int type;
    public final AdManagerAdRequest request;

    public LoadAdAction(NewsDetail newsDetail, AdManagerAdRequest adManagerAdRequest, int i) {
        this.type = i;
        this.detail = newsDetail;
        this.request = adManagerAdRequest;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdManagerAdRequest adManagerAdRequest = this.request;
        NewsDetail newsDetail = this.detail;
        switch (this.type) {
            case 0: {
                // Read from the model at invoke time rather than at construction, so a view set on
                // the model later is still used.
                AdManagerAdView publisherAdView = newsDetail.getPublisherAdView();
                // A model without an ad view skips the load silently.
                if (publisherAdView != null) {
                    publisherAdView.loadAd(adManagerAdRequest);
                }
                return unit;
            }
            default: {
                AdManagerAdView publisherAdView = newsDetail.getPublisherAdView();
                if (publisherAdView != null) {
                    publisherAdView.loadAd(adManagerAdRequest);
                }
                return unit;
            }
        }
    }
}
