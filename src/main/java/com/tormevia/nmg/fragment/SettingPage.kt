/*
 * Runs the account settings tab. It binds the settings layout, builds a row of social-media icons,
 * and shows or hides account rows according to whether an access token is stored. Sign-in,
 * sign-out and account-deletion events arrive over EventBus on the main thread and re-run
 * updateLoginState, and logout clears the stored tokens, then posts the sign-out event that this
 * page also receives. Changing the avatar goes through four steps: pick an image (request 1001),
 * crop it with UCrop, show it circle-cropped, then compress it with Luban and upload it as a
 * base64 data URI. The notification state is read before the system settings screen opens, and
 * onResume compares it again to log any change.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.ContactUsActivity
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.account.AccountDeletionActivity
import com.tormevia.nmg.activity.ModifyPwdActivity
import com.tormevia.nmg.activity.SubscriptionHistoryActivity
import com.tormevia.nmg.activity.PhoneNumberValidationScreenActivity
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.RetrofitClient
import com.tormevia.nmg.net.uploadAvator
import com.tormevia.nmg.net.uploadProfile
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.areNotificationsEnabled
import com.tormevia.nmg.utils.launchInGlobalScope
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.onClick
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import app.databinding.SettingsBinding
import hk.gotrip.mobileapp.R
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most methods here read binding, so they must run only after onCreateView has assigned it; the
 * EventBus registration made in initViews lasts until onDestroy.
 */
class SettingPage : BaseViewModelFragment<BaseViewModel>(null) {
    private lateinit var binding: SettingsBinding
    var isEditing = false
    private var pendingUpload = false
    var isRequesting = false
    /**
     * Holds the notification permission as read just before the system settings screen opens. Null
     * means no trip to settings is pending; onResume compares against this value and then resets
     * it.
     */
    private var savedPermissionState: Boolean? = null

    /**
     * Lazy, because requireContext only works once the fragment is attached, which is later than
     * construction.
     */
    private val preferences by lazy {
        AppPreferences(requireContext())
    }

    val repository = RepositoryImp()

    override fun getLayoutId(): Int {
        return R.layout.tab_setting
    }

    override fun getViewModelClass(): Class<BaseViewModel>? = BaseViewModel::class.java

    override fun getScreenPath() = "/my-account"

    val tag2 = "SettingPage"
    override fun getLink() = "setting"

