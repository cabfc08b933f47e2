/*
 * Shows one user's profile for the user id passed in the intent extra "INTENT_DATA_USER_ID": the
 * id goes to the view model, to the review pager adapter and into the screen path. onCreate
 * inflates the binding, then calls setupViews before setupListeners. setupViews wires the header's
 * back and share buttons and the pager. setupListeners starts the view model's initial load, then
 * collects its profile and selectedTab flows in coroutines tied to the activity's lifecycle.
 */
package com.tormevia.nmg.activity.daldatix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel
import app.databinding.DaldatixMemberProfileBinding
import hk.gotrip.mobileapp.R
import com.tormevia.nmg.utils.AppUtils
import kotlinx.coroutines.launch

class DaldatixKolProfileActivity : BaseViewModelActivity<DaldatixMemberProfileViewModel>() {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Opens the KOL profile of userId.
         */
        @JvmStatic
        fun start(context: Context, userId: String) {
            // The extra key here must match the one read back in getScreenPath and setupViews, or
            // the screen opens with an empty user id.
            context.startActivity(Intent(context, DaldatixKolProfileActivity::class.java).putExtra("INTENT_DATA_USER_ID", userId))
        }
    }

    /**
     * Assigned only inside onCreate's binding branch; as a lateinit property, reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DaldatixMemberProfileBinding
    /**
     * Fixed at true, so onCreate's binding branch runs on every creation.
     */
    private val useBinding: Boolean = true

    override fun getScreenPath(): String {
        // A missing user id extra becomes an empty string, so the path is "/daldatix/profile/" with
        // no id; id "42" gives "/daldatix/profile/42".
        val userId = intent.getStringExtra("INTENT_DATA_USER_ID") ?: ""
        return String.format("/daldatix/profile/%s", userId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daldatix_kol_profile_detail
    }

    override fun shouldSetContentView(): Boolean = useBinding

    override fun getViewModelClass(): Class<DaldatixMemberProfileViewModel> {
        return DaldatixMemberProfileViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views and data are set up only on this branch; setupViews runs before setupListeners so
        // userId is already on the view model when initLoad runs.
        if (useBinding) {
            val binding = DaldatixMemberProfileBinding.inflate(layoutInflater)
            mBinding = binding
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
    }

    override fun setupViews() {
        val userId = intent.getStringExtra("INTENT_DATA_USER_ID") ?: ""
        viewModel.userId = userId
        viewModel.exhausted = true

        // Giving the binding a lifecycle owner lets LiveData used in layout expressions update as
        // the activity's lifecycle allows.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        // Set up header buttons
        mBinding.header.backButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                finish()
            }
        }
        mBinding.header.shareActionBtn.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // Reads whatever profile is bound at click time: before one is set the click does
                // nothing, and a null title or link is shared as an empty string.
                val detail = mBinding.profile
                if (detail != null) {
                    AppUtils.shareText(
                        context,
                        detail.share_title.orEmpty(),
                        detail.share_link.orEmpty(),
                    )
                }
            }
        }

        // Set up ViewPager
        mBinding.viewPager.offscreenPageLimit = 2
        // The adapter gets the same user id as the view model.
        val adapter = DaldatixReviewPagerAdapter(supportFragmentManager)
        adapter.userId = userId
        mBinding.viewPager.adapter = adapter
        // The listener gets this activity and 0 as its two arguments.
        mBinding.viewPager.addOnPageChangeListener(DaldatixPageChangeListener(this, 0))
    }

    override fun setupListeners() {
        // The load is started before the collectors are launched.
        viewModel.initLoad()

        lifecycleScope.launch {
            // Both flows use the same collector class, told apart only by the second argument: 0
            // here, 1 for selectedTab.
            viewModel.profile.collect(DaldatixKolProfileCollector(this@DaldatixKolProfileActivity, 0))
        }

        lifecycleScope.launch {
            viewModel.selectedTab.collect(DaldatixKolProfileCollector(this@DaldatixKolProfileActivity, 1))
        }
    }

    /**
     * Returns an empty string for every profile, whatever the user id.
     */
    override fun getLink(): String = ""
}
