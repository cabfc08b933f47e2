/*
 * Feeds a two-page pager with one review fragment per page for the same user: page 0 is built with
 * DATA_IS_VIDEO false and page 1 with it true.
 */
package com.tormevia.nmg.activity.daldatix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tormevia.nmg.activity.daldatix.fragments.DaldatixKolReviewFragment

class DaldatixReviewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Must be set before the pager asks for a page, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    override fun getCount() = 2
    override fun getItem(index: Int): Fragment {
        val userId = userId
        return when (index) {
            0 -> {
                // State goes in as fragment arguments, which the fragment keeps across recreation,
                // rather than through a constructor.
                val data = Bundle().also {
                    it.putBoolean("DATA_IS_VIDEO", false)
                    it.putString("DATA_USER_ID", userId)
                }
                DaldatixKolReviewFragment().also { it.arguments = data }
            }
            else -> {
                val data = Bundle().also {
                    it.putBoolean("DATA_IS_VIDEO", true)
                    it.putString("DATA_USER_ID", userId)
                }
                DaldatixKolReviewFragment().also { it.arguments = data }
            }
        }
    }
}
