/*
 * Supplies the fragment itself as view model owner, scoping view models to this fragment.
 */
package com.tormevia.nmg.activity.newsdetail

import androidx.fragment.app.Fragment

/** viewModels 的 ownerProducer：返回 Fragment 自身 */
class NewsDetailFragmentSpecialViewModelsDefault1(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
