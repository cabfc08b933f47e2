/*
 * Receives values from a flow on behalf of a NewsViewModel and acts on them according to kind. For
 * kind 0, each landing entry becomes a deep link that goes to the view model's deep link handler.
 * For kinds other than 0 and 1, each native ad click is logged through the view model's analytics.
 * On those paths emit returns Unit directly and never suspends.
 */
package com.tormevia.nmg.viewmodel;

import androidx.appcompat.widget.g4_2;

import nativead.NativeAdClick;

import com.tormevia.nmg.model.DeepLink;

import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import landing.LandingEntry;

public final class AdEventCollector implements FlowCollector {

    /**
     * Fixed at construction: 0 handles landing entries, and any value other than 0 or 1 handles
     * native ad clicks.
     */
    public final int kind;
    public final NewsViewModel owner;

    public AdEventCollector(NewsViewModel newsViewModel, int kind) {
        this.kind = kind;
        this.owner = newsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        NewsViewModel newsViewModel = owner;
        switch (kind) {
            case 0: {
                LandingEntry landingEntry = (LandingEntry) obj;

                DeepLinkHandlerImpl deepLinkHandler = newsViewModel.deepLinkHandler;
                // Calling getClass throws at once if the handler field is null, before any deep
                // link is built.
                deepLinkHandler.getClass();
                // Only the landing URL comes from the entry; the remaining constructor arguments
                // are fixed.
                DeepLink deepLink = new DeepLink(landingEntry.getLandingUrl(), kotlin.collections.b0_2.v(), false, null,
                        false, null, 56, null);
                deepLinkHandler.handleDeepLink(deepLink);
                return unit;
            }
            case 1:
                if (obj == null) {
                    g4_2 analytics = newsViewModel.analytics;
                    throw null;
                }
                throw new ClassCastException();
            default: {
                NativeAdClick nativeAdClick = (NativeAdClick) obj;
                // Logs a "click" event with item_type fixed to native_ad; page, item name, item
                // id, layout mode and position are copied from the click.
                newsViewModel.analytics.r("click",
                        kotlin.collections.b0_2.A(new Pair<>("page", nativeAdClick.page), new Pair<>("item_type", "native_ad"),
                                new Pair<>("item_name", nativeAdClick.itemName), new Pair<>("item_id", nativeAdClick.itemId),
                                new Pair<>("layout_mode", nativeAdClick.layoutMode), new Pair<>("position", nativeAdClick.position)));
                return unit;
            }
        }
    }
}