    override fun initData() {
        hideNoticeBar()
        getViewModel2().launchUI { updateLoginState() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Each later use of binding depends on this assignment having run first.
        binding = SettingsBinding.bind(view!!)
        return binding.root
    }

    override fun initViews() {
        binding.toolbar.rlBack.visibility = View.INVISIBLE
        binding.toolbar.rlShare.visibility = View.INVISIBLE
        binding.toolbar.tvTitle.text = "我的帳戶"

        binding.tvValue.text = "App Version 1.80 (Build 1316)"
        // Tapping the avatar opens the image picker with request code 1001, and onActivityResult
        // picks up the choice under that code.
        binding.ivClose.onClick {
            pendingUpload = true
            val intent = Intent(Intent.ACTION_PICK).setType("image/*")
            startActivityForResult(intent, 1001)
        }

        binding.layoutHelp.onClick {
            pushFragment(HelpFragment())
        }

        binding.layoutAbout.onClick {
            pushFragment(AboutPage.newInstance())
        }

        binding.layoutList.removeAllViews()

        context?.let {
            val socialLogoArray  = resources.getStringArray(R.array.social_media_services)
            val socialUrlArray  = resources.getStringArray(R.array.social_media_links)

            val mDisplayMetrics = resources.displayMetrics
            val screenWidthPx = mDisplayMetrics.widthPixels

            // Measuring with 0,0 means both specs are UNSPECIFIED, so measuredWidth is the label's
            // natural text width even before layout has run.
            binding.tvSubtitle.measure(0, 0)

            val imageSizePx = AppUtils.dpToPxForContext(it, 32f).toInt()

            val pxToLeft = AppUtils.dpToPxForContext(it, 93f)
            val textHeight = binding.tvSubtitle.measuredWidth

            // Spread the icons over the room left beside the label, at most 100px apart
            val maxGap = 100f
            // For example, a 1080px screen at density 3 gives 279px for the 93dp offset and 96px
            // for each 32dp icon. With a 300px label and 5 icons, 1080 - 279 - 300 - 480 leaves
            // 21px.
            val remainGap = screenWidthPx - pxToLeft - textHeight - imageSizePx*socialLogoArray.size
            // Continuing the example, 21 / 4 gives 5.25px, which becomes a 5px margin. With 3
            // icons the result is 213 / 2 = 106.5, which is capped to 100. A single icon divides a
            // Float by zero, giving Infinity, which is capped to 100 but never used, because the
            // first icon gets no margin.
            val gapBetweenIconPx = (remainGap/(socialLogoArray.size - 1)).coerceAtMost(maxGap)

            // Each service name maps to a drawable named sns_logo_ plus that name; getIdentifier
            // returns 0 when no such drawable exists.
            socialLogoArray.forEachIndexed { index, s ->
                val imageResId: Int = resources.getIdentifier( "sns_logo_$s",
                    "drawable", it.packageName
                    )

                ImageView(it).apply {
                    setImageResource(imageResId)

                     val param = LinearLayout.LayoutParams(imageSizePx, imageSizePx).apply {
                         // Only the gaps between icons get a margin, so the first icon sits flush
                         // at the start of the row.
                         leftMargin = if(index == 0) 0 else gapBetweenIconPx.toInt()
                     }


                    binding.layoutList.addView(this)

                    layoutParams = param

                    onClick {
                        // Logos and links are matched by position in the two arrays; a logo with
                        // no link at the same index opens nothing.
                        socialUrlArray.getOrNull(index)?.apply {
                            openWebView(requireContext(), this)
                        }
                    }
                }

            }
        }

        updatePushSwitch()
        // A standalone build shows a real switch. Otherwise ivBack acts as the switch, and
        // updatePushSwitch swaps its image. Either control only records the current state and
        // opens the app's system notification settings.
        if (AppUtils.isStandaloneApp()) {
            binding.ivBack.setVisibility(View.GONE)
            binding.switchNotify.setVisibility(View.VISIBLE)
            // The state is captured before leaving the app, so onResume can tell whether the user
            // changed it on the settings screen.
            binding.switchNotify.setOnCheckedChangeListener { _, _ ->
                savedPermissionState = requireContext().areNotificationsEnabled()
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                context?.startActivity(intent)
            }
        } else {
            binding.switchNotify.setVisibility(View.GONE)
            binding.ivBack.onClick {
                savedPermissionState = requireContext().areNotificationsEnabled()
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                context?.startActivity(intent)
            }
        }

        binding.rlProtocol.onClick {
            openWebView(requireContext(), getString(R.string.privacy_link))
        }

        // Only the Done action saves; the name is trimmed first, so leading and trailing spaces
        // are never sent.
        binding.etModifyName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tvVersion.setVisibility(View.VISIBLE)
                hideKeyboard()
                saveName(binding.etModifyName.text.toString().trim())
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the save.
            false
        }
        binding.layoutFeedback.onClick { startActivity(Intent(requireContext(), ContactUsActivity::class.java)) }
        binding.layoutPassword.onClick { startActivity(Intent(requireContext(), ModifyPwdActivity::class.java)) }
        binding.layoutLogout.onClick { logout() }
        binding.layoutAccountDeletion.onClick { startActivity(Intent(requireContext(), AccountDeletionActivity::class.java)) }
        binding.btnLogin.onClick {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
        updateLoginState()
        binding.layoutGender.onClick { pushFragment(GenderPage.newInstance()) }
        binding.layoutPhone.onClick { startActivity(Intent(requireContext(), PhoneNumberValidationScreenActivity::class.java)) }
        binding.layoutTerms.onClick { openWebView(requireContext(), getString(R.string.tnc_link)) }
        binding.rlSubscriptionHistory.onClick { startActivity(Intent(requireContext(), SubscriptionHistoryActivity::class.java)) }

        binding.rlSubscriptionHistory.setVisibility(View.GONE)
        binding.layoutPassword.setVisibility(View.GONE)

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The region picker row appears only in the edigest build.
        if (AppUtils.isEdigestApp()) {

            binding.layoutRegion.setVisibility(View.VISIBLE)
            binding.layoutRegion.onClick {
                pushFragment(SelectRegionFragment.newInstance())
            }

        }
    }

    /**
     * Hides the email row and clears pendingUpload.
     */
    override fun onCodeInput(code: String) {
        binding.layoutEmail.setVisibility(View.GONE)
        pendingUpload = false
    }

    /**
     * The stored access token decides the layout. A missing or empty token shows the language row
     * and the login button. A present token shows the profile, phone, logout and deletion rows,
     * plus the UID.
     */
    private fun updateLoginState() {
        if (preferences.accessToken.isNullOrEmpty()) {
            binding.layoutLanguage.setVisibility(View.VISIBLE)
            binding.layoutBirthday.setVisibility(View.GONE)
            binding.layoutGender.setVisibility(View.GONE)
            binding.tvVersion.setVisibility(View.GONE)
            binding.layoutPhone.setVisibility(View.GONE)
            binding.layoutPassword.setVisibility(View.GONE)
            binding.layoutLogout.setVisibility(View.GONE)
            binding.layoutAccountDeletion.setVisibility(View.GONE)
            binding.btnLogin.setVisibility(View.VISIBLE)
            binding.rlSubscriptionHistory.setVisibility(View.GONE)

        } else {
            binding.layoutLanguage.setVisibility(View.GONE)
            binding.layoutBirthday.setVisibility(View.VISIBLE)
            binding.layoutGender.setVisibility(View.VISIBLE)
            binding.layoutPhone.setVisibility(View.VISIBLE)
            binding.layoutLogout.setVisibility(View.VISIBLE)
            binding.layoutAccountDeletion.setVisibility(View.VISIBLE)
            binding.btnLogin.setVisibility(View.GONE)
            // A signed-in user's store purchases are listed by the history screen.
            binding.rlSubscriptionHistory.setVisibility(View.VISIBLE)

            // Single sign-on users get no terms row, and email users do.
            if(preferences.ssoLogin) {
                binding.layoutTerms.setVisibility(View.GONE)
            }
            else{
                binding.layoutTerms.setVisibility(View.VISIBLE)
            }
            // A password is changed only for an email sign-in.
            binding.layoutPassword.setVisibility(if (preferences.ssoLogin) View.GONE else View.VISIBLE)

            showUid()
        }
        // Runs in both branches, because the daldaTix row's text and click target depend on the
        // sign-in state too.
        checkIfShowDaldatixProfileItem()
    }

    /** The daldaTix row: a signed-in user's own daldaTix profile, or the sign-in for one signed out. */
    private fun checkIfShowDaldatixProfileItem() {
        val signedIn = !preferences.accessToken.isNullOrEmpty()
        binding.root.findViewById<TextView>(R.id.tv_daldatix_profile)
            .setText(if (signedIn) R.string.daldatix_profile_row else R.string.daldatix_login_row)
        binding.root.findViewById<View>(R.id.rl_daldatix_profile).onClick { SettingCallback(this, if (signedIn) 0 else 1).invoke() }
    }

    /**
     * Called from initViews and from every onResume, so the control matches the system setting
     * after the user returns from the settings screen.
     */
    fun updatePushSwitch() {
        if (AppUtils.isStandaloneApp()) {
            // The listener is removed before isChecked is set, so this programmatic change does
            // not fire it and reopen the settings screen.
            binding.switchNotify.setOnCheckedChangeListener(null)
            binding.switchNotify.isChecked = requireContext().areNotificationsEnabled()
            binding.switchNotify.setOnCheckedChangeListener { _, _ ->
                savedPermissionState = requireContext().areNotificationsEnabled()
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                context?.startActivity(intent)
            }

        } else {
            // The non-standalone control is an image, so its on or off state is shown by swapping
            // the drawable.
            if (requireContext().areNotificationsEnabled()) {
                binding.ivBack.setImageResource(R.drawable.switch_on)
            } else {
                binding.ivBack.setImageResource(R.drawable.off)
            }
        }

    }

    private fun showUid() {
        // The id comes from the application object; logout resets it to "0".
        binding.tvVersion.text = "UID: " + NmgApplication.getInstance().userId
        binding.tvVersion.visibility = View.VISIBLE
    }

    /**
     * Every subscriber here runs on the main thread, since each one touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.AccountDeleted) {
        updateLoginState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadUpdate(event: NmgMessageEvent.DownloadUpdateEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        hideNoticeBar()
        updateLoginState()
        // initData hides the bar again and launches another updateLoginState through the view
        // model's launchUI.
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginOut) {
        hideNoticeBar()
        // Returns the page to the top, because the rows shown to a signed-out user differ from the
        // signed-in ones.
        binding.scrollContent.scrollTo(0, 0)
        updateLoginState()
    }

    /** The name typed in the box goes to the user's profile. */
    private fun saveName(name: String) = getViewModel2().launchRequest {
        val result = repository.uploadProfile(userId = NmgApplication.getInstance().userId, nickName = name)
        showToast(if (result.status) getString(R.string.settings_saved) else result.error.message)
    }

    /**
     * Signs out on the server, then clears the stored session as account deletion does, and tells the tabs, the
     * settings page among them, that the user is signed out.
     */
    fun logout() = getViewModel2().launchRequest {
        // runCatching swallows any failure of the server call, so the local session is cleared
        // even when the request fails or there is no network. Missing tokens are sent as empty
        // strings.
        runCatching { repository.logout(preferences.accessToken ?: "", RetrofitClient.deviceToken, preferences.refreshToken ?: "") }
        preferences.accessToken = ""
        preferences.refreshToken = ""
        preferences.email = ""
        preferences.ssoLogin = false
        // "0" is the user id used while signed out, and showUid would display it.
        NmgApplication.getInstance().setUserId("0")
        NmgApplication.getInstance().setUserNmgId("0")
        EventBus.getDefault().post(NmgMessageEvent.LoginOut())
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token of the name box identifies which window's keyboard to dismiss.
        imm.hideSoftInputFromWindow(binding.etModifyName.windowToken, 0)
    }

    // A page opened from a row covers the window, and Back returns to the settings tab.
    private fun pushFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun hideNoticeBar(){
        binding.barLayout.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initViews. It sits in onDestroy rather than
        // onDestroyView, so events can still arrive while the fragment exists.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updatePushSwitch()
        // Null means the user did not leave through the notification control, so there is nothing
        // to compare.
        savedPermissionState?.let { savedState ->
            val newPermissionState = requireContext().areNotificationsEnabled()
            if (newPermissionState != savedState) {
                // The event is logged only when the state actually changed; for example, turning
                // notifications on while away records "true".
                launchInGlobalScope {
                    TrackingManager.instance.logEvent(
                        "settings_page_result",
                        bundleOf("nofitication_setting" to newPermissionState.toString())
                    )
                }
            }
            // Cleared so that a later resume, such as returning from another screen, does not log
            // the same change again.
            savedPermissionState = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun compressAndUpload(file: File) {
        // The filter drops null or empty paths before compression; any compression failure is
        // reported through onError as a toast.
        Luban.with(requireContext()).load(file)
            .filter { path -> !path.isNullOrEmpty() }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(compressed: File?) {
                    val base64 = toBase64DataUri(file)
                    val areaId = 1
                    // lifecycleScope cancels this upload if the fragment's lifecycle is destroyed.
                    // Any exception from the upload shows its message instead of the success
                    // toast.
                    lifecycleScope.launch {
                        try {
                            repository.uploadAvator(NmgApplication.getInstance().userId, base64)
                            showToast(getString(R.string.app_bm428))
                        } catch (e: Exception) {
                            showToast("${e.message}")
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    showToast("${e?.message}")
                }

            }).launch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 equals Activity.RESULT_OK, so a cancelled picker or cropper changes nothing.
        if (resultCode == -1) {
            // Skipping Glide's disk cache keeps an older avatar at a reused path from being shown
            // in place of the new image.
            val diskCacheStrategy = DiskCacheStrategy.NONE
            when (requestCode) {
                UCrop.REQUEST_CROP -> if (data != null) {
                    val uri = UCrop.getOutput(data)
                    // A crop result without an output URI is dropped silently.
                    if (uri == null) return
                    Glide.with(requireContext()).load(uri)
                        .transform(CircleCrop()).dontAnimate()
                        .diskCacheStrategy(diskCacheStrategy)
                        .into(binding.userLogo)
                    compressAndUpload(uri.toFile())
                }
                1001 -> {
                    if (data != null && data.data != null) {
                        val sourceUri = data.data!!
                        // A timestamp in the name gives each crop its own file in the external
                        // cache; UCrop writes its result into this target.
                        val corpFile = File(requireContext().externalCacheDir, "${System.currentTimeMillis()}-cutcamera.png")
                        if (corpFile.exists()) {
                            corpFile.delete()
                        }
                        corpFile.createNewFile()
                        val targetUri = Uri.fromFile(corpFile)
                        // Converts 160dp to pixels, for example 480px at density 3, which caps the
                        // cropped image at 480 by 480.
                        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160F, resources.displayMetrics).toInt()
                        val options = UCrop.Options()
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        options.setStatusBarColor(Color.WHITE)
                        options.setCompressionQuality(80)
                        // Index 0 makes the first entry, 1:1, the initially selected ratio; the
                        // 0f, 0f entry is labelled as the original ratio.
                        options.setAspectRatioOptions(
                            0,
                            AspectRatio(null, 1f, 1f),
                            AspectRatio(null, 3f, 4f),
                            AspectRatio(getString(R.string.ucrop_label_original).uppercase(Locale.ROOT), 0f, 0f),
                            AspectRatio(null, 3f, 2f),
                            AspectRatio(null, 16f, 9f)
                        )
                        // UCrop's result later returns with requestCode UCrop.REQUEST_CROP and is
                        // handled by the first branch.
                        UCrop.of(sourceUri, targetUri)
                            .withMaxResultSize(px, px)
                            .withOptions(options)
                            .start(requireActivity())
                    } else {
                        // When the picker returns no URI, the fixed file output.png in the
                        // external cache is shown and uploaded instead.
                        val corpFile = File(requireContext().externalCacheDir, "output.png")
                        Glide.with(requireContext()).asBitmap().load(corpFile)
                            .transform(CircleCrop()).dontAnimate()
                            .diskCacheStrategy(diskCacheStrategy).into(binding.userLogo)
                        compressAndUpload(corpFile)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun toBase64DataUri(file: File): String {
            var bytes: ByteArray? = null
            try {
                val `is`: InputStream = FileInputStream(file)
                bytes = ByteArray(`is`.available())
                `is`.read(bytes)
                `is`.close()
            } catch (exc: IOException) {
                exc.printStackTrace()
            }
            // lastIndexOf returns -1 for a name without a dot, so the whole name becomes the type.
            // Base64.DEFAULT inserts line breaks into long output.
            return "data:image/" + file.name.substring(file.name.lastIndexOf(".") + 1) + ";base64," + Base64.encodeToString(
                bytes,
                Base64.DEFAULT
            )
        }
    }

}
