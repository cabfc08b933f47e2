package com.tormevia.nmg.journey.map.core;

import com.quatavia.mobile.design.widgets.dining.DiningBannerItem;

import com.tormevia.nmg.NmgApplication;
import com.tormevia.nmg.model.DeepLink;

import container.AppContainer;

import app.util.CoreUtils;

import java.util.Map;

/**
 * Turns each banner tapped into a deep link and navigates to it; the shared instance has no state.
 */
public final class MapCoreDeepLinkEmitter implements kotlinx.coroutines.flow.h_2 {
    public static final MapCoreDeepLinkEmitter instance = new MapCoreDeepLinkEmitter();

    @Override
    public final Object emit(Object obj, kotlin.coroutines.c_2 continuation) {
        // The banner id is joined onto the site base URL to form the link target.
        String str = CoreUtils.prefixedString(((DiningBannerItem) obj).getId(), "https://www.citymag.example/");
        Map v = kotlin.collections.b0_2.v();
        // Passes an empty parameter map; 56 is the defaults mask for the constructor.
        DeepLink link = new DeepLink(str, v, false, null, false, null, 56, null);
        NmgApplication application = NmgApplication.instance;
        AppContainer.get().getNavigator().navigate(link);
        return kotlin.m_2.a;
    }
}
