/*
 * Re-checks a signed-in user's identity by email and password, Facebook or Google login, and
 * deletes the account once the identity matches. onCreate builds the Google client, binds the
 * layout by hand and calls initViews, which wires the title bar, the buttons, the social logins
 * and the input watchers. Each login path ends in handleLoginResult. It fetches the user behind
 * the returned token, compares it with the application's current user id, and only then asks the
 * server to delete the user. loginInProgress and the loading overlay are shared state that the
 * login exits shown here reset.
 */
package com.tormevia.nmg.activity.account

import android.accounts.Account
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.databinding.ActivityAccountDeletionVerifyBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.tormevia.nmg.NmgApplication

import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.tormevia.nmg.activity.BaseViewModelActivity
import com.tormevia.nmg.activity.DialogClickListener
import com.tormevia.nmg.model.LoginResult
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.model.UserIdInfo
import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.calls.CommonUtils
import com.tormevia.nmg.utils.ElapsedTimer
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.CommonTextInputView

import hk.gotrip.mobileapp.databinding.TitleBarBinding as LoginSheetBinding

import hk.gotrip.mobileapp.R

import org.greenrobot.eventbus.EventBus

class AccountDeletionVerifyActivity : BaseViewModelActivity<BaseViewModel>() {

    // c: confirm button, d/e: email and password inputs, f/g: Facebook and Google buttons,
    // h: loading overlay, i: title bar
    lateinit var binding: ActivityAccountDeletionVerifyBinding
    /**
     * Receives Facebook activity results forwarded from onActivityResult. onCreate must create it
     * before initViews registers the LoginManager callback on it.
     */
    lateinit var callbackManager: CallbackManagerImpl
    /**
     * Created in onCreate with email and a server auth code requested, then signed out straight
     * away.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Set true when a social login request starts and cleared on each exit of the login flow.
     * onActivityResult checks it so a Google token is not sent while another login runs. JvmField
     * exposes it to Java callers as a plain field.
     */
    @JvmField var loginInProgress: Boolean = false
    /**
     * Reported through isBindingEnabled and gates the manual inflation in onCreate. When it is
     * false, this class's onCreate sets no content view.
     */
    val useBinding = true
    /**
     * The single repository behind every network call below: login, user lookup, deletion and new
     * id generation.
     */
    val apiService = RepositoryImp()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_account_deletion_verify

    override fun isBindingEnabled(): Boolean = useBinding

    override fun onViewBound() { }

    /**
     * Needs binding and callbackManager to be assigned, so onCreate calls it only after building
     * the binding. The back layout gets ActivityClickListener with 1 plus the bundle from
     * createBackBundle, the confirm button gets 0 and the Google icon gets 2.
     */
    override fun initViews() {
        ((binding.titleBar as LoginSheetBinding).titleText as TextView).text = "請求刪除帳戶"
        ((binding.titleBar as LoginSheetBinding).titleText as TextView).setTypeface(null, Typeface.BOLD)
        ((binding.titleBar as LoginSheetBinding).rightLayout as RelativeLayout).visibility = View.GONE
        CommonUtils.setClickListener(
            (binding.titleBar as LoginSheetBinding).backLayout as RelativeLayout,
            ActivityClickListener(this, 1),
            CommonUtils.createBackBundle()
        )
        binding.btnConfirm.setOnClickListener(ActivityClickListener(this, 0))

        // This callback receives Facebook results only because onActivityResult forwards
        // non-Google request codes to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(this))

        // The Facebook login asks only for the email permission.
        val permissions = ArrayList<String>()
        permissions.add("email")
        CommonUtils.setClickListener(
            binding.ivFacebookLogin as AppCompatImageView,
            FacebookLoginClickListener(this, permissions),
            null
        )

        CommonUtils.setClickListener(
            binding.ivGoogleLogin as AppCompatImageView,
            ActivityClickListener(this, 2),
            null
        )

        // Each CommonTextInputView has its inner edtInput field looked up, and that field gets its
        // own InputWatcher.
        listOf(
            binding.inputEmail as CommonTextInputView,
            binding.inputPassword as CommonTextInputView
        ).forEach { inputView ->
            val editText: TextView = inputView.findViewById(R.id.edtInput)
            editText.addTextChangedListener(InputWatcher(this))
        }
        // Confirm starts disabled. Any later enabling has to come from the watchers attached
        // above.
        binding.btnConfirm.isEnabled = false
    }

