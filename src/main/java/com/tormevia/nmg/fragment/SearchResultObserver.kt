/*
 * Function object that reacts to a nullable Boolean: type 0 treats the owner as a HomeTabFragment
 * and shows or hides its swipe-refresh layout, any other type treats it as a SearchPage and sets
 * whether its result adapter has a footer.
 */
package com.tormevia.nmg.fragment

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SearchResultObserver(
    val owner: BaseViewModelFragment<*>,
    val type:Int
) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        when (type) {
            0 -> {
                // A null value throws here; true shows the layout, false hides it, and both stop
                // the spinner.
                if (t!!) {
                    ((this.owner as HomeTabFragment).binding.swipeRefreshLayout as SwipeRefreshLayout).visibility =
                        View.VISIBLE
                    ((this.owner as HomeTabFragment).binding.swipeRefreshLayout as SwipeRefreshLayout).setRefreshing(false)
                } else {
                    ((this.owner as HomeTabFragment).binding.swipeRefreshLayout as SwipeRefreshLayout).visibility =
                        View.GONE
                    ((this.owner as HomeTabFragment).binding.swipeRefreshLayout as SwipeRefreshLayout).setRefreshing(false)
                }
            }
            else -> {
                (owner as SearchPage).resultAdapter.hasFooter = t!!
            }


        }
    }
}
