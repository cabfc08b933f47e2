package com.tormevia.nmg.viewmodel.daldatix;

import androidx.lifecycle.q_2;

import com.tormevia.nmg.activity.daldatix.DaldatixViewModel;
import com.tormevia.nmg.net.MapCampaignApiService;
import com.tormevia.nmg.net.RepositoryImp;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.r2_2;

/**
 * Detail state starts as an empty list and loading as false, so collectors always get a value
 * before the first load.
 */
public final class DaldatixEventDetailViewModel extends DaldatixViewModel {
    public final r2_2 eventDetail;
    public final r2_2 isLoading;
    public final MapCampaignApiService api;

    public DaldatixEventDetailViewModel() {
        RepositoryImp repositoryImp = new RepositoryImp();
        super();
        this.api = repositoryImp;
        this.eventDetail = i_2.c(EmptyList.INSTANCE);
        this.isLoading = i_2.c(Boolean.FALSE);
    }

    /**
     * Each call starts a new load on the IO dispatcher; calls made in a row are not cancelled.
     */
    public final void loadEventDetail(String id) {
        a0_2.A(q_2.m(this), this.dispatchers.getIoDispatcher(), null,
                new DaldatixEventDetailPage$ViewModel$onInitialized$1(this, id, null), 2);
    }
}
