package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import java.util.Date;

import kotlin.collections.EmptyList;

public final class MagazineViewModel extends BaseViewModel {
    public final RepositoryImp events;
    public final t0_2 refreshing;
    public final t0_2 items;
    public final t0_2 showEmpty;
    public final t0_2 isRefreshing;
    public final t0_2 emptyVisible;

    /**
     * Null means no forced refresh has happened yet, so the first non-forced call always runs.
     */
    public Date lastRefreshTime = null;

    public MagazineViewModel() {
        super(0);
        this.events = new RepositoryImp();
        this.refreshing = new t0_2(Boolean.FALSE);
        this.isRefreshing = this.refreshing;
        this.items = new t0_2(EmptyList.INSTANCE);
        this.showEmpty = new t0_2(Boolean.TRUE);
        this.emptyVisible = this.showEmpty;
    }

    public final void startRefresh(boolean force) {
        if (force) {
            this.lastRefreshTime = new Date();
        } else {
            // A non-forced refresh is skipped within one minute of the last forced one.
            Date date = this.lastRefreshTime;
            // Example: a forced refresh at 12:00:00 makes a non-forced call at 12:00:59 return
            // early, while one at 12:01:00 runs.
            if (date != null && new Date().getTime() - date.getTime() < 60000L) {
                return;
            }
        }
        t0_2 refreshing = this.refreshing;
        Boolean value = Boolean.TRUE;
        refreshing.k(value);
        // Items are cleared and the empty view shown before the load, so the old list is never
        // visible during refresh.
        this.items.k(EmptyList.INSTANCE);
        this.showEmpty.k(value);
        launch(new MagazineViewModel$startRefresh$2(this, null));
    }
}
