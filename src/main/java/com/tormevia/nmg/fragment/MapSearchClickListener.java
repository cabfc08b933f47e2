/*
 * Forwards map search taps to a MapSearchViewModel: variant 0 calls onRegionClick with an empty
 * string, and any other value sets the cameraEvents value to null. The stored ViewModelMarker must
 * actually be a MapSearchViewModel.
 */
package com.tormevia.nmg.fragment;

import android.view.View;

import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel;
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker;

public final class MapSearchClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int variant;
    public final ViewModelMarker viewModel;

    public MapSearchClickListener(ViewModelMarker viewModelMarker, int variant) {
        this.variant = variant;
        this.viewModel = viewModelMarker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ViewModelMarker viewModelMarker = this.viewModel;
                // The cast throws ClassCastException if the marker is some other implementation.
                MapSearchViewModel mapSearchViewModel = (MapSearchViewModel) viewModelMarker;
                mapSearchViewModel.onRegionClick("");
                return;
            default:
                MapSearchViewModel mapSearchViewModel2 = (MapSearchViewModel) this.viewModel;
                // Observers of cameraEvents receive null as the new value.
                mapSearchViewModel2.getCameraEvents().setValue(null);
                return;
        }
    }
}
