/*
 * Supplies the host activity's ViewModelStore, so view models built from it are scoped to the
 * activity; requireActivity throws when the fragment is detached.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** activityViewModels 的 storeProducer：取宿主 Activity 的 ViewModelStore */
class NewsDetailFragmentSpecialActivityViewModelsDefault1(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().getViewModelStore()
}
