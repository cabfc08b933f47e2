/*
 * Refreshes a magazine list. startRefresh first decides whether to run at all. It then marks the
 * list refreshing and empty, clears items, and launches MagazineViewModelLoadKt.loadMagazines with
 * this view model. isRefreshing and emptyVisible are the same objects as refreshing and showEmpty.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.model.magazine.MagazineWrapper;
import com.tormevia.nmg.net.RepositoryImp;

import java.util.Date;
import java.util.List;

import kotlin.collections.EmptyList;

public final class MagazineViewModel extends BaseViewModel {
    public final RepositoryImp events;
    public final MutableLiveData<Boolean> refreshing;
    public final MutableLiveData<List<MagazineWrapper>> items;
    public final MutableLiveData<Boolean> showEmpty;
    public final MutableLiveData<Boolean> isRefreshing;
    public final MutableLiveData<Boolean> emptyVisible;
    /** Whether the signed-in user holds a valid subscription, as the last refresh found it. */
    public final MutableLiveData<Boolean> isSubscribed = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Written only by forced refreshes and null until the first one, so before that no refresh is
     * skipped.
     */
    public Date lastRefreshTime = null;

    public MagazineViewModel() {
        super(0);
        this.events = new RepositoryImp();
        this.refreshing = new MutableLiveData<>(Boolean.FALSE);
        this.isRefreshing = this.refreshing;
        this.items = new MutableLiveData<>(EmptyList.INSTANCE);
        this.showEmpty = new MutableLiveData<>(Boolean.TRUE);
        this.emptyVisible = this.showEmpty;
    }

    public final void startRefresh(boolean force) {
        if (force) {
            this.lastRefreshTime = new Date();
        } else {
            // A non-forced refresh is skipped within one minute of the last forced one.
            Date date = this.lastRefreshTime;
            // Example: a non-forced call 45000 ms after a forced one returns early, while one
            // 61000 ms after it goes ahead; non-forced calls never move this time.
            if (date != null && new Date().getTime() - date.getTime() < 60000L) {
                return;
            }
        }
        // Uses setValue, so startRefresh has to be called on the main thread.
        MutableLiveData<Boolean> refreshing = this.refreshing;
        Boolean value = Boolean.TRUE;
        refreshing.setValue(value);
        // Items are cleared before the load starts, so the old list is not shown while refreshing.
        this.items.setValue(EmptyList.INSTANCE);
        this.showEmpty.setValue(value);
        launch((scope, continuation) -> MagazineViewModelLoadKt.loadMagazines(this, continuation));
    }
}
