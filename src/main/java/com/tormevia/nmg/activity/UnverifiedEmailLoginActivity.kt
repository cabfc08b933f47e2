package com.tormevia.nmg.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.g4_2
import androidx.databinding.DataBindingUtil
import app.databinding.FormBinding
import com.tormevia.nmg.fragment.ActivityCallback
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.viewmodel.UnverifiedEmailLoginViewModel
import hk.gotrip.mobileapp.R

/**
 * Email login form that starts from an email passed in the EXTRA_EMAIL extra.
 */
class UnverifiedEmailLoginActivity : BaseViewModelActivity<UnverifiedEmailLoginViewModel>() {

    companion object {
        const val DEFAULT_POS = 0
    }

    lateinit var binding: FormBinding
    override fun shouldInflateLayout(): Boolean = true

    /**
     * Get the ID of the layout to inflate for this activity.
     * @return The layout resource ID.
     */
    override fun getLayoutId(): Int = R.layout.activity_unverified_user_input_email

    /**
     * Get the ViewModel class for this activity.
     * @return The ViewModel class.
     */
    override fun getViewModelClass(): Class<UnverifiedEmailLoginViewModel> = UnverifiedEmailLoginViewModel::class.java

    /**
     * This method is called when the activity is starting.
     * If the layout should be inflated, it inflates it, sets it as content and
     * initializes the views and data.
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldInflateLayout()) {
            // Inflate the layout using data binding library
            binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
            // Set the content view to the binding root view
            setContentView(binding.root)
            // Initialize the UI views
            initViews()
            // Load data
            loadData()
        }
    }


    /**
     * Passes the email extra to the ViewModel and observes its flows.
     */
    override fun loadData() {
        // Get the current ViewModel.
        val model = getViewModel()

        // Get the email passed to the activity as an extra, if any.
        val email = intent.extras?.getString("EXTRA_EMAIL").orEmpty()

        // Hand the email to the ViewModel.
        getViewModel().setEmail(email)

        // Both the stored email and the input field start from the same value; a missing extra
        // gives an empty string for both.
        getViewModel().setEmailInput(email)

        // Observe the toolbar events.
        CommonUtils.handleFlowWith(this, model.toolbar.events, LoginFlowCallback(this, 0))

        // Observe the UI events twice, with different callbacks.
        val uiEvents = model.uiEvents
        CommonUtils.handleFlowWith(this, uiEvents, LoginFlowCallback(this, 1))

        // The same uiEvents flow is collected twice, so each emission reaches both callbacks,
        // codes 1 and 2.
        CommonUtils.handleFlowWith(this, uiEvents, LoginFlowCallback(this, 2))

        // Hand the stored item to its target.
        val screenEvent = model.screenEvent
        (screenEvent.c as g4_2).x(screenEvent.b as ShareableItem)
    }

    /**
     * Initialize the views and assign the ViewModel to the binding.
     */
    override fun initViews() {
        // Assigning the ViewModel to the binding variable.
        val formBinding = binding
        val model = getViewModel()
        // The ViewModel is attached before lifecycleOwner is set; LiveData bindings start updating
        // once the owner is set.
        formBinding.setViewModel(model)

        // Setting the lifecycle owner for the binding.
        formBinding.lifecycleOwner = this@UnverifiedEmailLoginActivity

        // Setting up the toolbar callback.
        formBinding.toolbar.setCallback(UiUpdateCallback(this, 5))
    }

    override fun getScreenName(): String = "account_settings"

    /**
     * Created at construction time with code 2.
     */
    val backCallback = ActivityCallback(this@UnverifiedEmailLoginActivity, 2)

    override fun getRoutePath(): String = "/my-account/login"

    /**
     * Displays a toast message.
     *
     * @param msg the message to display in the toast.
     */
    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
