/*
 * Keeps a paged record list in four r2_2 holders, seeded with 0, an empty list, 0 and false, and
 * starts a load of a given page through launch with this view model and the page number.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.net.MapCampaignApiService;
import com.tormevia.nmg.net.RepositoryImp;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.r2_2;

public final class DaldatixProfileRecordViewModel extends BaseViewModel {

    public final MapCampaignApiService repository = new RepositoryImp();

    public final r2_2 items;
    public final r2_2 count;
    public final r2_2 isBusy;

    public DaldatixProfileRecordViewModel() {
        super(0);
        Integer zero = 0;
        this.loading = kotlinx.coroutines.flow.i_2.c(zero);
        this.items = kotlinx.coroutines.flow.i_2.c(EmptyList.INSTANCE);
        this.count = kotlinx.coroutines.flow.i_2.c(zero);
        this.isBusy = kotlinx.coroutines.flow.i_2.c(Boolean.FALSE);
    }

    public final void loadRecord(int page) {
        // While isBusy holds true, a new request is dropped rather than queued, so this method
        // never starts a second load during a busy one.
        if ((Boolean) this.isBusy.getValue()) {
            return;
        }
        launch(new DaldatixProfileRecord$ViewModel$loadRecord$1(this, page, null));
    }

    public final r2_2 loading;
}
