/*
 * Runs the walkthrough screen: it pages through titles and lets the user sign in with Facebook or
 * Google, or enter without signing in. onCreate builds the Facebook callback manager and the
 * Google client, binds each layout view by hand and then calls setupViews, which wires the pager,
 * the title text and the three buttons. Sign-in results come back through onActivityResult, and
 * each successful path ends in handleSocialLogin, which calls the repository. isLoading and the
 * progress overlay are shared state: set when a request starts and cleared when it ends or fails.
 */
package com.tormevia.nmg.activity

import android.accounts.Account
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.facebook.login.LoginResult
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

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
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.launchInGlobalScopeOnIo
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.widget.BezierBannerDot
import app.adapter.GuidePagerAdapter
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityGuideBinding

/**
 * The view model is used here only through launchUI, which runs each login request.
 */
class GuideActivity : BaseViewModelActivity<BaseViewModel>() {

    /**
     * Assigned only in onCreate's binding branch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGuideBinding
    private val repository = RepositoryImp()
    lateinit var callbackManager: CallbackManagerImpl
    lateinit var googleSignInClient: GoogleSignInClient
    var socialType: String? = null
    var socialToken: String? = null
    /**
     * The Google path skips logging in while this is true, so a second token does not start a
     * second request.
     */
    var isLoading = false
    /**
     * Being true makes onCreate inflate and bind the layout itself.
     */
    val useViewBinding: Boolean = true

    override fun shouldSetContentView(): Boolean = useViewBinding

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun setupListeners() {
    }

