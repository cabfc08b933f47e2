/*
 * Uses the caller's extras when a producer is given and returns non-null. If the producer is null
 * or returns null, it falls back to the activity's default CreationExtras.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** activityViewModels 的 extrasProducer：优先使用传入的 extrasProducer，否则取 Activity 的默认 CreationExtras */
class NewsDetailFragmentSpecialActivityViewModelsDefault2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().getDefaultViewModelCreationExtras()
}
