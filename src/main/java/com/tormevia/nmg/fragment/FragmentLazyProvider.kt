/*
 * Builds an object on demand for a HomeTabFragment: kind 0 returns a new AppPreferences for the
 * fragment's context, and any other kind returns a new HomePageCategoryViewModel wired to a fresh
 * RepositoryImp and its own AppPreferences.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel

class FragmentLazyProvider(val _owner: HomeTabFragment, val kind: Int) :
    () -> Any? {
    override operator fun invoke(): Any? {
        if (0 == kind) {
            val owner1 = _owner
            AppPreferences.Companion
            // requireContext throws if the fragment is not attached, so invoke must only run while
            // it is.
            val context = owner1.requireContext()
            val shared = AppPreferences(context)
            return shared
        }

        val owner1 = _owner
        AppPreferences.Companion
        val context = owner1.requireContext()
        val shared = AppPreferences(context)

        val repository = RepositoryImp()
        return HomePageCategoryViewModel(repository, shared)
    }
}