    override fun setupViews() {
        // The title starts at index 0 and onPageSelected keeps it in step, so the titles array
        // needs at least as many entries as the adapter has pages or the lookup throws.
        binding.tvDesc.text = resources.getStringArray(R.array.walkthrough_page_titles)[0]

        // These callbacks fire only when callbackManager.onActivityResult is called from
        // onActivityResult's else branch. Cancel changes nothing because no loading has started
        // yet.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                loginWithSocial("facebook", result.accessToken.token)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                isLoading = false
                binding.progressLoading.visibility = View.GONE
            }
        })

        // Keeps two pages on each side of the current one alive.
        binding.vp.offscreenPageLimit = 2
        val adapter = GuidePagerAdapter()
        adapter.activity = this@GuideActivity
        binding.vp.adapter = adapter
        binding.bd.attachToPager(binding.vp)
        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.tvDesc.text = resources.getStringArray(R.array.walkthrough_page_titles)[position]
            }
        })

        // Only the email read permission is requested from Facebook.
        var permissions = ArrayList<String>()
        permissions.add("email")
        binding.btnFacebook.setClickListenerWithExtras(listener = View.OnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this@GuideActivity, permissions)
        }, extras = Bundle())
        binding.btnGoogle.setClickListenerWithExtras(listener = View.OnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            // 1004 is the request code that onActivityResult matches for the Google result.
            startActivityForResult(signInIntent, 1004)
        }, extras = Bundle())

        // Entering without signing in passes IS_LOGIN false and finishes this activity, so back
        // does not return to it.
        binding.btnEnter.setClickListenerWithExtras(listener = View.OnClickListener {
            val intent = Intent(this@GuideActivity, MainActivity::class.java)
            intent.putExtra("IS_LOGIN", false)
            startActivity(intent)
            finish()
        }, extras = Bundle())
        var dr = ContextCompat.getDrawable(this, R.drawable.facebook_login_bg_round)
        binding.btnFacebook.background = dr
        dr = ContextCompat.getDrawable(this, R.drawable.google_login_bg_round)
        binding.btnGoogle.background = dr
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches are tried in order, so 1004 and 1005 never reach the Facebook callback manager.
        when {
            requestCode == 1004 -> {
                // The Task returned from this call is always completed, no need to attach
                // a listener.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled; the
                    // catch below only logs it, and the progress overlay is never shown.
                    val signInAccount = task.getResult(ApiException::class.java)
                    val accountName = signInAccount!!.email.toString()
                    val account = Account(accountName, "com.google")
                    val scope = "oauth2:profile"
                    // GoogleAuthUtil.getToken blocks on the network, so it runs on the IO
                    // coroutine rather than the main thread.
                    launchInGlobalScopeOnIo {
                        val token = GoogleAuthUtil.getToken(this@GuideActivity, account, scope)
                        if (!isLoading) {
                            loginWithSocial("google", token)
                        }
                    }

                } catch (e: ApiException) {
                    e.printStackTrace()
                    // The ApiException status code indicates the detailed failure reason.
                    // Please refer to the GoogleSignInStatusCodes class reference for more information.
                }
            }
            // Only positive result codes pass, so RESULT_OK (-1) and RESULT_CANCELED (0) do not
            // reach this branch.
            requestCode == 1005 && resultCode > 0 -> {
                // Both socialType and socialToken must be set; otherwise the result is ignored.
                if (socialType != null && socialToken != null) {
                    viewModel.launchUI {
                        binding.progressLoading.visibility = View.VISIBLE
                        isLoading = true
                        handleSocialLogin(socialType ?: "", socialToken ?: "")
                    }
                }
            }
            else -> {
                // Any other request code is handed to the Facebook callback manager, which is what
                // triggers the callback registered in setupViews.
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
        // The superclass gets every result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the overlay and marks loading before the request, so the Google path's isLoading check
     * sees it.
     */
    private fun loginWithSocial(type: String, socialToken: String) {
        viewModel.launchUI {
            binding.progressLoading.visibility = View.VISIBLE
            isLoading = true
            handleSocialLogin(type, socialToken)
        }
    }

    /**
     * Suspends until the repository returns, then clears isLoading and the overlay before looking
     * at the result. A non-null error wins and shows its message as a toast, or an empty one if it
     * has none. With no error and an empty or null access token nothing further happens and the
     * user stays here.
     */
    private suspend fun handleSocialLogin(type: String, socialToken: String) {
        val result = repository.loginWithSocial(NetworkConfig.appVersion, type, socialToken)
        isLoading = false
        binding.progressLoading.visibility = View.GONE
        if (result.error != null) {
            showToast(result.error!!.message ?: "")
        } else {
            if (!result.access_token.isNullOrEmpty()) {
                // The stored token carries the scheme prefix, so a token "abc" is saved as "Bearer
                // abc".
                // Signed in is the stored access token; there is no separate flag.
                NmgApplication.getInstance().appPreferences().accessToken = "Bearer ${result.access_token!!}"
                // The refresh token and expiry are stored exactly as returned, without the prefix.
                NmgApplication.getInstance().appPreferences().refreshToken = result.refresh_token
                NmgApplication.getInstance().appPreferences().expiredIn = result.expires_in
                // IS_LOGIN true tells MainActivity the user has signed in; finish removes this
                // screen from the back stack.
                val intent = Intent(this@GuideActivity, MainActivity::class.java)
                intent.putExtra("IS_LOGIN", true)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Plain instance whose onActivityResult is fed by the else branch above.
        callbackManager = CallbackManagerImpl()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(resources.getString(R.string.google_app_token))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        // Signing out drops any earlier Google session, so the next sign-in intent asks for an
        // account again.
        googleSignInClient.signOut()
        // The Facebook callback manager and the Google client are created before super.onCreate
        // because setupViews, reached from this method, registers with the manager and reads the
        // client.
        super.onCreate(savedInstanceState)
        if (useViewBinding) {
            // Bind every required view of the layout; a missing one fails with its resource name
            val view = layoutInflater.inflate(R.layout.activity_guide, null, false)
            // missingId follows each lookup, so the exception names the first view not found; for
            // example, if bd is found but btn_enter is not, it names btn_enter.
            var missingId = R.id.bd
            val dot = ViewBindings.findChildViewById(view, R.id.bd) as BezierBannerDot?
            if (dot != null) {
                missingId = R.id.btn_enter
                val btnEnter = ViewBindings.findChildViewById(view, R.id.btn_enter) as TextView?
                if (btnEnter != null) {
                    missingId = R.id.btn_facebook
                    val btnFacebook = ViewBindings.findChildViewById(view, R.id.btn_facebook) as RelativeLayout?
                    if (btnFacebook != null) {
                        missingId = R.id.btn_google
                        val btnGoogle = ViewBindings.findChildViewById(view, R.id.btn_google) as RelativeLayout?
                        if (btnGoogle != null) {
                            missingId = R.id.progress_loading
                            val progressLoading = ViewBindings.findChildViewById(view, R.id.progress_loading) as RelativeLayout?
                            if (progressLoading != null) {
                                missingId = R.id.tv_desc
                                val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
                                if (tvDesc != null) {
                                    missingId = R.id.vp
                                    val vp = ViewBindings.findChildViewById(view, R.id.vp) as ViewPager?
                                    if (vp != null) {
                                        // The cast needs the layout root to be a RelativeLayout,
                                        // or it throws ClassCastException.
                                        val root = view as RelativeLayout
                                        binding = ActivityGuideBinding(root, dot, btnEnter, btnFacebook, btnGoogle, progressLoading, tvDesc, vp)
                                        setContentView(root)
                                        // setupViews runs only after the binding is assigned and
                                        // the content is set, since it reads binding fields.
                                        setupViews()
                                        // Returning here keeps the exception below from running
                                        // after a full bind.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Clears the loading state the same way the Facebook error callback does; the code argument is
     * not read.
     */
    fun onLoginFailed(code: String) {
        isLoading = false
        binding.progressLoading.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The second argument is true only when colorPrimary is exactly opaque white.
        applySystemBarStyle(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorPrimary) == Color.WHITE)
    }

    override fun getScreenPath(): String {
        // Fixed path string reported by this screen.
        return "/walk-through"
    }

    fun getScreenTitle(): String {
        return ""
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
