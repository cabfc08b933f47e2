/*
 * Runs the member sign-in screen, which offers e-mail and password, Facebook and Google sign-in.
 * Taps start a request through viewModel.launchUI. E-mail goes via LoginSubmitBlock to
 * submitLogin. Facebook success and Google results (request 1004) go through loginWithSocial to
 * handleSocialLogin. The isLoading flag, shared by every entry point, blocks a second attempt
 * while one runs, and rowSecond is shown for the same span. On success the tokens go into app
 * preferences, user info is fetched, LoginSuccess is posted on EventBus, and the
 * INTENT_FROM_DETAIL extra decides between opening the main screen and just finishing.
 */
package com.tormevia.nmg.activity

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.LoginResult
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.ElapsedTimer
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.createBackBundle
import com.tormevia.nmg.utils.launchInGlobalScope
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import app.databinding.DaldatixFormBinding
import hk.gotrip.mobileapp.R

class LoginActivity : BaseViewModelActivity<BaseViewModel>() {
    /**
     * Created in onCreate before setupViews registers the Facebook callback on it. Request codes
     * other than 1004 and qualifying 1005 results are forwarded to it.
     */
    private lateinit var callbackManager: CallbackManagerImpl
    internal lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Set to true just before the Facebook login flow is started.
     */
    internal var isSocialLoginPending = false

    companion object {
        const val DEFAULT_LOGIN_MODE = 0
    }

    /**
     * Guard shared by all sign-in paths: set true when a request starts, cleared on error, on an
     * empty token, or once the response is handled.
     */
    internal var isLoading = false
    /**
     * Kept together with socialToken from the last loginWithSocial call, so a 1005 result can
     * replay handleSocialLogin with the same pair.
     */
    private var socialType: String? = null
    private var socialToken: String? = null

    /**
     * Both shouldSetContentView and onCreate branch on this; because it is true, onCreate inflates
     * binding and runs setupViews.
     */
    private val showBackButton = true

    internal var fromPage: String? = ""

    private val apiService = RepositoryImp()

    internal lateinit var binding: DaldatixFormBinding

    override fun getScreenPath() = "/my-account/login"

    override fun getLayoutId() = R.layout.activity_login

    override fun shouldSetContentView() = showBackButton

