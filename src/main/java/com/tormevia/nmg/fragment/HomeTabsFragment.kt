/*
 * Builds the home screen's category tab pager and a horizontal bubble strip from category JSON
 * cached in AppPreferences. initData parses that JSON, adds one pager page per category, then
 * hands the pages to updateBubble. updateBubble attaches the adapter and tab strip, fills the
 * bubble strip and sends a page view. Bubble impressions are reported once per bubble id, when
 * scrolling stops and once shortly after each rebuild. onCreateView must run first, because it
 * builds the binding that every other method reads, and login or logout events rerun initData.
 */
package com.tormevia.nmg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.tormevia.nmg.activity.dialog.SpacingItemDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.parseBubblesFromJson
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.addPageChangeCallback
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TabHomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashSet

class HomeTabsFragment : BaseViewModelFragment<BaseViewModel>(null) {

    /**
     * Set only in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: TabHomeBinding

    /**
     * Filled in initData only when cached JSON exists; while null, getCurrentCategoryName returns
     * null and the bubble visibility check is skipped.
     */
    var categories: List<CategoryData>? = null

    var selectedTabIndex = 0

    val api: RepositoryImp = RepositoryImp()

    /**
     * Ids of bubbles already reported; cleared on every rebuild of the strip so the new list
     * reports each bubble once more.
     */
    val seenTabs = HashSet<Any>()

    /**
     * Kept so updateBubble can remove the previous listener before adding a new one, instead of
     * stacking one more listener on the RecyclerView with each rebuild.
     */
    private var bubbleScrollListener: RecyclerView.OnScrollListener? = null

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.tab_home

    /**
     * Null while the fragment has no context, and then initData and updateBubble treat the
     * category JSON as absent.
     */
    val cacheHolder: AppPreferences? by lazy { context?.let { AppPreferences(it) } }

    override fun getScreenPath(): String {
        return ""
    }

    /**
     * 获取当前所选的 category_name
     */
    fun getCurrentCategoryName(): String? {
        val cats = categories ?: return null
        val vp = binding.viewpager
        // Pager positions match category indices because initData adds exactly one page per
        // category, in list order.
        val currentItem = vp.currentItem
        // 边界检查
        if (currentItem < 0 || currentItem >= cats.size) return null
        return cats[currentItem].name
    }

    override fun getLink(): String {
        return ""
    }

    override fun initData() {
        // Builder for the pager pages; create() later turns it into the list passed to
        // updateBubble.
        val adapterFragmentPagerItems = FragmentPagerItems.with(context)
        val categoryJsonString = cacheHolder?.categoryJsons
        // With no cached JSON no pages are added, yet updateBubble still runs and attaches an
        // empty adapter.
        if (categoryJsonString != null && categoryJsonString.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic List<CategoryData> type, so Gson
            // builds CategoryData elements.
            val categoryList: List<CategoryData> =
                Gson().fromJson(categoryJsonString, object : TypeToken<List<CategoryData>>() {}.type)
            for ((index, c) in categoryList.withIndex()) {
                // Each page receives its category id, name, list position and item_type as
                // fragment arguments.
                val bundle2 = Bundle()
                bundle2.putInt("category_id", c.id)
                bundle2.putString("category_name", c.name)
                bundle2.putInt("tab_index", index)
                bundle2.putString("cat", c.item_type)

                // Only item_type "video" selects the video page; any other value, null included,
                // selects HomeTabFragment2.
                if (c.item_type == "video") {
                    adapterFragmentPagerItems.add(
                        c.name, VideoHomeTabFragment::class.java, bundle2
                    )
                } else {
                    adapterFragmentPagerItems.add(
                        c.name, HomeTabFragment2::class.java, bundle2
                    )
                }
            }

            // The ViewPager keeps two pages on each side of the current one alive.
            binding.viewpager.offscreenPageLimit = 2

            binding.viewpager.addPageChangeCallback(
                CategoryPageChangeListener(categoryList, this)
            )

            // The first category goes to Lotame straight away; an empty list sends nothing.
            val firstCategory = categoryList.firstOrNull()
            if (firstCategory != null) {
                LotameHelper.Companion.instance.trackAppCategory(firstCategory.name);
            }
            // Assigned only after a successful parse, so a later call with no cached JSON keeps
            // the previous list.
            categories = categoryList

        }


        updateBubble(binding.viewpager, adapterFragmentPagerItems.create())

    }

