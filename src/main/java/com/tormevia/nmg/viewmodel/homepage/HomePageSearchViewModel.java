package com.tormevia.nmg.viewmodel.homepage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.q_2;

import com.tormevia.nmg.net.MapCampaignApiService;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.utils.AdConfigProvider;
import com.tormevia.nmg.viewmodel.BaseViewModel;

import dispatcher.DispatcherProviderImpl;

import java.util.ArrayList;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.o1;

/**
 * Backs a home page search box with LiveData for the search text, search hint and a searching
 * flag, plus a keyword list. Its RepositoryImp API and its DispatcherProviderImpl keyword source
 * are both created here, so the view model takes no constructor arguments. loadKeyWords runs its
 * work through the base class's launch. startAutoChangeSearchText builds a job from a task given
 * this view model and a 2000 ms period, on the keyword source's IO dispatcher, and stores it in
 * searchJob, the same field that onCleared acts on.
 */
public final class HomePageSearchViewModel extends BaseViewModel {
    public final MutableLiveData searchText;
    public final MutableLiveData isSearching;
    public final AdConfigProvider keywordSource;
    public final MutableLiveData searchHint;
    public final MapCampaignApiService api;
    public final ArrayList keywords;
    /**
     * Set in this class only by startAutoChangeSearchText, and null until its first call.
     */
    public o1 searchJob;

    public HomePageSearchViewModel() {
        super(0);
        RepositoryImp repositoryImp = new RepositoryImp();
        // One DispatcherProviderImpl serves both as keyword source and, through getIoDispatcher,
        // as the dispatcher for the hint job.
        AdConfigProvider adConfigProvider = new DispatcherProviderImpl();
        this.api = repositoryImp;
        this.keywordSource = adConfigProvider;
        this.keywords = new ArrayList<>();
        this.searchText = new MutableLiveData();
        this.searchHint = new MutableLiveData();
        this.isSearching = new MutableLiveData();
    }

    @Override
    public final void onCleared() {
        g1_2 job = this.searchJob;
        // Null when startAutoChangeSearchText was never called, hence the check.
        if (job != null) {
            job.b(null);
        }
    }

    @Override
    public final AdConfigProvider getKeywordSource() {
        return this.keywordSource;
    }

    /**
     * Hands a new task bound to this view model to the base class's launch.
     */
    public final void loadKeyWords() {
        this.launch(new HomePageSearchViewModel$loadKeyWords$1(this, null));
    }

    public final void startAutoChangeSearchText() {
        g1_2 job = this.searchJob;
        // Any job from an earlier call gets b(null) before the field is overwritten, so after
        // repeated calls only the newest job is referenced.
        if (job != null) {
            job.b(null);
        }
        // Rotates the search hint every 2000 ms
        this.searchJob = a0_2.A(q_2.m(this), this.keywordSource.getIoDispatcher(), null,
                new HomePageSearchViewModel$startAutoChangeSearchText$1(this, 2000L, null), 2);
    }
}
