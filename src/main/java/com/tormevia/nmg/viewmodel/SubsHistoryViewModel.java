package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import java.util.HashMap;

import kotlinx.coroutines.g1_2;

public final class SubsHistoryViewModel extends ViewModel {
    public kotlinx.coroutines.e0_2 loadJob;
    public final RepositoryImp events;
    public final t0_2 dataState;
    public final t0_2 data;
    public final t0_2 loadingState;

    public int page = 1;

    public SubsHistoryViewModel() {
        this.dataState = new t0_2();
        // The public and backing names refer to the same holder, so a post to one is seen through
        // the other.
        this.data = this.dataState;
        this.loadingState = new t0_2();
        this.loading = this.loadingState;
        this.errorState = new t0_2();
        this.error = this.errorState;
        this.events = new RepositoryImp();
        this.page = 1;
        // The cache is kept for the lifetime of the view model.
        this.cache = new HashMap<>();
    }

    public final kotlinx.coroutines.e0_2 loadPage(int page) {
        // The value 3 is the flags mask for the two defaulted arguments passed as null and
        // skipped.
        return kotlinx.coroutines.a0_2.f(androidx.lifecycle.q_2.m(this), null,
                new SubsHistoryViewModel$loadData$1(page, this, null), 3);
    }

    /**
     * Order matters: loading is shown first, any running load is cancelled, then the page is reset
     * and errors cleared before page 0 is requested.
     */
    public final void refresh() {
        this.loadingState.k(Boolean.TRUE);
        g1_2 job = this.loadJob;
        if (job != null) {
            job.b(null);
        }
        // Refresh restarts from page 0 although the field starts at 1.
        this.page = 0;
        this.errorState.k(Boolean.FALSE);
        loadPage(this.page);
    }

    public boolean hasMore;
    public final t0_2 errorState;
    public final t0_2 loading;
    public final t0_2 error;
    public final HashMap cache;
}
