/*
 * Reads the ViewModelStore of the lazily resolved owner; the first invoke resolves the lazy, and
 * later calls reuse its value.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** viewModels 的 storeProducer：取 owner 的 ViewModelStore */
class NewsDetailFragmentSpecialViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.getViewModelStore()
}