    /**
     * Runs inside the view model's launchRequest. type names the provider, for example "google"
     * from onActivityResult. The overlay and flag are set before the request. On an error the
     * message is shown and both are reset; otherwise the token goes to handleLoginResult.
     */
    fun loginWithSocial(type: String, socialToken: String) {
        requireViewModel().launchRequest {
            binding.progressLoading.visibility = View.VISIBLE
            loginInProgress = true

            val result = apiService.loginWithSocial(NetworkConfig.appVersion, type, socialToken)
            if (result.error != null) {
                loginInProgress = false
                binding.progressLoading.visibility = View.INVISIBLE
                showErrorMessage(result.error!!.message)
                onLoginError("")
            } else {
                handleLoginResult(result)
            }
        }
    }

    private suspend fun handleLoginResult(result: LoginResult) {
        // A missing or empty access token ends the flow here after hiding the loading overlay and
        // clearing loginInProgress.
        if (result.access_token == null || result.access_token!!.length == 0) {
            onLoginError("")
            return
        }

        // The freshly issued token identifies whoever just signed in, and that user must equal the
        // one already logged into the app. For example, app user 42 entering the credentials of
        // user 57 gets the mismatch dialog, and nothing is deleted.
        val userInfo: UserInfo = apiService.getUserInfo("0", result.access_token)
        if (userInfo.user_id != NmgApplication.getInstance().userId) {
            loginInProgress = false
            binding.progressLoading.visibility = View.INVISIBLE

            // Tracked as false here; the success path below tracks true under the same popup name.
            TrackingManager.instance.trackPopupStatus("account_delete", false, this)

            showMessageDialog(
                "帳戶匹配失敗",
                "賬戶資料不一致，請重試",
                DialogClickListener(1)
            )
            return
        }

        // Deletion is reached only after the identity check. A false status ends the flow with the
        // overlay hidden and no message shown.
        val logoutResult: StatusResult = apiService.deleteUser()
        if (!logoutResult.status) {
            loginInProgress = false
            binding.progressLoading.visibility = View.INVISIBLE
            return
        }

        loginInProgress = false
        binding.progressLoading.visibility = View.INVISIBLE

        // Local session data is cleared only after the server confirms deletion, so a failed
        // request leaves the stored tokens untouched.
        NmgApplication.getInstance().appPreferences().accessToken = ""
        NmgApplication.getInstance().appPreferences().email = ""
        NmgApplication.getInstance().appPreferences().ssoLogin = false
        NmgApplication.getInstance().appPreferences().refreshToken = ""
        ElapsedTimer.reset()
        // Both ids are reset to "0", and the tracking identity is cleared before a new id is
        // requested from the server.
        NmgApplication.getInstance().setUserId("0")
        NmgApplication.getInstance().setUserNmgId("0")
        TrackingManager.instance.identifyUser(null)
        val generateResult: UserIdInfo = apiService.generateUserId(NetworkConfig.appVersion)
        // Tracking gets the new id only when status is exactly 1. Any other status leaves tracking
        // with the identity cleared above.
        if (generateResult.status == 1) {
            TrackingManager.instance.setUserId(generateResult.user_id.toString())
        }

        // The two events are posted in this order, logout first and deletion second.
        EventBus.getDefault().post(NmgMessageEvent.LoginOut())
        EventBus.getDefault().post(NmgMessageEvent.AccountDeleted())
        TrackingManager.instance.trackPopupStatus("account_delete", true, this)

        // The dialog cannot be dismissed otherwise, so leaving it always goes through
        // NavigateToMainListener.
        showMessageDialog(
            "帳戶已被刪除",
            "您的帳戶已被刪除, 返回繼續瀏覽",
            NavigateToMainListener(this)
        )
    }

    /**
     * Logs in with email and password inside launchRequest. An error shows its message and resets
     * the overlay and flag. A successful result goes to handleLoginResult for the same identity
     * check and deletion.
     */
    fun performAccountDeletion(email: String, pwd: String) {
        requireViewModel().launchRequest {
            val result = apiService.loginWithEmail(NetworkConfig.appVersion, email, pwd)
            if (result.error != null) {
                loginInProgress = false
                binding.progressLoading.visibility = View.INVISIBLE

                showErrorMessage(result.error!!.message)
                onLoginError("")
            } else {
                handleLoginResult(result)
            }
        }
    }

