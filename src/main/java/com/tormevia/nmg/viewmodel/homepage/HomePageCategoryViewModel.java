package com.tormevia.nmg.viewmodel.homepage;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.utils.AppPreferences;
import com.tormevia.nmg.viewmodel.BaseViewModel;

/**
 * Holds the home page category screen state as live data; loading starts as false, so observers
 * never see a null loading flag.
 */
public final class HomePageCategoryViewModel extends BaseViewModel {
    public final AppPreferences dataSource;
    public final MutableLiveData productList;
    public final RepositoryImp api;
    public final MutableLiveData categoryList;
    public final MutableLiveData tabList;
    public final MutableLiveData errorMessage;
    public final MutableLiveData isLoading;

    public HomePageCategoryViewModel(RepositoryImp repositoryImp, AppPreferences appPreferences) {
        super(0);
        this.dataSource = appPreferences;
        this.api = repositoryImp;
        this.categoryList = new MutableLiveData();
        this.tabList = new MutableLiveData();
        this.productList = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.isLoading = new MutableLiveData(false);
    }

    /**
     * The work runs in the view model's own launch scope, so it ends when the view model is
     * cleared.
     */
    public final void loadCategory() {
        this.launch(new CategoryTabViewModel$loadCategory$1(this, null));
    }
}
