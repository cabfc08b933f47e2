/*
 * Holds the observable state of a category tab: a loading flag, the category list and the selected
 * position, along with the preferences it was built with.
 */
package com.tormevia.nmg.viewmodel.homepage;

import com.tormevia.nmg.model.CategoryData;
import com.tormevia.nmg.viewmodel.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.tormevia.nmg.utils.AppPreferences;

public final class CategoryTabViewModel extends BaseViewModel {

    /**
     * Has no initial value, so observers receive nothing until a value is set or posted.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<List<CategoryData>> categories = new MutableLiveData<>();

    /**
     * Starts at index 0 rather than empty, so a new observer gets a position right away.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(0);

    public final AppPreferences preferences;

    public CategoryTabViewModel(AppPreferences preferences) {

        this.preferences = preferences;
    }
}
