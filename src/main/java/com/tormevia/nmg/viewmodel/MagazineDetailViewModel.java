/*
 * Loads one magazine's detail: loadDetail sets loading to true and then launches a coroutine with
 * this view model and the id. loading and detail are the same objects as loadingState and
 * detailState, under second names.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

public final class MagazineDetailViewModel extends BaseViewModel {
    public final RepositoryImp events;
    public final t0_2 detailState;
    public final t0_2 loadingState;
    public final t0_2 detail;
    public final t0_2 loading;

    public MagazineDetailViewModel() {
        super(0);
        this.events = new RepositoryImp();
        this.loadingState = new t0_2(Boolean.FALSE);
        this.loading = this.loadingState;
        this.detailState = new t0_2();
        this.detail = this.detailState;
    }

    public final void loadDetail(int id) {
        this.loadingState.k(Boolean.TRUE);
        launch(new MagazineDetailViewModel$loadDetail$1(this, id, null));
    }
}
