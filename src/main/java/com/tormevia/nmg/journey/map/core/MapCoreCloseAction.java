/*
 * A zero-argument action bound to the map activity, whose kind picks what it does. Kinds 0, 1 and
 * 2 each launch a different close step on the activity's view model: the category list view, the
 * restaurant view and the restaurant list view. Any other kind finishes the activity.
 */
package com.tormevia.nmg.journey.map.core;

import functions.ActionFunction;

public final class MapCoreCloseAction implements ActionFunction {

    public final int kind;

    public final MapCoreActivity activity;

    public MapCoreCloseAction(MapCoreActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.m_2 unit = kotlin.m_2.a;
        MapCoreActivity activity = this.activity;

        switch (this.kind) {
            case 0: {
                MapCoreViewModel mapViewModel = activity.mapViewModel;
                // getClass() forces a null check here, so a null view model throws
                // NullPointerException before anything is launched.
                mapViewModel.getClass();
                mapViewModel.launchAction(new MapCoreViewModel$closeCategoryListView$1(mapViewModel, null));
                return unit;
            }

            case 1: {
                MapCoreViewModel mapViewModel = activity.mapViewModel;
                mapViewModel.getClass();
                mapViewModel.launchAction(new MapCoreViewModel$closeRestaurantView$1(mapViewModel, null));
                return unit;
            }

            case 2: {
                MapCoreViewModel mapViewModel = activity.mapViewModel;
                mapViewModel.getClass();
                mapViewModel.launchAction(new MapCoreViewModel$closeRestaurantListView$1(mapViewModel, null));
                return unit;
            }

            default: {
                int mode = MapCoreActivity.DEFAULT_MODE;
                // Every kind other than 0, 1 and 2 ends up here.
                activity.finish();
                return unit;
            }
        }
    }
}
