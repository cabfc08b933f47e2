package com.tormevia.nmg.viewmodel.daldatix;

import com.tormevia.nmg.activity.daldatix.DaldatixViewModel;
import com.tormevia.nmg.net.RepositoryImp;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Detail state starts as an empty list and loading as false, so collectors always get a value
 * before the first load.
 */
public final class DaldatixEventDetailViewModel extends DaldatixViewModel {
    public final MutableStateFlow<List<Object>> eventDetail;
    public final MutableStateFlow<Boolean> isLoading;
    public final RepositoryImp api;

    public DaldatixEventDetailViewModel() {
        super();
        this.api = new RepositoryImp();
        this.eventDetail = StateFlowKt.MutableStateFlow((List<Object>) (List<?>) EmptyList.INSTANCE);
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * Each call starts a new load in the view model's scope; calls made in a row are not cancelled.
     */
    public final void loadEventDetail(String id) {
        DaldatixEventDetailPageKt.onInitialized(this, id);
    }
}
