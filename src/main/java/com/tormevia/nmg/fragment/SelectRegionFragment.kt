/*
 * Shows the region setting as a single-choice list of the settings_regions string array. On open
 * it marks the stored region, if any. A tap stores the chosen region's string under "region" and
 * pops back to the previous screen.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tormevia.nmg.utils.AppPreferences
import hk.gotrip.mobileapp.R

/**
 * The region page of the settings tab: lists the regions and keeps the one the user picks.
 */
class SelectRegionFragment : Fragment(R.layout.fragment_setting_choice) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_text).setText(R.string.settings_region_title)
        view.findViewById<View>(R.id.back_button).setOnClickListener { parentFragmentManager.popBackStack() }
        // AppPreferences is built on the fragment's context, which requireContext needs to be
        // attached.
        val preferences = AppPreferences(requireContext())
        val regions = resources.getStringArray(R.array.settings_regions)
        val listView = view.findViewById<ListView>(R.id.list_view)
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, regions)
        // indexOf gives -1 when nothing is stored or the stored text is no longer in the array. In
        // that case no row is checked.
        regions.indexOf(preferences.getPreference(KEY_REGION)).takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
        listView.setOnItemClickListener { _, _, position, _ ->
            preferences.putPreference(KEY_REGION, regions[position])
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val KEY_REGION = "region"

        /**
         * Lets Java callers use SelectRegionFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = SelectRegionFragment()
    }
}
