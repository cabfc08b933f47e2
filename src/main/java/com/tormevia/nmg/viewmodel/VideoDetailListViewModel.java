/*
 * Pages a video detail list. loadMore and refresh both launch VideoDetailListViewModel$loadDatas$1
 * with this view model and keep the job in loadJob. refresh also empties list, cancels any running
 * load and goes back to page 0.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.g1_2;

public final class VideoDetailListViewModel extends BaseViewModel {
    public final RepositoryImp events = new RepositoryImp();

    public final t0_2 list;

    public int page = 0;

    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;

    public VideoDetailListViewModel() {
        super(0);
        this.list = new t0_2();
    }

    public final void loadMore() {
        // Once set, every further call returns at once until isLoadingMore is set back to false.
        if (this.isLoadingMore) {
            return;
        }
        this.isLoadingMore = true;
        this.loadJob = launch(new VideoDetailListViewModel$loadDatas$1(this, null));
    }

    public final void refresh() {
        this.isRefreshing = true;
        // The list is emptied before the old job is cancelled and page reset, so the screen shows
        // no stale items during the refresh.
        this.list.j(EmptyList.INSTANCE);
        g1_2 job = this.loadJob;
        if (job != null) {
            job.b(null);
        }
        this.page = 0;
        // The refresh job is stored in loadJob, so a later refresh cancels it.
        this.loadJob = launch(new VideoDetailListViewModel$loadDatas$1(this, null));
    }

    public kotlinx.coroutines.e0_2 loadJob;
    public int lastLoadedPage = -1;
}
