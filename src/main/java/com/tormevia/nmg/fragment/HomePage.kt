/*
 * Shows a home screen with one pager tab per cached category and a horizontal bubble strip, and
 * sends analytics for the shown category and the bubbles seen. onCreateView builds the binding
 * from the inflated view, and initView, which needs that binding, rebuilds the pager, tabs and
 * bubble list from the category JSON kept in preferences. The login and logout events fetch fresh
 * categories, overwrite that JSON when the result is non-empty, then call initView again, so every
 * rebuild reads the cache and not the network result directly. The fragment stays on the EventBus
 * from registerEventBus until onDestroy.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.HomeBinding
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.tormevia.nmg.adapter.BubbleAdapter
import com.tormevia.nmg.adapter.TabPagerAdapter
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.ApiService
import com.tormevia.nmg.utils.AnalyticsTracker
import com.tormevia.nmg.utils.AsyncUtils
import com.tormevia.nmg.utils.PreferenceHelper
import com.tormevia.nmg.utils.TabTracker
import com.tormevia.nmg.viewmodel.SettingViewModel
import hk.gotrip.mobileapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Its view model is used here only to launch the refresh coroutines in the two event handlers.
 */
class HomePage : BaseFragment<SettingViewModel>(null) {

    override fun getTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {

        return R.layout.tab_home
    }

    override fun registerEventBus() {

        // Paired with the unregister in onDestroy; while registered, the two @Subscribe handlers
        // below receive login and logout events.
        EventBus.getDefault().register(this)
    }

    override fun initView() {

        val adapter = FragmentPagerItems.with(context)
        // preferences is null if the fragment had no context on first access, and then no tabs are
        // built.
        val mCategoriesJson = preferences?.getCategoriesJson()
        var categories: List<CategoryData>? = null
        // With a missing or empty cache, categories stays null, the pager gets an adapter with no
        // pages, and the field keeps whatever list an earlier call stored.
        if (!mCategoriesJson.isNullOrEmpty()) {

            val categoryType = object : TypeToken<List<CategoryData>>() {}.type
            val gsonObj = Gson()

            // The non-null assertion throws if Gson yields null for the cached text.
            categories = gsonObj.fromJson(mCategoriesJson, categoryType)!!

            // Each page's bundle carries its id, name, position and item type; for example a
            // category with item_type "video" at index 2 becomes a HomeVideoTabFragment with
            // tab_index 2, and any other type becomes a HomeTabFragment.
            categories.forEachIndexed { index, element ->
                val bundle = Bundle()
                bundle.putInt("category_id", element.id)
                bundle.putString("category_name", element.name)
                bundle.putInt("tab_index", index)
                bundle.putString("cat",element.item_type)
                if(element.item_type == "video"){
                    adapter.add(bundle, element.name, HomeVideoTabFragment::class.java)
                }else{
                    adapter.add(bundle, element.name, HomeTabFragment::class.java)
                }


            }


            // Keeps two pages on each side of the current one alive.
            binding.viewpager.offscreenPageLimit = 2
            AsyncUtils.addOnPageChangeListener(binding.viewpager, PageSelectListener(this, categories))

            // Seeds the tab tracker with the first category's name; an empty list leaves it
            // unchanged.
            categories.firstOrNull()?.let {
                TabTracker.getInstance().setCategory(it.name)
            }
            this.categories = categories
        }

        // Set even when nothing was parsed, which gives an empty pager.
        binding.viewpager.adapter = TabPagerAdapter(childFragmentManager, adapter.create())

        binding.viewpagertab.run {
            setViewPager(binding.viewpager)
            setOnTabClickListener(TabClickListener(TabClickHandler()))
        }

        // The bubble data comes from the same cached categories JSON as the tabs.
        val bubbles :List<Bubble>? = parseBubbles(0,preferences?.getCategoriesJson())
        if( bubbles !=null && bubbles.isNotEmpty()){
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.bubbleList.layoutManager = layoutManager

            // Removing the old decoration first keeps repeated initView calls from stacking
            // spacing on the same list.
            if (binding.bubbleList.itemDecorationCount > 0) {
                binding.bubbleList.removeItemDecorationAt(0)
            }
            binding.bubbleList.addItemDecoration(SpacingItemDecoration(3), 0)

            val bubbleAdapter = BubbleAdapter(this)
            bubbleAdapter.items.clear()
            bubbleAdapter.items.addAll(bubbles)
            bubbleAdapter.notifyDataSetChanged()
            binding.bubbleList.adapter = bubbleAdapter
            // Strip visibility follows the category on the current page; with no categories it
            // keeps its existing visibility.
            if( this.categories !=null && this.categories!!.isNotEmpty()){
                val currentCategory = this.categories!![binding.viewpager.currentItem]
                binding.bubbleList.isVisible = currentCategory.showBubble()
            }
            // Clearing the set lets a rebuilt list report every bubble again once it is seen.
            trackedBubbleIds.clear()
            // Reports the fully visible bubbles that were not reported yet
            val trackVisibleBubble = {
                val layoutManager = binding.bubbleList.layoutManager as LinearLayoutManager
                var firstVisible = layoutManager.findFirstVisibleItemPosition()
                var lastVisible = layoutManager.findLastVisibleItemPosition()

                if (binding.bubbleList.childCount > 0) {
                    val firstView = binding.bubbleList.getChildAt(0)
                    val lastView = binding.bubbleList.getChildAt(binding.bubbleList.childCount - 1)
                    val screenWidth = ScreenUtils.getScreenWidth()

                    // A clipped edge child is not counted: a first view starting left of 0 or a
                    // last view ending past the screen width narrows the range by one on that
                    // side.
                    if (firstView.left < 0) firstVisible += 1
                    if(lastView.right > screenWidth) lastVisible -= 1

                    // Pairs carry 1-based positions. Example: positions 0..3 visible with both
                    // edges clipped gives sublist(1, 3), so bubbles B and C are reported as (2, B)
                    // and (3, C), minus any ids already tracked.
                    val newVisibleItems = bubbles
                        .mapIndexed { index, bubble -> (index+1) to bubble }
                        .subList(firstVisible, lastVisible + 1)
                        .filter { it.second.id !in trackedBubbleIds }

                    if (newVisibleItems.isNotEmpty()) {
                        // Ids are recorded after reporting, so later scrolls do not report the
                        // same bubble again until the next initView.
                        AnalyticsTracker.instance.trackBubbles(newVisibleItems)
                        trackedBubbleIds.addAll(newVisibleItems.map { it.second.id })
                    }
                }
            }

            // Detaches the listener added by a previous initView so scrolling does not trigger
            // tracking twice.
            bubbleScrollListener?.let { binding.bubbleList.removeOnScrollListener(it) }
            val scrollListener = TrackingScrollListener(trackVisibleBubble)
            bubbleScrollListener = scrollListener
            binding.bubbleList.addOnScrollListener(
                scrollListener
            )
            // The childCount guard makes the tracker do nothing before the list has laid out
            // children, so this delayed call covers bubbles visible before any scroll.
            binding.bubbleList.postDelayed({
                trackVisibleBubble()
            }, 50)

        }else{
            // Hidden when no bubbles were parsed.
            binding.bubbleList.isVisible = false
        }
        // Reports the screen as /<category name> only when the current page maps to a known
        // category.
        val catName = getCurrentCategoryName()
        if (catName != null) {
            AnalyticsTracker.instance.trackScreen(
                null,
                "/${catName}",
                "category_listing_page"
            )
        }
    }

