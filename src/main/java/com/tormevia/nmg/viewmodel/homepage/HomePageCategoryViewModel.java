/*
 * Holds home page category state as LiveData for a UI to observe: category lists with bubbles,
 * tabs, products, an error message, loading and visibility flags, the current category pair and a
 * tab-reset flag. The repository and preferences come from the caller rather than being created
 * here. loadCategory passes this instance to
 * HomePageCategoryViewModelLoadCategoryKt.requestCategories.
 */
package com.tormevia.nmg.viewmodel.homepage;

import androidx.lifecycle.MutableLiveData;

import com.tormevia.nmg.model.CategoriesWithBubblesData;
import com.tormevia.nmg.model.CategoryData;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.utils.AppPreferences;
import com.tormevia.nmg.viewmodel.BaseViewModel;

import java.util.List;

import kotlin.Pair;

public final class HomePageCategoryViewModel extends BaseViewModel {
    public final AppPreferences dataSource;
    public final MutableLiveData productList;
    public final RepositoryImp api;
    public final MutableLiveData<List<CategoriesWithBubblesData>> categoryList;
    public final MutableLiveData<List<CategoryData>> tabList;
    public final MutableLiveData<String> errorMessage;
    /**
     * Starts false, so categories are hidden until something sets it.
     */
    public final MutableLiveData<Boolean> showCategories = new MutableLiveData<>(false);
    /**
     * Starts with no value, so observers are not called until it is first set.
     */
    public final MutableLiveData<Pair<Integer, Integer>> currentCategory = new MutableLiveData<>();
    /**
     * Starts true, unlike showCategories.
     */
    public final MutableLiveData<Boolean> resetTabs = new MutableLiveData<>(true);
    public final MutableLiveData isLoading;

    public HomePageCategoryViewModel(RepositoryImp repositoryImp, AppPreferences appPreferences) {
        super(0);
        this.dataSource = appPreferences;
        this.api = repositoryImp;
        this.categoryList = new MutableLiveData<>();
        this.tabList = new MutableLiveData<>();
        this.productList = new MutableLiveData();
        this.errorMessage = new MutableLiveData<>();
        // Starts false; raw-typed like productList, so any value type can be posted.
        this.isLoading = new MutableLiveData(false);
    }

    public final void loadCategory() {
        HomePageCategoryViewModelLoadCategoryKt.requestCategories(this);
    }
}