    /**
     * Needs binding and callbackManager to be initialised, which onCreate does before calling
     * this.
     */
    override fun setupViews() {
        binding.hintText.text = "會員登入"
        fromPage = intent.getStringExtra("from")
        // With from=guide, rowThird is hidden and errorText remains as the skip button. With any
        // other value or no extra, errorText is hidden and rowThird (finish) remains.
        if (fromPage == "guide") {
            binding.rowThird.visibility = android.view.View.GONE
        } else {
            binding.errorText.visibility = android.view.View.GONE
        }
        binding.rowThird.setClickListenerWithExtras({ finish() }, createBackBundle())
        binding.errorText.setClickListenerWithExtras({ onSKipButtonClick() }, createBackBundle())

        binding.rowFourth.setClickListenerWithExtras(LoginClickHandler(this, 3), null)
        binding.subtitleText.setClickListenerWithExtras(LoginClickHandler(this, 5), null)
        binding.titleText.setClickListenerWithExtras(LoginClickHandler(this, 4), null)
        binding.iconView.setClickListenerWithExtras(LoginClickHandler(this, 6), null)
        binding.submitButton.setClickListenerWithExtras({ performEmailLogin() }, null)

        // The callback acts only on success, and only when no request is already running. Cancel
        // and error are ignored without feedback.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<com.facebook.login.LoginResult> {
                override fun onSuccess(result: com.facebook.login.LoginResult) {
                    if (!isLoading) {
                        loginWithSocial("facebook", result.accessToken.token)
                    }
                }

                override fun onCancel() {}

                override fun onError(error: FacebookException) {}
            }
        )

        var perm: MutableList<String> = ArrayList<String>()
        perm.add("email")

        // The Facebook result comes back through onActivityResult's fallback branch to
        // callbackManager, which then calls the onSuccess above.
        binding.rowFirst.setClickListenerWithExtras({
            isSocialLoginPending = true
            LoginManager.getInstance().logInWithReadPermissions(this, perm)
        }, null)

        binding.rowFifth.setClickListenerWithExtras({ googleLogin() }, null)

        val facebookDrawable = ContextCompat.getDrawable(this, R.drawable.facebook_login_bg_round)
        binding.rowFirst.background = facebookDrawable

        val googleDrawable = ContextCompat.getDrawable(this, R.drawable.google_login_bg_round)
        binding.rowFifth.background = googleDrawable
    }

    override fun setupListeners() {}

    /**
     * The code is ignored. It only resets the loading state and hides the progress row; both login
     * paths call it with "" after showing the error toast.
     */
    override fun onErrorCode(code: String) {
        isLoading = false
        binding.rowSecond.visibility = android.view.View.GONE
    }

    override fun getLink(): String = "account_settings"

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * Hides the soft keyboard for both input fields; onDestroy calls it before super.onDestroy.
     */
    internal fun removeListeners() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.emailInput.windowToken, 0)
        inputMethodManager.hideSoftInputFromWindow(binding.passwordInput.windowToken, 0)
    }

    /**
     * When the screen was not opened from a detail page, ElapsedTimer is reset and the main
     * activity opened before finishing. Otherwise it simply finishes.
     */
    private fun onSKipButtonClick() {
        if (!intent.getBooleanExtra("INTENT_FROM_DETAIL", false)) {
            ElapsedTimer.reset()
            openMainActivity(this)
            finish()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1004: Google sign-in result, 1005: result of the social sign-up page
        when {
            // getResult throws ApiException when Google sign-in failed or was cancelled; that is
            // only printed, so the screen stays as it was.
            requestCode == 1004 -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    val googleAccount = Account("${account!!.email}", "com.google")
                    val scope = "oauth2:profile"
                    // GoogleAuthUtil.getToken is a blocking call that must not run on the main
                    // thread; here it runs inside launchInGlobalScope.
                    launchInGlobalScope {
                        val token = GoogleAuthUtil.getToken(this@LoginActivity, googleAccount, scope)
                        // Checked again after the token arrives, since another attempt may have
                        // started meanwhile.
                        if (!isLoading) {
                            loginWithSocial("google", token)
                        }
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            }
            // Only positive result codes count. RESULT_OK (-1) and RESULT_CANCELED (0) do not, so
            // those results fall to the else branch.
            requestCode == 1005 && resultCode > 0 -> {
                // Replays the last social login only if loginWithSocial has stored both the type
                // and the token.
                if (socialType != null && socialToken != null) {
                    viewModel.launchUI {
                        binding.rowSecond.visibility = android.view.View.VISIBLE
                        isLoading = true
                        handleSocialLogin(socialType ?: "", socialToken ?: "")
                    }
                }
            }
            else -> {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
        // Called for every request code, after the branch above has handled it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Ignored while a request is running; the chooser's result returns as request 1004.
     */
    private fun googleLogin() {
        if (!isLoading) {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, 1004)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model, callbackManager and Google client are set before super.onCreate because
        // setupViews, run below, depends on them.
        viewModel = ViewModelProvider(this).get(BaseViewModel::class)
        callbackManager = CallbackManagerImpl()

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(resources.getString(R.string.google_app_token))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        // Clears any earlier Google session, so each sign-in starts from the account chooser.
        googleSignInClient.signOut()
        // Registered for the finishLoginActivity event; onDestroy unregisters after
        // super.onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        if (showBackButton) {
            binding = DaldatixFormBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setupViews()
        }
    }

    override fun onDestroy() {
        removeListeners()
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Lets other screens close this one by posting the event; it is delivered on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.finishLoginActivity) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: white status bar with light-status-bar styling.
        window.statusBarColor = android.graphics.Color.WHITE
        StatusBarUtils.setLightStatusBar(this, true)
    }

    /**
     * Runs only when both fields are non-empty and nothing is loading. For example, an e-mail with
     * an empty password does nothing and shows no message.
     */
    private fun performEmailLogin() {
        var email = binding.emailInput.text.toString()
        var pwd = binding.passwordInput.text.toString()
        val emailStatus = !email.isNullOrEmpty()
        val pwdStatus = !pwd.isNullOrEmpty()
        if (emailStatus && pwdStatus && !isLoading) {
            isLoading = true
            binding.rowSecond.visibility = android.view.View.VISIBLE
            viewModel.launchUI(LoginSubmitBlock(this, email, pwd))
        }
    }

    /** The e-mail sign-in itself, run by LoginSubmitBlock for the submit button and LoginClickHandler. */
    internal suspend fun submitLogin(email: String, pwd: String) {
                // Loading state is cleared as soon as the response arrives, before it is checked,
                // so the early returns below need no cleanup.
                val result: LoginResult = apiService.loginWithEmail(NetworkConfig.appVersion, email, pwd)
                isLoading = false; binding.rowSecond.visibility = android.view.View.GONE
                if (result.error != null) {
                    showToast(result.error.message);onErrorCode("");return
                }
                // An empty refresh token ends the flow silently; the social path checks the access
                // token instead.
                if (result.refresh_token.isNullOrEmpty()) return
                // The token is stored ready for use as a header, e.g. "abc" becomes "Bearer abc".
                // getUserInfo runs after this store.
                NmgApplication.getInstance().appPreferences().accessToken = "Bearer ${result.access_token}"
                NmgApplication.getInstance().appPreferences().refreshToken = result.refresh_token
                NmgApplication.getInstance().appPreferences().expiredIn = result.expires_in
                val userInfo = apiService.getUserInfo("0", null)
                NmgApplication.getInstance().setUserId(userInfo.user_id)
                NmgApplication.getInstance().setUserNmgId(userInfo.nmg_id)
                NmgApplication.getInstance().appPreferences().email = userInfo.email
                TrackingManager.instance.identifyUser(userInfo)
                org.greenrobot.eventbus.EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
                // From a detail page the screen finishes. Otherwise the timer is reset and the
                // main activity opened, and this activity is not finished here.
                if (!intent.getBooleanExtra("INTENT_FROM_DETAIL", false)) {
                    ElapsedTimer.reset(); openMainActivity(this@LoginActivity)
                } else { finish(); return }
    }

    /**
     * The pair is stored before the request so that a later 1005 result can retry with it.
     */
    private fun loginWithSocial(type: String, socialToken: String) {
        this.socialType = type
        this.socialToken = socialToken
        viewModel.launchUI {
            binding.rowSecond.visibility = android.view.View.VISIBLE
            isLoading = true
            handleSocialLogin(type, socialToken)
        }
    }

    /**
     * Unlike submitLogin, loading stays set until user info is fetched. It also marks the session
     * as SSO in preferences.
     */
    private suspend fun handleSocialLogin(type: String, token: String) {
        val result = apiService.loginWithSocial(NetworkConfig.appVersion, type, token)
        if (result.error != null) {
            isLoading = false; binding.rowSecond.visibility = android.view.View.GONE
            showToast(result.error.message); onErrorCode(""); return
        }
        // An empty access token stops the flow quietly after clearing the loading state.
        if (result.access_token.isNullOrEmpty()) { isLoading = false; binding.rowSecond.visibility = android.view.View.GONE; return }
        NmgApplication.getInstance().appPreferences().accessToken = "Bearer ${result.access_token}"
        NmgApplication.getInstance().appPreferences().refreshToken = result.refresh_token
        NmgApplication.getInstance().appPreferences().expiredIn = result.expires_in
        NmgApplication.getInstance().appPreferences().ssoLogin = true
        val userInfo = apiService.getUserInfo("0", null)
        isLoading = false; binding.rowSecond.visibility = android.view.View.GONE
        NmgApplication.getInstance().setUserId(userInfo.user_id)
        NmgApplication.getInstance().setUserNmgId(userInfo.nmg_id)
        NmgApplication.getInstance().appPreferences().email = userInfo.email
        TrackingManager.instance.identifyUser(userInfo)
        org.greenrobot.eventbus.EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
        // Without the detail flag, MainActivity starts with IS_LOGIN=true and this activity is not
        // finished here.
        if (!intent.getBooleanExtra("INTENT_FROM_DETAIL", false)) {
            ElapsedTimer.reset()
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("IS_LOGIN", true)
            startActivity(mainIntent)
        } else { finish() }
    }
}
