/*
 * Keeps paged subscription history. loadPage hands the page to
 * SubsHistoryViewModelLoadDataKt.loadData and returns its Job, and refresh restarts from page 0.
 * data, loading and error are the same LiveData objects as dataState, loadingState and errorState,
 * under second names.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.net.RepositoryImp;

import com.tormevia.nmg.model.subscrpition.HistoryWrapper;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Job;

public final class SubsHistoryViewModel extends ViewModel {
    /**
     * Read only by refresh, which cancels it before loading again; refresh drops the Job returned
     * by loadPage rather than storing it here.
     */
    public Job loadJob;
    public final RepositoryImp events;
    public final MutableLiveData<List<HistoryWrapper>> dataState;
    public final MutableLiveData<List<HistoryWrapper>> data;
    public final MutableLiveData<Boolean> loadingState;

    /**
     * Starts at 1; refresh sets it to 0 and loads that page.
     */
    public int page = 1;

    public SubsHistoryViewModel() {
        this.dataState = new MutableLiveData<>();
        this.data = this.dataState;
        this.loadingState = new MutableLiveData<>();
        this.loading = this.loadingState;
        this.errorState = new MutableLiveData<>();
        this.error = this.errorState;
        this.events = new RepositoryImp();
        this.page = 1;
        this.cache = new HashMap<>();
    }

    public final Job loadPage(int page) {
        return SubsHistoryViewModelLoadDataKt.loadData(this, page);
    }

    public final void refresh() {
        // The loading flag is raised and the old job cancelled before the page resets, so the
        // earlier load does not keep running next to the new one.
        this.loadingState.setValue(Boolean.TRUE);
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // The error flag is cleared before the new load starts.
        this.page = 0;
        this.errorState.setValue(Boolean.FALSE);
        loadPage(this.page);
    }

    public boolean hasMore;
    /**
     * Set while a page loads after the list's end was reached, so one load runs at a time.
     */
    public boolean isLoadMore;
    public final MutableLiveData<Boolean> errorState;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> error;
    public final HashMap cache;
}