    /**
     * Replaces the pager adapter and tab strip, rebuilds the bubble strip from the cached JSON,
     * and sends a page view for the current category.
     */
    private fun updateBubble(
        viewpager: ViewPager,
        adapterFragmentPagerItems: FragmentPagerItems
    ) {
        // childFragmentManager ties the page fragments to this fragment's lifecycle.
        val adapter = FragmentPagerItemAdapter(childFragmentManager, adapterFragmentPagerItems)

        binding.viewpager.adapter = adapter
        binding.viewpagertab.setViewPager(viewpager)
        // Tab clicks log the same event whatever the position.
        binding.viewpagertab.setOnTabClickListener { position ->
            TrackingManager.instance.logEvent("first_category_tab")
        }


        // 更新气泡图标
        val categoryJsons2 = cacheHolder?.categoryJsons
        // A null preference is passed as an empty string; whatever comes back, a null or empty
        // result hides the strip.
        val bubbleList = parseBubblesFromJson(0, categoryJsons2 ?: "")
        // The old listener is removed before either branch runs, so the hidden case also leaves no
        // listener attached.
        bubbleScrollListener?.let { binding.bubbleList.removeOnScrollListener(it) }
        bubbleScrollListener = null
        if (bubbleList == null || bubbleList.isEmpty()) {
            binding.bubbleList.visibility = View.GONE
        } else {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            binding.bubbleList.layoutManager = layoutManager
            // The decoration at index 0 is removed and the new one inserted there, so each rebuild
            // replaces the spacing decoration instead of adding another.
            if (binding.bubbleList.itemDecorationCount > 0) {
                binding.bubbleList.removeItemDecorationAt(0)
            }
            binding.bubbleList.addItemDecoration(SpacingItemDecoration(3), 0)
            // A fresh adapter is filled by clearing and refilling its dataSource; the casts throw
            // unless that is an ArrayList.
            val result = SearchAdapter(this@HomeTabsFragment)
            (result.dataSource as ArrayList<Bubble>).clear()
            (result.dataSource as ArrayList<Bubble>).addAll(bubbleList)
            result.notifyDataSetChanged()

            binding.bubbleList.adapter = result
            // Visibility follows the current page's category; when categories is null or empty,
            // the strip keeps its previous visibility.
            categories?.let {
                if (it.isNotEmpty()) {
                    val category = it[binding.viewpager.currentItem]
                    if (category.showBubble()) {
                        binding.bubbleList.visibility = View.VISIBLE
                    } else {
                        binding.bubbleList.visibility = View.GONE
                    }
                }
            }

            seenTabs.clear()
            // 监听气泡列表
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) trackBubbleImpressions(bubbleList)
                }
            }
            bubbleScrollListener = scrollListener
            binding.bubbleList.addOnScrollListener(scrollListener)
            // 手动触发第一次判断
            binding.bubbleList.postDelayed({
                trackBubbleImpressions(bubbleList)
            }, 50)
        }
        // The category name becomes the path, e.g. "News" gives "/News"; nothing is sent when
        // there is no current category.
        val category = getCurrentCategoryName()
        category?.let {
            TrackingManager.instance.trackPageView(String.format("/%s", *arrayOf(category)), "category_listing_page")
        }
    }

    /**
     * Reports the bubbles now fully on screen that this fragment has not reported yet.
     */
    fun trackBubbleImpressions(bubbles: ArrayList<Bubble>) {
        // The cast depends on updateBubble having set a LinearLayoutManager.
        val layoutManager =
            binding.bubbleList.layoutManager as LinearLayoutManager
        var firstVisible = layoutManager.findFirstVisibleItemPosition()
        var lastVisible = layoutManager.findLastVisibleItemPosition()
        // With no attached children nothing is reported, which also keeps the layout manager's
        // NO_POSITION (-1) results out of the range.
        if (binding.bubbleList.childCount > 0) {
            val firstChild = binding.bubbleList.getChildAt(0)
            val recyclerView = binding.bubbleList
            val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
            // Leave out bubbles that are only partly on screen
            if (firstChild.left < 0) {
                firstVisible++
            }
            // Example: reported positions 2..6, first child starting left of 0 and last
            // child passing the width from ScreenUtils.getScreenWidth() give 3..5.
            if (lastChild.right > ScreenUtils.getScreenWidth()) {
                lastVisible--
            }
            // Each bubble paired with its 1-based position
            val positioned = bubbles
                .mapIndexed { index, bubble -> Pair(index + 1, bubble) }
            // subList's end is exclusive, so the +1 keeps lastVisible. For 3..5 it takes
            // indices 3, 4 and 5; positions past the end of an older, shorter list are left out.
            val unseen = positioned.subList(minOf(firstVisible, positioned.size), minOf(lastVisible + 1, positioned.size))
                .filter { !seenTabs.contains(it.second.id) }
            // Unreported bubbles go out in one batch, and their ids are then marked seen so later
            // scroll stops skip them.
            if (unseen.isNotEmpty()) {
                TrackingManager.instance.trackBubbleImpressions(unseen.map { it.second })
                seenTabs.addAll(unseen.map { it.second.id })
            }
        }
    }

    /**
     * Builds TabHomeBinding by finding each required child of the base-class view in turn; id
     * keeps the last id tried, so the exception names the first one missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // !! makes a null view from the base class throw here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        var id = R.id.bubbleList
        val bubbleList = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (bubbleList != null) {
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(view, id)
            if (statusBar != null) {
                id = R.id.viewpager
                val viewpager = ViewBindings.findChildViewById<ViewPager>(view, id)
                if (viewpager != null) {
                    id = R.id.viewpagertab
                    val viewpagertab = ViewBindings.findChildViewById<SmartTabLayout>(view, id)
                    if (viewpagertab != null) {
                        // The root view must be a MotionLayout, or this cast throws.
                        val layout = view as MotionLayout
                        binding = TabHomeBinding(
                            layout,
                            bubbleList,
                            statusBar,
                            viewpager,
                            viewpagertab
                        )
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Registration is skipped when already registered, because EventBus throws on a second
     * register of the same subscriber.
     */
    override fun initViews() {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the registration in initViews, so events stop reaching this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册 EventBus
        EventBus.getDefault().unregister(this);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * On the main thread, login success rebuilds the tabs and bubbles from the cache through the
     * view model's launchUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NmgMessageEvent.LoginSuccess) {
        getViewModel2().launchUI { initData() }
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    /**
     * Logout is handled the same way as login success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollectPage(event: NmgMessageEvent.LoginOut) {
        getViewModel2().launchUI { initData() }
        binding.viewpager.adapter?.notifyDataSetChanged()
    }
}
