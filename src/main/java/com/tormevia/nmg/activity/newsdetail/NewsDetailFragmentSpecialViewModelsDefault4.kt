/*
 * Chooses creation extras in three steps. A non-null result from the given producer wins. Next
 * come the owner's default extras, if the owner implements HasDefaultViewModelProviderFactory.
 * Otherwise CreationExtras.Empty is used.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** viewModels 的 extrasProducer：extrasProducer → owner 的默认 CreationExtras → CreationExtras.Empty */
class NewsDetailFragmentSpecialViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // The owner lazy is not touched when the producer supplies extras, so the owner is only
        // resolved on the fallback paths.
        if (extrasProducer != null) {
            val result = extrasProducer.invoke()
            if (result != null) return result
        }

        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory =
            owner as? HasDefaultViewModelProviderFactory
        // Example: a plain ViewModelStoreOwner without default support fails the safe cast, which
        // yields CreationExtras.Empty.
        return hasDefaultViewModelProviderFactory?.getDefaultViewModelCreationExtras()
            ?: CreationExtras.Empty
    }
}
