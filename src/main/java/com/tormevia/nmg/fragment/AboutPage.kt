/*
 * Sets the page title and makes back pop the parent fragment manager's back stack. It then fills
 * tv_version from settings_about_version with this package's versionName.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import hk.gotrip.mobileapp.R

/**
 * The about page of the settings tab: the app's name and the installed version.
 */
class AboutPage : Fragment(R.layout.fragment_setting_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_text).setText(R.string.settings_about_title)
        view.findViewById<View>(R.id.back_button).setOnClickListener { parentFragmentManager.popBackStack() }
        val context = requireContext()
        // Flags 0 ask only for the basic package info, which includes versionName.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        view.findViewById<TextView>(R.id.tv_version).text = getString(R.string.settings_about_version, versionName)
    }

    companion object {
        /**
         * Lets Java callers write AboutPage.newInstance().
         */
        @JvmStatic
        fun newInstance() = AboutPage()
    }
}
