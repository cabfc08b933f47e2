package com.tormevia.nmg.activity

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.tormevia.nmg.NavigationBridge
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.fragment.ConsumePage
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.PaidZoneFragment
import com.tormevia.nmg.fragment.SearchPage
import com.tormevia.nmg.fragment.SettingPage
import com.tormevia.nmg.journey.tv.main.TVMainFragment
import com.tormevia.nmg.journey.tv.main.TVMainViewModel
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.RadioGroupCheckListener
import com.tormevia.nmg.viewmodel.MainViewModel
import com.tormevia.nmg.viewmodel.onboarding.OnBoardingPopupViewModel
import com.yalantis.ucrop.UCrop
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tab host: a pager of the tab pages under a RadioGroup bottom bar. It hands the deep link it
 * was started with to the app's deep-link handler and switches tabs on the Open* events that
 * NavigationBridge posts.
 */
class MainActivity : BaseViewModelActivity<MainViewModel>() {

    val tag = "MainActivity"
    lateinit var binding: ActivityMainBinding
    val repository = RepositoryImp()
    /**
     * Holds the Lazy delegate itself, not the view model; callers read .value.
     */
    internal val tvViewModel = viewModels<TVMainViewModel>()
    val onBoardingViewModel: OnBoardingPopupViewModel by viewModels()
    val appPreferences: AppPreferences by lazy { AppPreferences(this) }

