/*
 * Runs the home tab: a search header with a notification bell, a row of category labels tied to a
 * ViewPager of category pages, and a horizontal bubble strip whose fully visible items are
 * reported as impressions. Category lists arrive from HomePageCategoryViewModel.tabList into
 * setupCategoryTabs, which rebuilds the labels and the pager adapter. Selecting a page then
 * updates currentCategory and tabIndex, rebuilds the bubble strip and logs a page view. Bubble
 * impressions are filtered against the visitedKeys set on the fragment's view model. EventBus
 * registration happens in initViews and is undone in onDestroy, and every subscriber runs on the
 * main thread.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.tabs.CategoryTabStyler
import com.blankj.utilcode.util.ScreenUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.tormevia.nmg.activity.FunctionObserver
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.parseBubblesFromJson
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.addPageChangeCallback
import com.tormevia.nmg.viewmodel.homepage.HomePage2ViewModel
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel
import com.tormevia.nmg.viewmodel.homepage.HomePageSearchViewModel
import com.tormevia.nmg.widget.TabViewPager
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.FragmentTabHome2Binding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SearchListener and BubbleFragmentRef so it can hand itself to the search view and to
 * the bubble list's initView.
 */
class HomeTabFragment() : BaseViewModelFragment<HomePage2ViewModel>(null), SearchListener, BubbleFragmentRef {
  //LiveData data sources / models
  private val categoryViewModel: HomePageCategoryViewModel by lazy {
    ViewModelProvider(this, viewModelFactory {
      initializer { HomePageCategoryViewModel(networkHelper, getUserSession()) }
    })[HomePageCategoryViewModel::class.java]
  }

  /**
   * Renames the generated getter, because the property's default JVM getter would clash with the
   * explicit getUserSession() function below.
   */
  @get:JvmName("userSessionLazy")
  private val userSession: AppPreferences by lazy {
    // requireContext throws when the fragment is not attached, so the first read must come after
    // attach.
    AppPreferences(requireContext())
  }

  //UI reference
  lateinit var binding: FragmentTabHome2Binding

  //Others
  val networkHelper = RepositoryImp()

  /**
   * Holds the previously selected page; onPageSelected pairs the new position with it before
   * overwriting it.
   */
  var tabIndex: Int = 0

  /**
   * Null until setupCategoryTabs receives a list; it is indexed by the pager's current item to
   * find the current category.
   */
  var categories: List<CategoryData>? = null

  /**
   * Kept so setupBubbles can detach the old listener before adding a new one; otherwise listeners
   * would pile up and each would re-report its own stale bubble list.
   */
  private var bubbleScrollListener: RecyclerView.OnScrollListener? = null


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
    // The root view comes from the base class and is bound here; the !! makes a null root fail at
    // once.
    binding = FragmentTabHome2Binding.bind(super.onCreateView(inflater, container, savedInstanceState)!!)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun initViews() {
    // The guard matters because EventBus throws if the same subscriber registers twice, which
    // would happen if initViews ran again.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    binding.categoriesLayout.viewModel.loadCategory()
  }

  override fun initData() {
    val header = binding.header

    val homePageSearchView = header.homePageSearchView
    homePageSearchView.setListener(this)
    homePageSearchView.setViewModel(ViewModelProvider(this)[HomePageSearchViewModel::class])

    val homePageSearchViewModel = homePageSearchView.getViewModel()

    // Both notification flags feed the same updateUnreadState, so a change in either one refreshes
    // the dot and the bell.
    homePageSearchViewModel.hasNewNotification.observe(this, FunctionObserver({ updateUnreadState() }, 12))

    val hasNewNotificationAnimation = homePageSearchViewModel.hasNewNotificationAnimation
    hasNewNotificationAnimation.observe(this, FunctionObserver({ updateUnreadState() }, 12))
    header.searchLayout.setOnClickListener {
      // Falls back to an empty term when no hint text has loaded yet.
      val searchTerm = homePageSearchViewModel.searchText.value ?: ""
      EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(searchTerm, false))
      TrackingManager.instance.logEvent("homepage_search_click", bundleOf("search_term" to searchTerm))
    }

    // Setting both flags to true fires the observers above; the dot still appears only if the
    // stored session flag is also true.
    hasNewNotificationAnimation.value = true
    homePageSearchViewModel.hasNewNotification.value = true

