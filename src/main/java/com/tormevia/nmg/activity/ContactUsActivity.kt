/*
 * Shows the contact screen with a title, a hidden share button and a back button that finishes the
 * activity, and reports its own path and link for page-view tracking.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.view.View
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityContactUsBinding

class ContactUsActivity : BaseActivity() {
    override fun getScreenPath(): String = "/my-account/contact"

    override fun getLayoutId(): Int = R.layout.activity_contact_us

    override fun setupListeners() = Unit

    override fun setupViews() {
        binding.titleBar.tvTitle.text = "聯絡我們"
        binding.titleBar.rlShare.visibility = View.INVISIBLE
        binding.titleBar.rlBack.setClickListenerWithExtras(
            { finish() },
            createBackBundle()
        )
        AppUtils.packageMigrationMap
    }

    override fun getLink(): String = "account_settings"

    /**
     * Only set in onCreate, and setupViews reads it, so setupViews must run after inflation.
     */
    lateinit var binding: ActivityContactUsBinding


    /**
     * Fixed at true, so BaseActivity.onCreate skips its own setContentView and setup, and this
     * class inflates the binding after super.onCreate returns.
     */
    override val deferContent: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (deferContent) {
            binding = ActivityContactUsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
        }
    }
}