    // The page shown before the last tab change; the map tab goes back to it.
    var lastTabIndex = 0

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * MainViewModel gets the repository and preferences; any other view model needs a no-argument
     * constructor, or newInstance throws.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == MainViewModel::class.java) MainViewModel(repository, appPreferences) as T
                else modelClass.getDeclaredConstructor().newInstance()
        }

    override fun shouldSetContentView(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupViews must run first, so the pager has its adapter when the listeners attach.
        setupViews()
        setupListeners()
        // Registered here and unregistered in onDestroy, so tab events reach the activity even
        // while it is stopped.
        EventBus.getDefault().register(this)
        lifecycle.addObserver(viewModel)
        // lifecycleScope runs on Main.immediate, so the first block runs until it suspends before
        // the second one starts.
        lifecycleScope.launch { InitDataCoroutine(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { OnCreateCoroutine(this@MainActivity).invokeSuspend() }
        // The intent is handled last, after the pager and the event subscription exist.
        handleIntent()
    }

    override fun setupViews() {
        val adapter = MainActivityMyAdapter(supportFragmentManager)
        // The tab pages in the bar's order; the map button opens its own screen and has no page.
        adapter.pages = arrayListOf<Fragment>(
            HomeTabFragment(), TVMainFragment(), CollectFragment(), PaidZoneFragment(), DaldaTixFragment(),
            SearchPage(), ConsumePage(), SettingPage()
        )
        binding.viewPager.adapter = adapter
        // The limit equals the page count, so all eight pages stay alive and switching tabs does
        // not recreate one; coerceAtLeast(1) keeps ViewPager's minimum.
        binding.viewPager.offscreenPageLimit = adapter.pages.size.coerceAtLeast(1)
        binding.viewPager.canScroll = false
    }

    override fun setupListeners() {
        // Every tab change first gives the second interstitial its chance.
        binding.tabBar.radioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(MainTabListener(this)))
        binding.viewPager.addOnPageChangeListener(PageChangeHandler(this, 2))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back never closes the activity directly; it only shows the exit dialog.
                AlertDialog.Builder(this@MainActivity)
                    .setMessage(R.string.start_exit_message)
                    .setPositiveButton(R.string.start_exit_confirm, ActivityDialogListener(this@MainActivity, 2))
                    .setNegativeButton(R.string.start_exit_cancel, DialogClickListener(0))
                    .show()
            }
        })
    }

    /**
     * A share or push link goes to the deep-link handler; an in-app link page with its params goes
     * to the app's in-app link router.
     */
    private fun handleIntent() {
        // Only a share id starts the redirect lookup; push_link and is_notification are read only
        // along with it.
        intent.getStringExtra("detail_share_id")?.let { link ->
            val shareId = Ref.ObjectRef<String>()
            shareId.element = link
            val isNotification = intent.getBooleanExtra("is_notification", false)
            val pushLink = intent.getStringExtra("push_link") ?: ""
            // The redirect is resolved over the network, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) { HandleIntentCoroutine(shareId, isNotification, pushLink).invokeSuspend() }
        }
        val page = intent.getStringExtra("page")
        if (page != null) {
            // A page with no params parses "{}" into an object with no fields set; malformed JSON
            // makes Gson throw.
            val params = Gson().fromJson<NMGInAppLinkParams>(intent.getStringExtra("params") ?: "{}", InAppLinkParamsType().type)
            InAppLinkRouter(NavigationBridge(NmgApplication.getInstance())).route(NMGInAppLinkData(page, params), null)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy(), so no event arrives during teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // The settings page starts the avatar's crop screen from this activity: the cropped image is handed on to the page.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only crop results are forwarded, and only to the SettingPage instances the fragment
        // manager holds.
        if (requestCode == UCrop.REQUEST_CROP) supportFragmentManager.fragments.filterIsInstance<SettingPage>().forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    suspend fun refreshToken(): Any? = NmgApplication.getInstance().refreshToken()

    fun getCurrentFragment(): Fragment? {
        val pages = (binding.viewPager.adapter as MainActivityMyAdapter).pages
        // A currentItem past the list gives null rather than an exception.
        return pages.getOrNull(binding.viewPager.currentItem) as Fragment?
    }

    /**
     * The pages that stay in memory hear of the tab change through their user-visible hint.
     */
    fun refreshTabs() {
        val current = getCurrentFragment()
        // The current page gets true and every other added page false; pages not yet added are
        // skipped.
        for (page in (binding.viewPager.adapter as MainActivityMyAdapter).pages) {
            (page as Fragment).takeIf { it.isAdded }?.setMenuVisibility(page == current)
        }
    }

    fun onTabChanged() {
        // Any tab change shows the bottom bar again.
        EventBus.getDefault().post(NmgMessageEvent.UpdateBottomBarVisible(true))
    }

    private fun checkTab(id: Int) {
        // check() fires the radio group's listener, so an event here goes through MainTabListener
        // like a tap; checking the button already checked fires nothing.
        binding.tabBar.radioGroup.check(id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenHomePage(event: NmgMessageEvent.OpenHomePage) = checkTab(R.id.rbHome)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTVTab(event: NmgMessageEvent.OpenTVTab) = checkTab(R.id.rbVideo)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCollectPage(event: NmgMessageEvent.OpenCollectPage) = checkTab(R.id.rbCollect)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPaidZonePage(event: NmgMessageEvent.OpenPaidZonePage) = checkTab(R.id.rbPaidZone)

    /**
     * Magazine events open the paid-zone tab; the magazine has no tab of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenMagazinePage(event: NmgMessageEvent.OpenMagazinePage) = checkTab(R.id.rbPaidZone)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenDaldaTixPage(event: NmgMessageEvent.OpenDaldaTixPage) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenConsumePage(event: NmgMessageEvent.OpenConsumePage) = checkTab(R.id.rbConsume)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSearchPage(event: NmgMessageEvent.OpenSearchPage) = checkTab(R.id.rbSearch)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenMapPage(event: NmgMessageEvent.OpenMapPage) = checkTab(R.id.rbMapSearch)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSettingsPage(event: NmgMessageEvent.OpenSettingsPage) = checkTab(R.id.rbSetting)

    /** The second interstitial's rule let one through (a tab change, an article's action): the ad handler loads it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterstitial2ndTriggered(event: NmgMessageEvent.Interstitial2ndTriggerd) {
        OpenAdHandlerImplementation.instance.loadInterstitialAd(this)
    }

    /**
     * The page the last tab change left, as MainTabListener stored it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPreviousPage(event: NmgMessageEvent.OpenPreviousPage) {
        // Jumps without animation and without touching the radio group, so the bar's checked
        // button stays as it is.
        binding.viewPager.setCurrentItem(lastTabIndex, false)
    }

    // The daldaTix sub-pages are opened by the daldaTix tab, which hears the same events; here
    // its tab is shown.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProduct(event: NmgMessageEvent.OpenDALDATIXProduct) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenEvent(event: NmgMessageEvent.OpenDALDATIXEvent) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReward(event: NmgMessageEvent.OpenDALDATIXReward) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReview(event: NmgMessageEvent.OpenDALDATIXReview) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductsTag(event: NmgMessageEvent.OpenDALDATIXProductsTag) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductsCategory(event: NmgMessageEvent.OpenDALDATIXProductsCategory) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenOthers(event: NmgMessageEvent.OpenDALDATIXOthers) = checkTab(R.id.rbDaldaTix)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenKol(event: NmgMessageEvent.OpenITRIALKOL) = checkTab(R.id.rbDaldaTix)

    /**
     * Hiding with animate slides the bar out and hides it when the slide ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBottomBarVisible(event: NmgMessageEvent.UpdateBottomBarVisible) {
        val bar = binding.mainBottomBar
        // Showing is immediate, even with animate set.
        if (event.visible) {
            bar.isVisible = true
        } else if (event.animate) {
            // The bar stays visible while it fades.
            val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
            animation.setAnimationListener(HideMainBottomBarListener(this))
            bar.startAnimation(animation)
        } else {
            bar.isVisible = false
        }
    }

    companion object {
        const val SERIAL_UNUSED_ID = 0
    }
}
