/*
 * Login dialog offering Facebook, Google and one further sign-in button, all of which lead to a
 * server login with a provider token. The Google result arrives in onActivityResult with request
 * code 1004. That handler fetches an OAuth token off the main thread and passes it to
 * loginWithSocial, which runs loginWithSocialRequest through the view model. Any other activity
 * result goes to the Facebook callback manager, which here only logs. On a successful server
 * login, the tokens and user ids are stored, a LoginSuccess event is posted and the dialog closes.
 * onCreateView must set binding before onViewCreated and the request lambdas read it.
 */
package com.tormevia.nmg.activity.dialog

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.launchInGlobalScope
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.DlgLoginSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class LoginSheetDialog : BaseDialogFragment() {

    /**
     * Shared by the request lambdas below for both the social login call and the follow-up user
     * info call.
     */
    val apiClient = RepositoryImp()
    /**
     * Set true when a server login starts and false when it returns; while true, loginWithSocial
     * ignores further calls, so repeated taps do not send duplicate requests.
     */
    var loginInProgress = false
    lateinit var viewModel: BaseViewModel
    override fun getLayoutId() = R.layout.dlg_login_sheet
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Receives every activity result except the Google one, passing Facebook login results to the
     * callback registered in onViewCreated.
     */
    lateinit var callbackManager: CallbackManagerImpl

    lateinit var binding: DlgLoginSheetBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is created before any view work, because loginWithSocial launches its
        // requests through it.
        viewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        // The parent inflates the layout from getLayoutId; the non-null assertion throws if it
        // returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // Bind the sheet's views; the last id tried names the missing view
        var missingId = R.id.fbBtn
        val fbBtn = ViewBindings.findChildViewById(view, R.id.fbBtn) as LinearLayout?
        if (fbBtn != null) {
            missingId = R.id.googleBtn
            val googleBtn = ViewBindings.findChildViewById(view, R.id.googleBtn) as LinearLayout?
            if (googleBtn != null) {
                missingId = R.id.informText
                // informText is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById(view, R.id.informText) as TextView? != null) {
                    missingId = R.id.loginBtn
                    val loginBtn = ViewBindings.findChildViewById(view, R.id.loginBtn) as LinearLayout?
                    if (loginBtn != null) {
                        missingId = R.id.progress_loading
                        val progressLoading = ViewBindings.findChildViewById(view, R.id.progress_loading) as RelativeLayout?
                        if (progressLoading != null) {
                            val root = view as RelativeLayout
                            binding = DlgLoginSheetBinding(
                                root,
                                fbBtn,
                                googleBtn,
                                loginBtn,
                                progressLoading
                            )
                            return view
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; for example, if googleBtn is absent, missingId still
        // holds R.id.googleBtn and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root and the Google and login buttons share SignInClickListener and are told apart
        // by kinds 0, 1 and 2.
        binding.root.setOnClickListener(SignInClickListener(this,0))

        callbackManager = CallbackManagerImpl()

        // The email is requested because onActivityResult builds an Account from it before asking
        // for a token.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(resources.getString(R.string.google_app_token))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // Signs out any account cached on this client each time the view is created.
        googleSignInClient.signOut()
        val loginManager = LoginManager.getInstance()
        // The Facebook callback logs success and errors and ignores cancellation.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.d("DEBUG","onSuccess")
            }

            override fun onCancel() {}
            override fun onError(exception: FacebookException) {
                Log.d("DEBUG","onError: " + exception.message + ", " +  exception.cause)

            }
        })
        val readPermissions = ArrayList<String>()
        readPermissions.add("email")

        // Starting the Facebook login from this fragment sends its result to onActivityResult,
        // which forwards it to callbackManager.
        binding.fbBtn.setClickListenerWithExtras(View.OnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, readPermissions)
        },null)
        binding.googleBtn.setClickListenerWithExtras(SignInClickListener(this, 1),null)
        binding.loginBtn.setClickListenerWithExtras(SignInClickListener(this, 2),null)
    }

    /**
     * Returns immediately while a login is running; otherwise launches the server login for the
     * given provider name and token.
     */
    fun loginWithSocial(provider: String, accessToken: String) {
        if (loginInProgress)
            return

        viewModel.launch(
            loginWithSocialRequest(
                this,
                provider,
                accessToken
            )
        )
    }


    /**
     * Request code 1004 is handled as the Google sign-in result; every other code goes to the
     * Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the Google sign-in intent
        if (requestCode == 1004) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Throws ApiException when the sign-in failed or was cancelled; the catch below
                // only prints it, so no login starts.
                val account = task.getResult(ApiException::class.java)
                val email = account.email.toString()
                // The account type "com.google" lets GoogleAuthUtil.getToken find this Google
                // account on the device.
                val acc = Account(email, "com.google")
                // Runs in the global scope, so fetching the token is not cancelled when the
                // dialog's view goes away.
                launchInGlobalScope(onActivityResultRequest(this,acc, "oauth2:profile"))
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

        // The superclass receives every result after this fragment has handled it, on both
        // branches.
        super.onActivityResult(requestCode, resultCode, data)
    }
}

/** The social sign-in: the server's tokens are kept, the user's ids set, and the sheet closes. */
private fun loginWithSocialRequest(
    dialog: LoginSheetDialog,
    provider: String,
    accessToken: String
): suspend CoroutineScope.() -> Unit = {
    dialog.loginInProgress = true
    dialog.binding.progressLoading.visibility = View.VISIBLE
    val result = dialog.apiClient.loginWithSocial(NetworkConfig.appVersion, provider, accessToken)
    dialog.loginInProgress = false
    dialog.binding.progressLoading.visibility = View.GONE
    if (result.error == null && !result.access_token.isNullOrEmpty()) {
        // Reached only when the server returned no error and a non-empty access token; a failed
        // login just hides the progress view and leaves the dialog open.
        val preferences = NmgApplication.getInstance().appPreferences()
        // The token is stored with its scheme prefix, so a returned token "abc" is saved as
        // "Bearer abc".
        preferences.accessToken = "Bearer ${result.access_token}"
        preferences.refreshToken = result.refresh_token
        preferences.expiredIn = result.expires_in
        preferences.ssoLogin = true
        // The user info request runs only after the new tokens are saved in preferences.
        val userInfo = dialog.apiClient.getUserInfo("0", null)
        NmgApplication.getInstance().setUserId(userInfo.user_id)
        NmgApplication.getInstance().setUserNmgId(userInfo.nmg_id)
        preferences.email = userInfo.email
        TrackingManager.instance.identifyUser(userInfo)
        // The event is posted before dismissal so subscribers learn of the login even though the
        // dialog then closes.
        EventBus.getDefault().post(NmgMessageEvent.LoginSuccess())
        // Dismissal allows state loss because this can finish after the fragment's state has been
        // saved.
        dialog.dismissAllowingStateLoss()
    }
}

/** The signed-in Google account's token for the scope, then the social sign-in with it. */
private fun onActivityResultRequest(
    dialog: LoginSheetDialog,
    account: Account,
    scope: String
): suspend CoroutineScope.() -> Unit = {
    val token = withContext(Dispatchers.IO) { GoogleAuthUtil.getToken(dialog.requireContext(), account, scope) }
    dialog.loginWithSocial("google", token)
}
