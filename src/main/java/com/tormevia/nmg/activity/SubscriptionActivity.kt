package com.tormevia.nmg.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.SubscriptionViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivitySubscriptionBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plan picker that closes itself once a SubscriptionSuccessEvent arrives; registers with EventBus
 * even when no layout is inflated.
 */
class SubscriptionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun shouldSetContentView(): Boolean = true

    // binding property to hold layout binding object
    lateinit var binding: ActivitySubscriptionBinding
    // viewModel property to hold the SubscriptionViewModel instance
    lateinit var viewModel: SubscriptionViewModel

    /**
     * This method is called when the activity is starting.
     *
     * It inflates the activity's layout, initializes views and view models, and registers
     * the activity with the EventBus library to receive messages.
     *
     * @param savedInstanceState A Bundle object containing the activity's previously saved state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is only assigned inside this branch; setupListeners and setupViews read it, so they
        // must not run if inflation is skipped.
        if (shouldSetContentView()) {
            // Inflate the layout for this activity
            val view: View = layoutInflater.inflate(getLayoutId(), null, false)
            // Initialize the binding for this activity
            binding = ActivitySubscriptionBinding.bind(view)
            // Set the content view for this activity
            setContentView(view)
            // Initialize the views for this activity
            setupViews()
            // Bind the view model for this activity
            setupListeners()
        }
        // Register this activity with the EventBus library
        EventBus.getDefault().register(this)
    }

    /**
     * Called when the activity is being destroyed.
     * Unregisters this activity from the EventBus.
     */
    override fun onDestroy() {
        // Call superclass implementation
        super.onDestroy()

        // Unregister this activity from the EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles subscription success event and finishes the activity.
     *
     * @param event The SubscriptionSuccessEvent that triggered this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionSuccess(event: NmgMessageEvent.SubscriptionSuccessEvent) {
        finish()
    }


    /**
     * Binds the subscription view model to the UI and sets up the click listeners.
     */
    override fun setupListeners() {
        // Get the instance of SubscriptionViewModel
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class)

        // Observe the skus LiveData
        viewModel.skus.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 1), 3))

        // Observe the loading LiveData
        viewModel.loading.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 2), 3))

        // Observe the errorMessage LiveData
        viewModel.errorMessage.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 3), 3))

        // Observe the selectedIndex LiveData
        viewModel.selectedIndex.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 4), 3))

        // Observe the error LiveData (ErrorObserver's branch for this screen leaves the error unshown)
        viewModel.exceptionLiveData.value.observe(this) {}

        // Observe the billing lifecycle, if there is one
        NmgApplication.getInstance().billingLifecycle?.let { transactionViewModel ->
            transactionViewModel.status.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 5), 3))

            // The second argument of SubscriptionStateCallback picks which handler runs; codes 0
            // to 6 map to distinct streams here, so reusing a code routes two streams to one
            // handler.
            transactionViewModel.pendingRequests.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 6), 3))

            // Code 0 is used for pendingActions, not for the first stream; keep each code unique
            // across these observers.
            transactionViewModel.pendingActions.observe(this, ObserverAdapter(SubscriptionStateCallback(this, 0), 3))
        }

        // Handle clicks on the button
        binding.button.setClickListenerWithExtras(SubscriptionClickListener(this, 1), null)

        // Handle clicks on the subscription options
        binding.subscription1.setClickListenerWithExtras(SubscriptionClickListener(this, 2), null)

        // Codes 2, 3 and 4 tie each subscription option view to its own branch in
        // SubscriptionClickListener; the main button uses 1 and the back button uses DEFAULT_CODE.
        binding.subscription2.setClickListenerWithExtras(SubscriptionClickListener(this, 3), null)

        binding.subscription3.setClickListenerWithExtras(SubscriptionClickListener(this, 4), null)
    }

    /**
     * Initializes the views for this activity.
     */
    override fun setupViews() {
        // Set the title text of the screen
        binding.titleBar.tvTitle.text = "選擇訂閱計劃"
        // Set the title text to bold
        binding.titleBar.tvTitle.setTypeface(null, Typeface.BOLD)
        // Hide the share button on the title bar
        binding.titleBar.rlShare.visibility = View.GONE


        // Set on click listener to handle back button click with extras
        binding.titleBar.rlBack.setClickListenerWithExtras(
            SubscriptionClickListener(this, DEFAULT_CODE), createBackBundle())
    }

    /**
     * Returns an empty string as the screen name for this activity.
     */
    override fun getLink(): String {
        // An empty screen name is returned on purpose alongside a non-empty route path.
        return "" // return empty string
    }

    /**
     * Returns the route path for this activity.
     */
    override fun getScreenPath(): String {
        // Route path is fixed regardless of any intent extras.
        return "/emag_subscription_plan_select_no_free" // return route path for subscription plan selection screen
    }

    /**
     * Returns the layout ID for this activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_subscription // return layout ID for subscription screen
    }

}
