/*
 * Shows gender labels as a single-choice list and checks the row whose value matches the stored
 * preference. A tap launches a coroutine in the fragment's lifecycleScope that uploads the
 * matching value. Only after the upload returns is the value stored, a toast shown and the page
 * popped. A failure shows the error message and leaves both the page and the stored value as they
 * were.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.uploadGender
import com.tormevia.nmg.utils.AppPreferences
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The gender page of the settings tab: the user picks a gender, which is sent with the profile
 * update and kept.
 */
class GenderPage : Fragment(R.layout.fragment_setting_choice) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_text).setText(R.string.settings_gender_title)
        view.findViewById<View>(R.id.back_button).setOnClickListener { parentFragmentManager.popBackStack() }
        val preferences = AppPreferences(requireContext())
        // Values and labels are parallel arrays: a row's position indexes both, so they must have
        // the same length and order.
        val values = resources.getStringArray(R.array.settings_gender_values)
        val listView = view.findViewById<ListView>(R.id.list_view)
        listView.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_single_choice,
            resources.getStringArray(R.array.settings_gender_labels)
        )
        // With values [m, f] and a stored f, row 1 is checked. A stored value that is absent or
        // not in the array gives -1, and no row is checked.
        values.indexOf(preferences.getPreference(KEY_GENDER)).takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
        listView.setOnItemClickListener { _, _, position, _ ->
            val gender = values[position]
            // The choice is kept once the server has taken it; the page then closes.
            lifecycleScope.launch {
                try {
                    RepositoryImp().uploadGender(NmgApplication.getInstance().userId, gender)
                    // Reached only if the upload did not throw, so the stored gender changes only
                    // once the server has taken it.
                    preferences.putPreference(KEY_GENDER, gender)
                    Toast.makeText(requireContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show()
                    parentFragmentManager.popBackStack()
                } catch (e: Exception) {
                    // Rethrowing lets the coroutine cancel normally when the page goes away,
                    // without an error toast.
                    if (e is CancellationException) throw e
                    // An exception with no message shows the text null.
                    Toast.makeText(requireContext(), "${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * The same key is read to preselect a row and written on save.
         */
        private const val KEY_GENDER = "gender"

        @JvmStatic
        fun newInstance() = GenderPage()
    }
}