    /**
     * Last list parsed by initView; getCurrentCategoryName and the bubble visibility read it.
     */
    private var categories: List<CategoryData>? = null
    private var tabIndex: Int = 0
    /**
     * Shared by both event handlers for the category and bubble requests.
     */
    private val apiService = ApiService()

    /**
     * by lazy keeps its first result, so if the context was null on first access this stays null
     * for the fragment's lifetime.
     */
    private val preferences:PreferenceHelper? by lazy{
        context?.let {
            PreferenceHelper(it)
        }

    }

    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    /**
     * Ids of bubbles already sent to analytics since the last initView.
     */
    private val trackedBubbleIds = hashSetOf<Int>()

    /**
     * Kept so the next initView can remove it before adding its own.
     */
    private var bubbleScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    /**
     * Returns null when no categories are stored or the pager's current index falls outside the
     * list.
     */
    private fun getCurrentCategoryName(): String? {
        val cats = categories ?: return null
        val currentIndex = binding.viewpager.currentItem
        return if (currentIndex > -1 && currentIndex < cats.size) {
            cats[currentIndex].name
        } else null
    }

    override fun getPageName(): String {

        return ""
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The base class supplies the inflated layout; each required child is looked up by id, and
        // a missing one throws with its resource name.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val binding_bubbleList: RecyclerView =
            view!!.findViewById(R.id.bubbleList) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.bubbleList)
                )
            )

        val binding_status_bar: View =
            view!!.findViewById(R.id.status_bar) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.status_bar)
                )
            )

        val binding_viewPager: ViewPager =
            view!!.findViewById(R.id.viewpager) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.viewpager)
                )
            )

        val binding_viewPagerTab: SmartTabLayout =
            view!!.findViewById(R.id.viewpagertab) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.viewpagertab)
                )
            )

        // The root must be a MotionLayout or the cast throws ClassCastException.
        binding = HomeBinding(
            view as MotionLayout,
            bubbleList = binding_bubbleList,
            statusBar = binding_status_bar,
            viewpager = binding_viewPager,
            viewpagertab = binding_viewPagerTab
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Categories and bubbles are requested at the same time, and a failed
     * bubble request becomes null instead of failing the coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        getViewModel().launch {
            // Step 1: Launch category API
            val categoryDeferred = AsyncUtils.async { apiService.getCategories() }

            // Step 2: Launch other APIs in parallel
            val bubbleDeferred = AsyncUtils.async {
                try {
                    val result = apiService.getBubbles()
                    result
                } catch (e: Exception) {
                    null
                }
            }

            // Step 3: Await category result
            val categories = categoryDeferred.await()
            // Only a non-empty result replaces the cached JSON and its timestamp; otherwise
            // initView rebuilds from the earlier cache.
            if (categories.data != null && categories.data.isNotEmpty()) {
                preferences?.setCategoriesJson(Gson().toJson(categories.data))
                preferences?.setUpdatedTime(System.currentTimeMillis())
            }

            // Now call initView
            initView()

        }
        // Runs outside the launched block, on whatever adapter the pager holds at that moment.
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Handles logout the same way as login: refetch, cache a non-empty category list, then rebuild
     * the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollectPage(event: NmgMessageEvent.LoginOut) {
        getViewModel().launch {
            // Step 1: Launch category API
            val categoryDeferred = AsyncUtils.async { apiService.getCategories() }

            // Step 2: Launch other APIs in parallel
            val bubbleDeferred = AsyncUtils.async {
                try {
                    apiService.getBubbles()
                } catch (e: Exception) {
                    null
                }
            }


            // Step 3: Await category result
            val categories = categoryDeferred.await()
            if (categories.data != null && categories.data.isNotEmpty()) {
                preferences?.setCategoriesJson(Gson().toJson(categories.data))
                preferences?.setUpdatedTime(System.currentTimeMillis())
            }

            // Now call initView
            initView()

        }
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

}