    homePageSearchViewModel.loadKeyWords()
    // Rotates the search hint every 2000 ms
    homePageSearchViewModel.startAutoChangeSearchText(2000L)

    val mainTab = binding.categoriesLayout
    mainTab.viewModel = categoryViewModel
    val showCategories = categoryViewModel.showCategories
    showCategories.observe(this, FunctionObserver(CategoryTabStyler(binding), 11))
    categoryViewModel.currentCategory.observe(this, FunctionObserver(CategoryTabStyler(mainTab, binding), 11))
    // The unchecked cast accepts whatever list the LiveData holds; a null value is ignored later
    // by setupCategoryTabs.
    categoryViewModel.tabList.observe(
      this,
      FunctionObserver({ setupCategoryTabs(it as List<CategoryData>?) }, 11)
    )
    showCategories.value = true

    // Builds the first tab's bubbles before any page change. Categories may still be null here, so
    // visibility changes only when there are no bubbles.
    setupBubbles(0)
    binding.viewPager.addPageChangeCallback(
      object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
          // Example: moving from page 0 to page 2 posts (2, 0), then tabIndex becomes 2.
          categoryViewModel.currentCategory.value = Pair(position, tabIndex)
          tabIndex = position
          setupBubbles(position)
          trackCategoryPage()
        }

