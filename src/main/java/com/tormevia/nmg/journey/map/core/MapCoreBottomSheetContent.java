/*
 * Fills the map screen's bottom sheet with the banner list when either the banner flag is true or
 * the sheet type is Banner, and emits nothing otherwise. All inputs come from three state holders
 * handed in by the activity: the banner flag, the sheet type and the item list. Each is read on
 * every pass that gets past the flag test. The list gets 16 of padding on each side and a
 * MapCoreCallbackHandler of kind 2 bound to the activity.
 */
package com.tormevia.nmg.journey.map.core;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.n1_2;
import androidx.compose.foundation.layout.x1;
import androidx.compose.runtime.f1_2;

import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType;

import drawables.DrawableLoader;

import functions.CallbackHolder;
import functions.ItemClickListener;

import java.util.List;

public final class MapCoreBottomSheetContent implements ItemClickListener {

    public final MapCoreActivity activity;

    public final f1_2 bannerVisible;

    public final f1_2 sheetType;

    public final f1_2 items;

    public MapCoreBottomSheetContent(
            MapCoreActivity activity,
            f1_2 bannerVisible,
            f1_2 sheetType,
            f1_2 items
    ) {
        this.activity = activity;
        this.bannerVisible = bannerVisible;
        this.sheetType = sheetType;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
        int changedFlags = (Integer) obj2;
        int mode = MapCoreActivity.DEFAULT_MODE;
        androidx.compose.runtime.p_2 skipping;
        if ((changedFlags & 3) == 2 && (skipping = (androidx.compose.runtime.p_2) composer).x()) {
            skipping.L();
        } else {
            androidx.compose.runtime.p_2 composerImpl;
            // Each branch calls S with its own key, and both fall through to the single p(false)
            // call below, so that pairing holds on either path.
            if (!(Boolean) bannerVisible.getValue() && (MapBottomSheetType) sheetType.getValue() != MapBottomSheetType.Banner) {
                composerImpl = (androidx.compose.runtime.p_2) composer;
                composerImpl.S(1126831744);
            } else {
                composerImpl = (androidx.compose.runtime.p_2) composer;
                composerImpl.S(1135891742);
                FillElement fillElement = x1.a;
                float paddingValue = (float) 16;
                n1_2 paddingValues = new n1_2(paddingValue, paddingValue, paddingValue, paddingValue);
                List itemList = (List) items.getValue();
                MapCoreActivity activity = this.activity;
                boolean activityChanged = composerImpl.h(activity);
                Object cachedLambda = composerImpl.H();
                // The handler is passed to c0 and reused on later passes, unless h reports a
                // change for the activity or H returns the k_2.a marker.
                if (activityChanged || cachedLambda == androidx.compose.runtime.k_2.a) {
                    cachedLambda = new MapCoreCallbackHandler(activity, 2);
                    composerImpl.c0(cachedLambda);
                }
                // The item list is passed as read, with no null or empty check here.
                DrawableLoader.loadList(fillElement, null, paddingValues, itemList, (CallbackHolder) cachedLambda, composerImpl, 390);
            }
            composerImpl.p(false);
        }
        return kotlin.m_2.a;
    }
}
