/*
 * Copies the loading flag into the fragment's list adapter, then calls a_5.b() on it.
 */
package com.tormevia.nmg.fragment

// MARK: - Build list
class CreateListAdapterCallback(private val fragment: HomeTabFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.listAdpater.loading = p1
        fragment.listAdpater.a_5.b()
    }
}
