package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.g4_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.a0_2
import androidx.viewpager.widget.ViewPager
import bubble.OffsetFactory
import app.ui.tabs.CategoryTabStyler
import com.quatavia.mobile.design.widgets.dining.MapsDataRequest
import com.quatavia.mobile.design.widgets.reel.ReelActionLambda2
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tormevia.nmg.activity.newsdetail.FunctionObserver
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.UserSession
import com.tormevia.nmg.viewmodel.homepage.HomePage2ViewModel
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel
import com.tormevia.nmg.viewmodel.homepage.HomePageSearchViewModel
import com.tormevia.nmg.widget.TabViewPager
import com.tormevia.nmg.widget.homepage.search.HomePageSearchView
import databinding.FragmentTabHome2Binding
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.SearchClickListener
import search.SearchStateObserver
import ui.widget.ViewClickListener

class HomeTabFragment() : BaseViewModelFragment<HomePage2ViewModel>(null), SearchListener, BubbleFragmentRef {
  //LiveData data sources / models
  private val categoryViewModel: HomePageCategoryViewModel by lazy {
    ViewModelProvider(this)[HomePageCategoryViewModel::class.java]
  }

  private val userSession: UserSession by lazy {
    UserSession.asDefault
  }

  //UI reference
  lateinit var binding: FragmentTabHome2Binding

  //Others
  val networkHelper = RepositoryImp()

  var tabIndex: Int = 0

  var categories: List<CategoryData>? = null


  override fun getScreenPath(): String {
    return ""
  }

  override fun getLink(): String {
    return ""
  }

  override fun getLayoutId(): Int {
    return R.layout.tab_home2
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentTabHome2Binding.bind(super.onCreateView(inflater, container, savedInstanceState)!!)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun initViews() {
    EventBus.getDefault().register(this)
    binding.categoriesLayout.viewModel.loadCategory()
  }

  override fun initData() {
    val header = binding.header

    val homePageSearchView = header.c as HomePageSearchView
    homePageSearchView.setListener(this)
    homePageSearchView.setViewModel(ViewModelProvider(this)[HomePageSearchViewModel::class])

    val homePageSearchViewModel = homePageSearchView.getViewModel()

    homePageSearchViewModel.hasNewNotification.observe(this, FunctionObserver(SearchStateObserver(header, 0), 12))

    val hasNewNotificationAnimation = homePageSearchViewModel.hasNewNotificationAnimation
    hasNewNotificationAnimation.observe(this, FunctionObserver(SearchStateObserver(header, 1), 12))
    val activityStatus = homePageSearchViewModel.activityStatus
    // Observe only when nothing is observing the status yet
    if (!activityStatus.hasActiveObservers())
      activityStatus.observe(this, FunctionObserver(SearchStateObserver(header, 2), 12))
    (header.d as AppCompatImageButton).setOnClickListener(ViewClickListener(homePageSearchView, 11))
    (header.g_2 as LinearLayoutCompat).setOnClickListener(SearchClickListener(homePageSearchViewModel, homePageSearchView, 0))

    // Both notification flags are set to true once observers are attached, so the observers
    // registered above receive these values.
    hasNewNotificationAnimation.value = true
    homePageSearchViewModel.hasNewNotification.value = true

    homePageSearchViewModel.loadCategory()
    homePageSearchViewModel.startAutoChangeSearchText()

    val mainTab = binding.categoriesLayout
    mainTab.setViewModel(categoryViewModel)
    val showCategories = categoryViewModel.showCategories
    showCategories.observe(this, FunctionObserver(CategoryTabStyler(binding), 11))
    categoryViewModel.currentCategory.observe(this, FunctionObserver(CategoryTabStyler(mainTab, binding), 11))
    categoryViewModel.subCategory2.observe(
      this,
      FunctionObserver(ReelActionLambda2(categoryViewModel, binding, this, mainTab, 2), 11)
    )
    // Set after the category observers are registered so CategoryTabStyler receives the initial
    // value.
    showCategories.value = true

    // The page-change listener only fires on later selections, so the first tab's bubbles are set
    // up here directly.
    setupBubbles(0)
    CommonUtils.addPageChangeCallback(
      binding.viewPager,
      object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
          tabIndex = position
          setupBubbles(position)
          trackCategoryPage()
        }

        override fun onPageScrollStateChanged(state: Int) {}
      }
    )

    val pager: TabViewPager = binding.viewPager
    val viewPagerTab: SmartTabLayout = binding.smartTabLayout
    viewPagerTab.setViewPager(pager)

