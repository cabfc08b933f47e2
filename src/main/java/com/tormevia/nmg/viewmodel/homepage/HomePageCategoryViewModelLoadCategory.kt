package com.tormevia.nmg.viewmodel.homepage

import com.google.gson.Gson
import com.tormevia.nmg.model.CategoryData
import kotlinx.coroutines.Job

/**
 * Loads the categories with their bubbles: categoryList feeds the bubble rows, tabList the
 * category pages, and the cached categoryJsons are replaced only by a non-empty list.
 */
fun HomePageCategoryViewModel.requestCategories(): Job = launchRequest {
    isLoading.value = true
    val response = api.getCategoriesWithBubbles()
    val categories = response.data
    // Only a non-empty list replaces the cached JSON and both lists. An empty or missing list
    // leaves them as they were, and the error message is shown only then.
    if (!categories.isNullOrEmpty()) {
        dataSource.categoryJsons = Gson().toJson(categories)
        categoryList.value = categories
        tabList.value = categories.map { CategoryData(it.id, it.name, it.item_type, false, it.show_bubble) }
    } else if (!response.error?.message.isNullOrEmpty()) {
        errorMessage.value = response.error.message
    }
    isLoading.value = false
}
