/*
 * Holds a repository and a lazily built MutableLiveData of tabs; loadData hands this view model to
 * HomeTabVideoViewModelLoadDataKt.loadFeaturedVideo.
 */
package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.net.RepositoryImp;

import kotlin.Lazy;

public final class HomeTabVideoViewModel extends BaseViewModel {
    public final RepositoryImp repository = new RepositoryImp();
    /**
     * The LiveData is created on the first getTabs call.
     */
    public final Lazy tabs = kotlin.LazyKt.lazy(MutableLiveData::new);

    public HomeTabVideoViewModel() {
        super(0);
    }

    public final MutableLiveData getTabs() {
        return (MutableLiveData) this.tabs.getValue();
    }

    public final void loadData() {
        HomeTabVideoViewModelLoadDataKt.loadFeaturedVideo(this);
    }
}
