/*
 * Backs a profile screen with a current item, a tab index, a loading flag and an events holder.
 * Each of the three actions starts its own coroutine with the dispatcher from
 * dispatchers.context(). The coroutine receives this view model, plus the tab number for a tab
 * switch.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.net.MapCampaignApiService;
import com.tormevia.nmg.net.RepositoryImp;

import kotlinx.coroutines.flow.j2_2;
import kotlinx.coroutines.flow.r2_2;

public final class DaldatixProfileViewModel extends BaseViewModel {
    public final MapCampaignApiService repository = new RepositoryImp();

    public final r2_2 tabIndex;
    public final r2_2 isLoading;
    public final j2_2 events;

    public DaldatixProfileViewModel() {
        super(0);
        // Starts as null, so readers must cope with having no current item before one is set.
        this.currentItem = kotlinx.coroutines.flow.i_2.c(null);
        this.tabIndex = kotlinx.coroutines.flow.i_2.c(0);
        this.isLoading = kotlinx.coroutines.flow.i_2.c(Boolean.FALSE);
        this.events = kotlinx.coroutines.flow.i_2.b(0, 0, null, 7);
    }

    public final void didClickBack() {
        kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(this), dispatchers.context(), null,
                new DaldatixProfile$ViewModel$didClickBackButton$1(this, null), 2);
    }

    /**
     * Only passes the tab to the coroutine; this method does not write tabIndex itself.
     */
    public final void onTabSwitch(int tab) {
        kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(this), dispatchers.context(), null,
                new DaldatixProfile$ViewModel$didTabSwitch$1(this, tab, null), 2);
    }

    public final void onInitialized() {
        kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(this), dispatchers.context(), null,
                new DaldatixProfile$ViewModel$onInitialized$1(this, null), 2);
    }

    public final r2_2 currentItem;
}
