package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import kotlin.Lazy;

public final class HomeTabVideoViewModel extends BaseViewModel {
    public final RepositoryImp repository = new RepositoryImp();
    /**
     * Tabs holder is created lazily on the first getTabs call and the same instance is reused
     * afterwards.
     */
    public final Lazy tabs = kotlin.f_2.b(new com.google.maps.android.compose.j_2(19));

    public HomeTabVideoViewModel() {
        super(0);
    }

    public final t0_2 getTabs() {
        return (t0_2) this.tabs.getValue();
    }

    public final void loadData() {
        launch(new HomeTabVideoViewModel$loadData$1(this, null));
    }
}
