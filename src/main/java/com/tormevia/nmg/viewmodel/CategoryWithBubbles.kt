/*
 * Exposes the categories-with-bubbles request on SplashViewModel, returning the repository's
 * ResponseData unchanged; the cast throws ClassCastException unless apiService is a RepositoryImp.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.CategoriesWithBubblesData
import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.net.RepositoryImp

internal suspend fun SplashViewModel.categoryWithBubbles(): ResponseData<List<CategoriesWithBubblesData>> {

    return (apiService as RepositoryImp).getCategoriesWithBubbles()

}
