/*
 * Returns the host activity's default ViewModelProvider.Factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** activityViewModels 的 factoryProducer：取 Activity 的默认 ViewModelProvider.Factory */
class NewsDetailFragmentSpecialActivityViewModelsDefault3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().getDefaultViewModelProviderFactory()
}
