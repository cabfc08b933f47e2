/*
 * Shows a member's profile with a list of reviews. Once the base class has run its onCreate, the
 * activity inflates its own binding and wires three things to the view model: the back button, a
 * vertical review list with load-more, and pull-to-refresh. It then passes the user id and a flag
 * from the intent to the view model and starts the first load. Four view model flows are each
 * collected into a collector told apart by an integer from 0 to 3.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel
import app.databinding.DaldatixListBinding
import hk.gotrip.mobileapp.R

class DaldatixMemberProfileActivity :
    BaseViewModelActivity<DaldatixMemberProfileViewModel>() {

    /**
     * A user id of "42" gives "/daldatix/profile/42"; a missing extra gives "/daldatix/profile/".
     */
    override fun getScreenPath(): String {
        return String.format(
            "/daldatix/profile/%s",
            intent.getStringExtra("INTENT_DATA_USER_ID") ?: ""
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_daldatix_memeber_profile_detail

    override fun getViewModelClass(): Class<DaldatixMemberProfileViewModel> =
        DaldatixMemberProfileViewModel::class.java

    /**
     * Because this is true, the branch in onCreate runs on every creation, so this activity sets
     * its own content view.
     */
    override val deferContent: Boolean = true

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DaldatixListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (deferContent) {
            // The binding is assigned before setupViews and setupListeners, which read the lateinit
            // mBinding and would throw if it were unset.
            mBinding = DaldatixListBinding.inflate(layoutInflater)
            setContentView(mBinding.root)
            setupViews()
            setupListeners()
        }
    }

    override fun setupViews() {
        intent.getBooleanExtra("INTENT_DATA_IS_KOL", false)
        mBinding.headerBinding.backButton.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // first.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = DaldatixMemberReviewAdapter(supportFragmentManager)

            // The view model receives the RecyclerView itself, so it can watch the list's
            // scrolling for load-more.
            viewModel.attachLoadMoreListener(this)
        }

        viewModel.attachRefreshListener(mBinding.swipeRefreshLayout)
    }

    override fun setupListeners() {
        val isKol = intent.getBooleanExtra("INTENT_DATA_IS_KOL", false)
        val userId = intent.getStringExtra("INTENT_DATA_USER_ID") ?: ""

        viewModel.run {
            this.userId = userId
            // The start helper always puts false, so screens opened through it begin with
            // exhausted set to false.
            exhausted = isKol

            // userId and exhausted are assigned just above, so they are already set when this
            // first load runs.
            initLoad()

            // Each flow gets its own coroutine because collect suspends until its flow completes.
            // launchWhenStarted pauses collection while the activity is below STARTED.
            lifecycleScope.launchWhenStarted {
                viewModel.profile.collect(DaldatixMemberProfileCollector(this@DaldatixMemberProfileActivity, 0))
            }

            lifecycleScope.launchWhenStarted {
                viewModel.items.collect(DaldatixMemberProfileCollector(this@DaldatixMemberProfileActivity, 1))
            }

            lifecycleScope.launchWhenStarted {
                viewModel.refreshingState.collect(DaldatixMemberProfileCollector(this@DaldatixMemberProfileActivity, 3))
            }

            lifecycleScope.launchWhenStarted {
                viewModel.loadingState.collect(DaldatixMemberProfileCollector(this@DaldatixMemberProfileActivity, 2))
            }
        }
    }

    override fun getLink(): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, DaldatixMemberProfileActivity::class.java)
            intent.putExtra("INTENT_DATA_USER_ID", userId)
            intent.putExtra("INTENT_DATA_IS_KOL", false)
            context.startActivity(intent)
        }
    }
}