    /**
     * The back key and outside touches are disabled, so the listener on the single positive button
     * is the only way the dialog closes.
     */
    private fun showMessageDialog(
        title: String,
        msg: String,
        listener: DialogInterface.OnClickListener
    ) {
        val builder = AlertDialog.Builder(this).setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton("返回", listener)
        val dialog: Dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Ignores code and only resets the overlay and the flag. The callers here pass an empty
     * string.
     */
    override fun onLoginError(code: String) {
        loginInProgress = false
        binding.progressLoading.visibility = View.INVISIBLE
    }

    override fun getScreenName(): String = "account_settings"

    override fun getPageUrl(): String {
        return "/my-account/account_deletion/confirmation"
    }

    /**
     * Request code 1004 is handled as a Google sign-in result, and any other code goes to the
     * Facebook callback manager. super is called in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1004) {
            val signInAccount: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. The
                // exception is caught below and ends the flow without a login.
                val googleSignInAccount = signInAccount.getResult(ApiException::class.java)
                val email = googleSignInAccount!!.email.toString()
                val account = Account(email, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE)
                val scope = "oauth2:profile"
                // GoogleAuthUtil.getToken blocks on the network and must not run on the main
                // thread, so the token is fetched in a global coroutine. The account is built from
                // the signed-in email with the Google account type, and the profile scope is
                // requested.
                CommonUtils.launchInGlobalScope {
                    val token: String = GoogleAuthUtil.getToken(
                        this@AccountDeletionVerifyActivity,
                        account,
                        scope
                    )
                    // If a login is already running, this token is dropped rather than starting a
                    // second request.
                    if (!loginInProgress) {
                        loginWithSocial("google", token)
                    }
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The view model, the Facebook callback manager and the Google client are created before
     * super.onCreate. signOut clears any earlier Google session so a cached account does not
     * satisfy the later sign-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[BaseViewModel::class]
        callbackManager = CallbackManagerImpl()
        val ba: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(resources.getString(R.string.google_app_token))
            .requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(this, ba)
        googleSignInClient.signOut()
        super.onCreate(savedInstanceState)

        if (useBinding) {
            // Inflate the layout and bind its views; fails on the first missing view
            val view = layoutInflater.inflate(R.layout.activity_account_deletion_verify, null, false)
            // missingId is advanced before each lookup, so when a lookup returns null the nested
            // ifs fall through and the exception names that view. For example, a layout without
            // inputPassword reports R.id.inputPassword.
            var missingId = R.id.btn_confirm
            val btnConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.btn_confirm)
            if (btnConfirm != null) {
                missingId = R.id.inputEmail
                val inputEmail = ViewBindings.findChildViewById<CommonTextInputView>(view, R.id.inputEmail)
                if (inputEmail != null) {
                    missingId = R.id.inputPassword
                    val inputPassword = ViewBindings.findChildViewById<CommonTextInputView>(view, R.id.inputPassword)
                    if (inputPassword != null) {
                        missingId = R.id.ivFacebookLogin
                        val ivFacebookLogin = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivFacebookLogin)
                        if (ivFacebookLogin != null) {
                            missingId = R.id.ivGoogleLogin
                            val ivGoogleLogin = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivGoogleLogin)
                            if (ivGoogleLogin != null) {
                                missingId = R.id.progress_loading
                                val progressLoading = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.progress_loading)
                                if (progressLoading != null) {
                                    missingId = R.id.title_bar
                                    val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar)
                                    if (titleBar != null) {
                                        val titleBarBinding = LoginSheetBinding.bind(titleBar)
                                        // The layout's root is cast to ScrollView, the type the
                                        // binding constructor takes.
                                        val root = view as ScrollView
                                        binding = ActivityAccountDeletionVerifyBinding(
                                            root, btnConfirm, inputEmail, inputPassword, ivFacebookLogin,
                                            ivGoogleLogin, progressLoading, titleBarBinding, 5
                                        )
                                        setContentView(root)
                                        // initViews runs only once binding is assigned and the
                                        // content is set. The return then skips the exception
                                        // below.
                                        initViews()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
