/*
 * Shows a paid-zone subscription prompt that either sends the reader to the subscription page in
 * the browser or closes. The view model's subscribedLiveData drives the screen: the observer set
 * in setupListeners closes it with RESULT_OK once the value becomes true, and the subscribe button
 * reads the same value to choose its action. Login, logout and subscription-success events from
 * EventBus each ask the view model to fetch that state again. If a fetch sets the value to true,
 * the observer closes the prompt. onCreate must create the binding before setupViews and
 * setupListeners, since both use the lateinit binding.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import app.internal.PaidZoneSubscribeTipsBinding
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.viewmodel.paidzone.PaidZoneSubscribeTipsViewModel
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaidZoneSubscribeTipsActivity : BaseViewModelActivity<PaidZoneSubscribeTipsViewModel>() {
    private val useViewBinding = true
    lateinit var binding: PaidZoneSubscribeTipsBinding

    override fun getScreenPath(): String = ""

    override fun getLayoutId(): Int = R.layout.activity_paid_zone_subscribe_tips

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun setupListeners() {
        viewModel.subscribedLiveData.observe(this) { isSubscribed ->
            if (isSubscribed == true) {
                // Only a true value reports success to the caller; false or null leaves the prompt
                // open.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun setupViews() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.buttonSubscribe.setOnClickListener {
            // Only an explicit false opens the browser; true and null both take the finish branch
            // below.
            if (viewModel.subscribedLiveData.value == false) {
                AppUtils.startBrowserActivity(
                    this@PaidZoneSubscribeTipsActivity,
                    "https://www.publisher.example/tc/subscribe/paidzone" + "?isPopOpenPaidZone=true"
                )
            } else {
                finish()
            }
        }
    }

    override fun getLink(): String = ""

    override fun getViewModelClass(): Class<PaidZoneSubscribeTipsViewModel> =
        PaidZoneSubscribeTipsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            binding = PaidZoneSubscribeTipsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
            setupListeners()
        }
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers receive
        // events only between those calls; ThreadMode.MAIN makes EventBus run them on the main
        // thread, where LiveData observers are safe to trigger.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: NmgMessageEvent.LoginSuccess) {
        viewModel.fetchSubscribedState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: NmgMessageEvent.LoginOut) {
        viewModel.fetchSubscribedState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
        viewModel.fetchSubscribedState()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
