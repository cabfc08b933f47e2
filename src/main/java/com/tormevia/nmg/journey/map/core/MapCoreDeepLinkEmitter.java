/*
 * Collects DiningBannerItem values from a flow. For each one it builds a deep link from a fixed
 * base URL followed by the banner's id, and hands that link to the application's deep link
 * handler. One shared instance is exposed, and it keeps no state between emissions.
 */
package com.tormevia.nmg.journey.map.core;

import com.quatavia.mobile.design.widgets.dining.DiningBannerItem;
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig;

import com.tormevia.nmg.NmgApplication;
import com.tormevia.nmg.model.DeepLink;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MapCoreDeepLinkEmitter implements FlowCollector<Object> {
    public static final MapCoreDeepLinkEmitter instance = new MapCoreDeepLinkEmitter();

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // An element that is not a DiningBannerItem fails this cast with ClassCastException.
        String str = "https://www.citymag.example/" + ((DiningBannerItem) obj).getId();
        Map v = MapsKt.emptyMap();
        // Passes an empty parameter map and the constructor's defaults.
        DeepLink link = new DeepLink(str, v, false, new VideoPlayerConfig(), false, null);
        NmgApplication application = NmgApplication.getInstance();
        application.deepLinkHandler.handleDeepLink(link);
        return Unit.INSTANCE;
    }
}
