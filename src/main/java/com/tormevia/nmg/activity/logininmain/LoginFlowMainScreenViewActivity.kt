/*
 * Hosts the login screen: it inflates a data-bound layout, hands the view model and an
 * activity-result launcher to the binding, then subscribes observers to the view model's streams
 * for loading, progress, errors and social sign-in. The binding must exist before setUpBinding and
 * observeViewModel run, so onCreate inflates it first. Each creation builds a Google sign-in
 * client and signs it out. A Facebook callback is registered in onCreate and unregistered in
 * onDestroy, and activity results are forwarded to the same Facebook callback manager.
 */
package com.tormevia.nmg.activity.logininmain

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.g4_2
import androidx.databinding.DataBindingUtil
import app.databinding.SearchFilterBinding
import app.login.LoginFlowActionObserver
import app.login.LoginFlowCallbacks
import app.login.LoginFlowStateObserver
import app.media.LoginFlowActivityResultHandler
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.reflect.x_2
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.utils.AnalyticsEvent
import com.tormevia.nmg.utils.observe
import com.tormevia.nmg.viewmodel.logininmain.FacebookLoginCallback
import com.tormevia.nmg.viewmodel.logininmain.LoginInMainViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.update

class LoginFlowMainScreenViewActivity :
    BaseViewModelActivity<LoginInMainViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: SearchFilterBinding
    val usesDataBinding: Boolean = true
    private val facebookCallback= FacebookLoginCallback(this)
    /**
     * Created as a field so registration happens before the activity is started, which the result
     * API requires; the launcher is exposed to the layout in setUpBinding.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginFlowActivityResultHandler(
            this,
            25
        )
    )


    override val viewModelClass: Class<LoginInMainViewModel> = LoginInMainViewModel::class.java
    override fun getScreenPath(): String = "/my-account/login"
    override fun getLayoutId(): Int = R.layout.activity_login_main_screen
    /**
     * Returns a field that is always true, so the binding branch in onCreate always runs.
     */
    override fun isDataBindingEnabled(): Boolean = usesDataBinding
    override fun getTrackingName(): String = "account_settings"

    override fun observeViewModel() {
        // Set before any observer is attached, so an observer that reads the current value starts
        // from true.
        viewModel.isScreenActive.update { true }
        // A missing extras bundle or a missing key both yield false, leaving the button hidden.
        viewModel.setSkipButtonVisibility(intent.extras?.getBoolean("EXTRA_SHOW_SKIP") ?: false)
        viewModel.setBackButtonVisibility(intent.extras?.getBoolean("EXTRA_SHOW_BACK") ?: false)

        observe(viewModel.isScreenActive, LoginFlowStateObserver(this, viewModel))
        observe(viewModel.observeLoginWithPassword(), LoginFlowCallbacks.loginWithPasswordObserver)

        // Each LoginFlowActionObserver in this method gets a distinct integer from 0 to 7.
        observe(viewModel.showLoadingEvent, LoginFlowActionObserver(this, 2))
        observe(viewModel.hideLoadingEvent, LoginFlowActionObserver(this, 3))
        observe(viewModel.loginOrRegisterNowResult(), LoginFlowCallbacks.loginOrRegisterNowObserver)

        observe(viewModel.showProgressEvent, LoginFlowActionObserver(this, 4))
        observe(viewModel.hideProgressEvent, LoginFlowActionObserver(this, 5))
        observe(viewModel.snackErrorEvent, LoginFlowActionObserver(this, 6))
        observe(viewModel.inputErrorMessage(), LoginFlowActionObserver(this, 7))

        observe(viewModel.googleLoginEvent, LoginFlowActionObserver(this, 0))
        observe(viewModel.facebookLoginEvent, LoginFlowActionObserver(this, 1))
        observe(viewModel.signInWithFacebookResult(), LoginFlowStateObserver(viewModel, this, 0))
        observe(viewModel.signInWithGoogleResult(), LoginFlowStateObserver(viewModel, this, 1))

    }

    override fun setUpBinding() {
        boundViewModel = viewModel
        binding.state = viewModel
        binding.lifecycleOwner = this
        binding.loginLauncher = loginLauncher
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, results from the Facebook login screen never reach the callback
        // registered in onCreate.
        viewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesDataBinding)
        {
            // Inflated with no parent and not attached, then set as the content view on the next
            // line.
            binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.activity_login_main_screen, null,false
            )
            setContentView(binding.root)
            setUpBinding()
            // Runs after setUpBinding so the binding already holds the view model and lifecycle
            // owner when observers start.
            observeViewModel()
        }
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.google_app_token))
                .requestEmail()
                .build()

        // Signing out right after creation keeps an earlier Google session from being reused
        // silently.
        viewModel.googleSignInClient = GoogleSignIn.getClient(this, gso)
        viewModel.googleSignInClient?.signOut()
        LoginManager.getInstance()
            .registerCallback(
                viewModel.facebookCallbackManager, FacebookLoginCallback(viewModel)
            )
        // The casts throw ClassCastException if the event's fields hold other runtime types.
        val appsFlyerEvent: x_2 = viewModel.appsFlyerEvent
        (appsFlyerEvent.c as g4_2).x(appsFlyerEvent.b as AnalyticsEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so a destroyed activity's callback manager is
        // not left registered with the shared LoginManager.
        LoginManager.getInstance().unregisterCallback(viewModel.facebookCallbackManager)

    }
}
