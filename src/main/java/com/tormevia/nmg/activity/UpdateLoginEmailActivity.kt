/*
 * Shows a form for changing a login email: it reads the current and new addresses from intent
 * extras, hands both to the view model, then observes it. onCreate inflates the data binding,
 * attaches the view model, then runs setup. The screen closes with RESULT_OK when the view model
 * emits a back event.
 */
package com.tormevia.nmg.activity

import android.os.Bundle
import android.widget.Toast
import com.tormevia.nmg.utils.collectWhenStarted
import com.tormevia.nmg.viewmodel.UpdateAccountLoginEmailViewModel
import databinding.ActivityUpdateLoginEmailBinding
import hk.gotrip.mobileapp.R

/**
 * This activity displays a form for updating an existing email to a new user's email.
 */
class UpdateLoginEmailActivity: BaseViewModelActivity<UpdateAccountLoginEmailViewModel>() {

    /**
     * Assigned only in onCreate, because it is lateinit, reading it earlier (as bindViewModel
     * does) would throw.
     */
    lateinit var binding: ActivityUpdateLoginEmailBinding

    private val bindingEnabled = true

    override fun isBindingEnabled(): Boolean = bindingEnabled

    override fun getScreenName(): String = "account_settings"

    override fun getViewModelClass(): Class<UpdateAccountLoginEmailViewModel> = UpdateAccountLoginEmailViewModel::class.java

    override fun getLoginRoute(): String = "/my-account/login"

    override fun getLayoutId(): Int = R.layout.activity_update_login_email

    override fun setupViewModel() {

        // Get the existing & new email address
        val existingEmail = intent.extras?.getString("EXTRA_EXISTING_EMAIL").orEmpty()
        val newEmail = intent.extras?.getString("EXTRA_NEW_EMAIL").orEmpty()

        viewModel.updateExistingEmailAddress(existingEmail = existingEmail)
        viewModel.updateNewEmailAddress(newEmail = newEmail)

        collectWhenStarted(viewModel.updateState) { }

        // Each back event reports RESULT_OK to the caller and closes the screen.
        collectWhenStarted(viewModel.uiState.backEvents) {
            setResult(RESULT_OK)
            finish()
        }

        val screenTracking = viewModel.screenTracking
        screenTracking.tracker.track(screenTracking.screen)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always true, so the binding is inflated before bindViewModel reads it, and setup runs
        // only after the view model is attached.
        if (bindingEnabled) {
            binding = ActivityUpdateLoginEmailBinding.inflate(layoutInflater)
            setContentView(binding.root)
            bindViewModel()
            setupViewModel()
        }
    }

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