    // Records the category page that is showing at start; later pages are recorded from
    // onPageSelected.
    trackCategoryPage()

    (header.d as AppCompatImageButton).setOnClickListener(HomeActionClickListener(this, 1))

    binding.swipeRefreshLayout.setOnRefreshListener(TagClickAndRefreshListener(this, 0))

    (header.f as AppCompatImageView).setOnClickListener(HomeActionClickListener(this, 0))
  }

  override fun getViewModelClass(): Class<HomePage2ViewModel> {
      return HomePage2ViewModel::class.java
    }

  override fun observeViewModel() {
    super.observeViewModel()
    // Observed with viewLifecycleOwner, unlike the observers in initData, which use the fragment
    // itself as owner.
    categoryViewModel.showMessage.observe(this.viewLifecycleOwner, LambdaObserver(HomeTabCallback(this, 0), 0))
    // startObserve runs on the view model's IO dispatcher, not the main thread.
    getViewModel2().viewModelScope.launch(getViewModel2().dispatchers.io()) {
      getViewModel2().startObserve(this@HomeTabFragment)
    }
  }

  fun getCurrentCategoryName(): String? {
    val categories = categories ?: return null

    val index = binding.viewPager.currentItem

    // Guards against a pager position that has no matching entry, for example while the list is
    // shorter than the number of pages.
    if (index <= -1 || index >= categories.size) return null

    return categories[index].name
  }

  override fun onResume() {
    super.onResume()
    // Re-checks the unread state whenever the fragment returns to the foreground, as well as when
    // a push message event arrives.
    updateUnreadState()
  }

  /**
   * The EventBus registration made in initViews is released here, in onDestroy, not when the view
   * is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  fun getUserSession(): UserSession {
    return userSession
  }

  fun trackCategoryPage() {
    val pageName = getCurrentCategoryName()

    if (pageName != null) {
      g4_2.i.w(null, java.lang.String.format("/%s", pageName), "category_listing_page")
    }
  }

  fun setupBubbles(tabIndex: Int) {
    val files = OffsetFactory.itemsForTab(tabIndex, getUserSession().tagData2)
    binding.bubbleList.bindBubbles(categoryViewModel, this, this, tabIndex)
    // Null or empty bubble data for this tab hides the list entirely; the visibility check by
    // category only applies when there is something to show.
    if (!files.isNullOrEmpty()) {
      val categories = categories
      if (categories != null && categories.isNotEmpty()) {
        // Unlike getCurrentCategoryName, this indexes categories by the pager's current item with
        // no bounds check, so a non-empty list shorter than the pager position throws.
        binding.bubbleList.visibility =
          if (categories[binding.viewPager.currentItem].showBubble()) View.VISIBLE else View.GONE
      }

      // The bubble cache is cleared before a new MapsDataRequest is built, so bubbles from the
      // previously selected tab are not reused for this one.
      getViewModel2().bubbleCache.clear()
      val cache = MapsDataRequest(9, this, files)
      binding.bubbleList.i(a0_2(cache, 2))
      // The runnable is posted 50 ms later on the bubble list rather than run now, so it executes
      // after the list has handled the request set just above.
      binding.bubbleList.postDelayed(BubbleRunnable(cache, 5), 50L)
    } else {
      binding.bubbleList.visibility = View.GONE
    }
  }

  fun updateUnreadState() {
    val hasNewNotification =
      (binding.header.c as HomePageSearchView).getViewModel().hasNewNotification.value == true
    val unreadDot: View = binding.header.e as AppCompatImageView
    // The dot needs both the session flag and the search view model flag to be true; the shake
    // animation depends on the session flag alone.
    unreadDot.visibility =
      if (getUserSession().hasNewNotification2 && hasNewNotification) View.VISIBLE else View.GONE
    if (getUserSession().hasNewNotification2) {
      val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
      (binding.header.d as AppCompatImageButton).setAnimation(animation)
    } else {
      (binding.header.d as AppCompatImageButton).clearAnimation()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
    // Login and logout both reload categories through getViewModel2().update and then refresh the pager
    // adapter.
    getViewModel2().update { categoryViewModel.loadCategory() }
    binding.viewPager.adapter?.notifyDataSetChanged()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receivedNewPushMessage(event: NmgMessageEvent.ReceivedNewPushMessage) {
    updateUnreadState()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshCollectPage(event: NmgMessageEvent.LoginOut) {
    getViewModel2().update { categoryViewModel.loadCategory() }
    binding.viewPager.adapter?.notifyDataSetChanged()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshCarouselBanner(event: NmgMessageEvent.RefreshCarouselBanner) {
  }

}
