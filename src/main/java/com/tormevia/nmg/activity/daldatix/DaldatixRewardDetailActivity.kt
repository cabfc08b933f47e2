/*
 * Shows one reward, picked by the slug extra in the intent, in a vertical RecyclerView below a
 * header with back and share buttons. onCreate inflates the view binding and sets it as content.
 * It then runs setupViews, followed by setupListeners. setupListeners starts collecting the view
 * model's reward detail and loading flows and then asks it to load that slug. Callers open the
 * screen through start with the slug.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsDetailAdapter
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.viewmodel.daldatix.DaldatixRewardDetailViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityDaldatixEventDetailBinding
import kotlinx.coroutines.launch

class DaldatixRewardDetailActivity : DaldatixBaseViewModelActivity<DaldatixRewardDetailViewModel>() {

    lateinit var mBinding: ActivityDaldatixEventDetailBinding
    /**
     * Always true, so onCreate always takes the binding branch and shouldSetContentView always
     * reports true.
     */
    private val useViewBinding = true

    override fun getViewModelClass(): Class<DaldatixRewardDetailViewModel> = DaldatixRewardDetailViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_daldatix_event_detail

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun getLink(): String = ""

    /**
     * A missing extra becomes an empty slug, giving "/daldatix/rewards/"; slug "abc" gives
     * "/daldatix/rewards/abc".
     */
    override public fun getScreenPath(): String {
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        return String.format("/daldatix/rewards/%s", slug)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // mBinding is lateinit and read by setupViews, so it must be assigned before
            // setupViews and setupListeners run.
            mBinding = ActivityDaldatixEventDetailBinding.inflate(layoutInflater)
            // The cast throws if the inflated layout's root is not a LinearLayout.
            val rootView = mBinding.root as LinearLayout
            setContentView(rootView)
            setupViews()
            setupListeners()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // collect suspends for as long as its flow runs, so each flow gets its own
        // lifecycle-scoped coroutine and one never-ending flow cannot hold up the other; both are
        // launched before loadRewardDetail is called.
        lifecycleScope.launch {
            viewModel.rewardDetail.collect(RewardDetailFlowCollector(this@DaldatixRewardDetailActivity, 0))
        }

        lifecycleScope.launch {
            viewModel.isLoading.collect(RewardDetailFlowCollector(this@DaldatixRewardDetailActivity, 1))
        }

        // Reads the same extra as getScreenPath, so a missing slug leads to loading with an empty
        // slug.
        val slug = intent.getStringExtra("INTENT_DATA_SLUG") ?: ""
        viewModel.loadRewardDetail(slug)
    }

    override fun setupViews() {
        val content = mBinding.header
        val backBtn = content.backButton as ImageView
        val shareBtn = content.shareActionBtn as ImageView
        // bindButtons gets the header's back and share views; both casts throw if those views are
        // not ImageViews.
        bindButtons(backBtn, shareBtn)

        // Setup RecyclerView
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts out with an empty NewsDetail.
        val adapter = NewsDetailAdapter(
            NewsDetail()
        , lifecycle, this, null, null, null)
        mBinding.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Opens the reward with this slug.
         */
        @JvmStatic
        fun start(context: Context, slug: String) {
            // Only the slug is passed, under the key that getScreenPath and setupListeners read.
            context.startActivity(Intent(context, DaldatixRewardDetailActivity::class.java).putExtra("INTENT_DATA_SLUG", slug))
        }
    }
}
