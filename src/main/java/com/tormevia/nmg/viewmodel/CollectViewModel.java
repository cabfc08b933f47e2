/*
 * Owns a repository and a t0_2 holder; loadData hands CollectViewModel$loadDatas$1, built with
 * this view model, to the base class launch.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

public final class CollectViewModel extends BaseViewModel {
    public final t0_2 loadingState = new t0_2();

    public final RepositoryImp repository = new RepositoryImp();

    public CollectViewModel() {
        super(0);
    }

    public final void loadData() {
        launch(new CollectViewModel$loadDatas$1(this, null));
    }
}
