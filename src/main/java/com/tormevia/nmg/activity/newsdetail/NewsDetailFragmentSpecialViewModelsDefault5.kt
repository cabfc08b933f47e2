/*
 * Picks the view model factory. It uses the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** viewModels 的 factoryProducer：owner 的默认 Factory，没有时用 Fragment 的默认 Factory */
class NewsDetailFragmentSpecialViewModelsDefault5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory =
            owner as? HasDefaultViewModelProviderFactory
        // The safe cast yields null for owners without default-factory support, which routes to
        // the fragment fallback.
        return hasDefaultViewModelProviderFactory?.getDefaultViewModelProviderFactory()
            ?: fragment.defaultViewModelProviderFactory
    }
}