        override fun onPageScrollStateChanged(state: Int) {}
      }
    )

    val pager: TabViewPager = binding.viewPager
    val viewPagerTab: SmartTabLayout = binding.smartTabLayout
    // Attaches the tabs to the current adapter; setupCategoryTabs attaches them again after it
    // replaces the adapter.
    viewPagerTab.setViewPager(pager)

    // Logs nothing until categories is set, because getCurrentCategoryName returns null before
    // then.
    trackCategoryPage()

    header.imvBell.setOnClickListener(HomeActionClickListener(this, 1))

    binding.swipeRefreshLayout.setOnRefreshListener { refreshTab() }

    header.logo.setOnClickListener(HomeActionClickListener(this, 0))
  }

  override fun getViewModelClass(): Class<HomePage2ViewModel> {
      return HomePage2ViewModel::class.java
    }

  override fun observeViewModel() {
    super.observeViewModel()
    // Bound to the view lifecycle, so error toasts stop once the view is destroyed even if the
    // fragment lives on.
    categoryViewModel.errorMessage.observe(this.viewLifecycleOwner) { showToast(it) }
  }

  fun getCurrentCategoryName(): String? {
    val categories = categories ?: return null

    val index = binding.viewPager.currentItem

    // Returns null when the pager index falls outside the stored list, for example while the
    // adapter still reflects an older, longer list.
    if (index <= -1 || index >= categories.size) return null

    return categories[index].name
  }

  override fun onResume() {
    super.onResume()
    updateUnreadState()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  fun getUserSession(): AppPreferences {
    return userSession
  }

  fun trackCategoryPage() {
    val pageName = getCurrentCategoryName()

    if (pageName != null) {
      // Example: a category named "Food" is logged as the path "/Food".
      TrackingManager.instance.trackPageView(java.lang.String.format("/%s", pageName), "category_listing_page")
    }
  }

  fun setupBubbles(tabIndex: Int) {
    // An empty string is passed when no category JSON is stored, so parsing still receives a
    // non-null input.
    val files = parseBubblesFromJson(tabIndex, getUserSession().categoryJsons ?: "")
    // Runs on every call, even when the strip ends up hidden.
    binding.bubbleList.initView(categoryViewModel, this, this, tabIndex)
    if (!files.isNullOrEmpty()) {
      val categories = categories
      if (categories != null && categories.isNotEmpty()) {
        // Visibility follows the pager's current item rather than the tabIndex argument.
        binding.bubbleList.visibility =
          if (categories[binding.viewPager.currentItem].showBubble()) View.VISIBLE else View.GONE
      }

      // The visited bubbles are cleared before this tab's bubbles are checked, so bubbles from
      // the previously selected tab are not reused for this one.
      getViewModel2().visitedKeys.clear()
      bubbleScrollListener?.let { binding.bubbleList.removeOnScrollListener(it) }
      val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          // Re-checks impressions each time scrolling settles, so bubbles that are scrolled into
          // view are reported.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) trackBubbleImpressions(files)
        }
      }
      bubbleScrollListener = scrollListener
      binding.bubbleList.addOnScrollListener(scrollListener)
      // The check is posted 50 ms later on the bubble list rather than run now, so it executes
      // after the list has laid out its bubbles.
      binding.bubbleList.postDelayed({ trackBubbleImpressions(files) }, 50L)
    } else {
      binding.bubbleList.visibility = View.GONE
    }
  }

  /**
   * Builds the category labels and one pager page per category: the video page for item_type
   * "video", the category page for every other type.
   */
  fun setupCategoryTabs(list: List<CategoryData>?) {
    // A null list changes nothing, so the existing tabs and pager stay as they are.
    if (list != null) {
      // Labels are rebuilt only when resetTabs is true, while the pager adapter below is rebuilt
      // for every non-null list.
      if (categoryViewModel.resetTabs.value == true) {
        binding.tabScrollView.smoothScrollTo(0, 0)
        binding.viewPager.setCurrentItem(0, false)
        val tabContainer = binding.tabContainer
        tabContainer.removeAllViews()
        list.forEachIndexed { index, data ->
          val tabView = binding.categoriesLayout
          val textView = TextView(tabView.context)
          textView.text = data.name
          // Unit 2 is TypedValue.COMPLEX_UNIT_SP. Color -1 is opaque white and marks the selected
          // first label.
          textView.setTextSize(2, 16.0f)
          if (index == 0) {
            textView.setTextColor(-1)
          } else {
            textView.setTextColor(Color.parseColor("#7F7F7F"))
          }
          // -2 is WRAP_CONTENT for both width and height.
          val params = LinearLayout.LayoutParams(-2, -2)
          if (index > 0) {
            params.leftMargin = AppUtils.dpToPx(16.0f).toInt()
          }
          // Size and place the selection indicator around the first tab
          if (index == 0) {
            // An unspecified measure gives the label its natural size before layout, so the
            // indicator can be sized from it.
            textView.measure(0, 0)
            val indicator = binding.tabIndicator
            val layoutParams = indicator.layoutParams
            val frameParams = layoutParams as? FrameLayout.LayoutParams
            if (frameParams != null) {
              // Example: a 60×40 px label at density 2 gives an indicator of 60+40 by 40+20, that
              // is 100×60 px.
              frameParams.width = textView.measuredWidth + AppUtils.dpToPx(20.0f).toInt()
              frameParams.height = textView.measuredHeight + AppUtils.dpToPx(10.0f).toInt()
              frameParams.topMargin = AppUtils.dpToPx(5.0f).toInt()
              frameParams.bottomMargin = AppUtils.dpToPx(5.0f).toInt()
            }
            indicator.translationX = AppUtils.dpToPx(14.0f)
            val drawable = GradientDrawable()
            // Shape 0 is RECTANGLE; with the maximum corner radius it draws as a pill.
            drawable.setShape(0)
            drawable.setColor(ContextCompat.getColor(tabView.context, R.color.colorPrimary))
            drawable.setCornerRadius(Float.MAX_VALUE)
            indicator.background = drawable
          }
          tabContainer.addView(textView, params)
          binding.tabScrollView.requestLayout()
          tabContainer.requestLayout()
          // Clicking a label changes the pager page, which fires onPageSelected.
          textView.setOnClickListener { binding.viewPager.currentItem = index }
        }
      }
      categories = list
      val creator = FragmentPagerItems.with(context)
      list.forEachIndexed { index, data ->
        val bundle = Bundle()
        // These arguments are the only data each page fragment receives about its category.
        bundle.putInt("category_id", data.id)
        bundle.putString("category_name", data.name)
        bundle.putInt("tab_index", index)
        bundle.putString("cat", data.item_type)
        if (data.item_type == "video") {
          creator.add(data.name, VideoHomeTabFragment::class.java, bundle)
        } else {
          creator.add(data.name, HomeTabFragment2::class.java, bundle)
        }
      }
      // The adapter keeps a reference to the pager it is attached to.
      val pagerAdapter = CategoryPagerAdapter(childFragmentManager, creator.create())
      val viewPager = binding.viewPager
      pagerAdapter.viewPager = viewPager
      viewPager.adapter = pagerAdapter
      // Keeps one page on each side of the visible page alive.
      binding.viewPager.offscreenPageLimit = 1
      val tabBinding = binding
      val pager = tabBinding.viewPager
      tabBinding.smartTabLayout.setViewPager(pager)
      val firstCategory = list.firstOrNull()
      if (firstCategory != null) {
        // Only the first category of each list is reported.
        LotameHelper.instance.trackAppCategory(firstCategory.name)
      }
    }
  }

  /**
   * Reports the bubbles now fully on screen that the latest batch did not hold.
   */
  fun trackBubbleImpressions(bubbles: ArrayList<Bubble>) {
    // The cast throws if the bubble list uses anything other than a LinearLayoutManager.
    val layoutManager =
      binding.bubbleList.layoutManager as LinearLayoutManager
    var firstVisible = layoutManager.findFirstVisibleItemPosition()
    var lastVisible = layoutManager.findLastVisibleItemPosition()
    // With no children, nothing is reported.
    if (binding.bubbleList.childCount > 0) {
      val firstChild = binding.bubbleList.getChildAt(0)
      val bubbleList = binding.bubbleList
      val lastChild = bubbleList.getChildAt(bubbleList.childCount - 1)
      // Leave out bubbles that are only partly on screen
      if (firstChild.left < 0) {
        // Example: if the first child's left edge is at -20 px, it is partly off screen, so
        // counting starts at the next position.
        firstVisible++
      }
      if (lastChild.right > ScreenUtils.getScreenWidth()) {
        lastVisible--
      }
      // Each bubble paired with its 1-based position
      val positioned = bubbles
        .mapIndexed { index, bubble -> Pair(index + 1, bubble) }
      // Positions past the end of an older, shorter list (a check posted before a rebuild) are left out
      val property = positioned.subList(minOf(firstVisible, positioned.size), minOf(lastVisible + 1, positioned.size))
        .filter {
          // Matches on bubble id, so a bubble still held by visitedKeys is skipped.
          !getViewModel2().visitedKeys.contains(it.second.id)
        }
      // Unlike HomeTabsFragment's seenTabs, visitedKeys is cleared first and then holds only this batch,
      // so a bubble left out of the latest batch can be reported again later.
      if (!property.isEmpty()) {
        TrackingManager.instance.trackBubbleImpressions(property.map { it.second })
        // Replaces the set with only the newly reported batch.
        getViewModel2().visitedKeys.clear()
        val visitedKeys = getViewModel2().visitedKeys
        visitedKeys.addAll(property.map { it.second.id })
      }
    }
  }

  fun refreshTab() {
    categoryViewModel.loadCategory()
    // The spinner stops immediately instead of waiting for the reload to finish.
    binding.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * The dot needs both the stored session flag and the view model flag, while the bell's shake
   * depends only on the stored flag.
   */
  fun updateUnreadState() {
    val hasNewNotification =
      binding.header.homePageSearchView.getViewModel().hasNewNotification.value == true
    val unreadDot: View = binding.header.imvUnreadDot
    unreadDot.visibility =
      if (getUserSession().hasNewNotification && hasNewNotification) View.VISIBLE else View.GONE
    if (getUserSession().hasNewNotification) {
      val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
      binding.header.imvBell.setAnimation(animation)
    } else {
      binding.header.imvBell.clearAnimation()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
    // Login and logout both reload categories through getViewModel2().update and then refresh the pager
    // adapter.
    getViewModel2().launchUI { categoryViewModel.loadCategory() }
    // Refreshes the existing adapter right away; a fresh adapter is built later when tabList
    // delivers the reloaded list.
    binding.viewPager.adapter?.notifyDataSetChanged()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receivedNewPushMessage(event: NmgMessageEvent.ReceivedNewPushMessage) {
    // A new push message may change the stored notification flag, so the dot and the bell are
    // re-evaluated.
    updateUnreadState()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshCollectPage(event: NmgMessageEvent.LoginOut) {
    // Logout follows the same reload-then-refresh path as login.
    getViewModel2().launchUI { categoryViewModel.loadCategory() }
    binding.viewPager.adapter?.notifyDataSetChanged()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshCarouselBanner(event: NmgMessageEvent.RefreshCarouselBanner) {
  }

}
