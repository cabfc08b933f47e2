/*
 * Shows a tabbed profile screen whose content this class builds itself in onCreate. It inflates
 * TabbedPagerBinding, then runs setupViews to set the title, back action and pager, then runs
 * initData to start collecting from the view model. Because binding is lateinit, setupViews and
 * initData must run only after the inflate. The collectors and the page-change listener get an
 * integer tag, 0 or 1, which tells apart the streams they handle.
 */
package com.tormevia.nmg.activity.daldatix

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.utils.calls.CommonUtils
import app.databinding.TabbedPagerBinding
import hk.gotrip.mobileapp.R

class DaldatixProfileActivity : BaseViewModelActivity<com.tormevia.nmg.viewmodel.DaldatixProfileViewModel>() {
    override fun getScreenPath(): String {
        return ""
    }

    override fun getLayoutId(): Int =
        R.layout.activity_daldatix_profile
    /**
     * onCreate reads this flag; it is always true here, so the inflate, setupViews and initData
     * always run.
     */
    override val deferContent = true
    lateinit var binding: TabbedPagerBinding

    fun initData() {
        // The same collector class takes both streams. Tag 0 is for events and tag 1 is for
        // tabIndex.
        CommonUtils.collectWhenStarted(this, viewModel.events,
            DaldatixProfileCollector(this, 0)
        )
        CommonUtils.collectWhenStarted(this, viewModel.tabIndex,
            DaldatixProfileCollector(this, 1)
        )
        viewModel.onInitialized()
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        // Bound layout expressions need a lifecycle owner before they can observe LiveData values.
        binding.lifecycleOwner = this
        (this.binding.tabLayout.titleView as TextView).text =
            "daldaTix 美評個人檔案"
        (this.binding.tabLayout.titleView as TextView).setTypeface(null, Typeface.BOLD)
        (this.binding.tabLayout.subtitleLayout as RelativeLayout).visibility = View.GONE
        CommonUtils.setClickListenerWithExtras(this.binding.tabLayout.backLayout as RelativeLayout, { viewModel.didClickBack() }, CommonUtils.createBackBundle())
        // Keeps up to two pages on each side of the current page alive when they are off screen.
        this.binding.viewPager.offscreenPageLimit = 2
        this.binding.viewPager.adapter = DaldatixPagerAdapter(this.supportFragmentManager)
        CommonUtils.addPageChangeCallback(this.binding.viewPager,
            DaldatixPageChangeListener(this, 1)
        )
    }

    override fun getViewModelClass():
            Class<com.tormevia.nmg.viewmodel.DaldatixProfileViewModel> {
        return com.tormevia.nmg.viewmodel.DaldatixProfileViewModel::class.java
    }

    override fun getLink(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (deferContent) {
            binding =
                TabbedPagerBinding.inflate(
                    layoutInflater
                )
            setContentView(binding.root)
            setupViews()
            initData()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
