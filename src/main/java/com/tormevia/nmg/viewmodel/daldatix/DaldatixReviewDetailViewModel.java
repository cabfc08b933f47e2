/*
 * Holds the state a review detail screen can observe: a list that starts empty and a loading flag
 * that starts false, both as mutable state flows, plus a repository instance of its own. Loading
 * is handed to DaldatixReviewDetailPageKt.onInitialized, which receives this view model and the
 * id.
 */
package com.tormevia.nmg.viewmodel.daldatix;

import com.tormevia.nmg.activity.daldatix.DaldatixViewModel;
import com.tormevia.nmg.net.RepositoryImp;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DaldatixReviewDetailViewModel extends DaldatixViewModel {
    public final MutableStateFlow<List<Object>> reviewDetail;
    public final MutableStateFlow<Boolean> isLoading;
    public final RepositoryImp api;

    public DaldatixReviewDetailViewModel() {
        super();
        this.api = new RepositoryImp();
        // The double cast lets Kotlin's shared empty list serve as the initial List<Object> value.
        this.reviewDetail = StateFlowKt.MutableStateFlow((List<Object>) (List<?>) EmptyList.INSTANCE);
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * Each call starts a new load in the view model's scope; earlier loads keep running.
     */
    public final void loadReviewDetail(String id) {
        DaldatixReviewDetailPageKt.onInitialized(this, id);
    }
}
