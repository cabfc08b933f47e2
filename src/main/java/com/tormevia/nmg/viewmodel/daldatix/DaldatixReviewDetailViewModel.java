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
 * Review detail starts as an empty list and loading as false, so collectors get a value before any
 * load.
 */
public final class DaldatixReviewDetailViewModel extends DaldatixViewModel {
    public final r2_2 reviewDetail;
    public final r2_2 isLoading;
    public final MapCampaignApiService api;

    public DaldatixReviewDetailViewModel() {
        RepositoryImp repositoryImp = new RepositoryImp();
        super();
        this.api = repositoryImp;
        this.reviewDetail = i_2.c(EmptyList.INSTANCE);
        this.isLoading = i_2.c(Boolean.FALSE);
    }

    /**
     * Each call starts a new load on the IO dispatcher; earlier loads keep running.
     */
    public final void loadReviewDetail(String id) {
        a0_2.A(q_2.m(this), this.dispatchers.getIoDispatcher(), null,
                new DaldatixReviewDetailPage$ViewModel$onInitialized$1(this, id, null), 2);
    }
}
