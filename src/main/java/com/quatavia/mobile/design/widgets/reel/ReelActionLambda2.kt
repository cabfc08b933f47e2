/*
 * Handles three kinds of callback, picked by callbackType, and always returns Unit. Type 0 handles
 * a tap on expandable text: it decides whether the tap falls on the expand label, then sets the
 * shared flags and runs the expand action. Type 1 loads carousel banners into their adapter,
 * reports the first banner when it is visible, and refreshes the homepage index. Any other type
 * takes a category list, rebuilds the tab strip when a reset is flagged, and then rebuilds the
 * pager's pages. The layout value read in type 0 has the same type that ReelTextAndListLambda
 * stores in its type-0 callback.
 */
package com.quatavia.mobile.design.widgets.reel

import adapter.CategoryPagerAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.g4_2
import androidx.compose.runtime.f1_2
import androidx.compose.ui.text.h0_2
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.fragment.CategoryTabFragment
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.fragment.VideoHomeTabFragment
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.ClientTrackerEntityType
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.TrackingHelper
import com.tormevia.nmg.widget.TabViewPager
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerAdapter
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import com.tormevia.nmg.widget.homepage.category.CategoryTabView
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel
import com.tormevia.nmg.viewmodel.homepage.HomepageViewModel
import compat.ColorCompat
import databinding.CategoryTabBinding
import functions.CallbackHolder
import handlers.BindingHandler
import hk.gotrip.mobileapp.R
import kotlin.collections.q_2
import app.listener.IndexedClickListener

/**
 * Each branch casts the four Any fields to different types, so what viewModel, mutableState,
 * target and arg hold depends on callbackType; a wrong pairing fails with ClassCastException at
 * the first cast.
 */
class ReelActionLambda2(val viewModel: Any, val mutableState: Any, val target: Any, val arg: Any, val callbackType: Int) : CallbackHolder {
    override fun invoke(currentValue: Any?): Any {
        when (callbackType) {
            0 -> {
                val intValue = currentValue as Int;
                val isAction = mutableState as f1_2<Boolean>;
                isAction.value
                val action = viewModel as ExpandTextViewData;
                val options = action.expandActionable
                val textLayoutResultState = target as f1_2<h0_2?>;
                var offset: Int? = null
                val textLayoutResult = textLayoutResultState.value
                if (textLayoutResult != null) {
                    val currentTextLayoutResult = textLayoutResultState.value
                    offset = textLayoutResult.e((if (currentTextLayoutResult != null) currentTextLayoutResult.b.f else action.collapsedMaxLine) - 1, false);
                }
                // Only a tap at or after the start of the expand label toggles the text
                if ((offset == null) || (intValue >= offset - options.text.length)) {
                    // A tap can only expand the text: when the flag is already true the method
                    // returns early. So the toggle below always turns false into true, after arg's
                    // flag has been cleared. Example: offset 120 and a label 9 characters long
                    // accept taps at position 111 or later.
                    if (!isAction.value) {
                        (arg as f1_2<Boolean>).value = false
                    } else if (isAction.value) {
                        return Unit
                    }
                    isAction.value = !isAction.value
                    if (isAction.value) {
                        // The expand action runs only after the flag has been flipped, and is
                        // skipped when expandActionable has no action.
                        val onExpand = options.action
                        if (onExpand != null) {
                            onExpand.invoke()
                        }
                    }
                }
            }
            1 -> {
                // The list goes to the adapter even when it is null or empty; only the tracking
                // step below is skipped in those cases.
                val t = currentValue as List<CarouselData>?;
                val bannerAdapter = viewModel as CarouselBannerAdapter
                bannerAdapter.setItems(t)
                // Tracking needs a non-null fragment, a non-empty list and the banner view visible
                // on screen. If any check fails, the code still resets the index and refreshes the
                // adapter below.
                val fragment = mutableState as BaseViewModelFragment<*>?
                if (fragment != null) {
                    if (!t.isNullOrEmpty()) {
                        val bannerView = target as CarouselBannerView
                        if (CommonUtils.isVisibleOnScreen(bannerView)) {
                            // Only the first banner is reported. A null headline or articleId is
                            // passed on as an empty string.
                            val headline = t[0].headline
                            g4_2.i.n(headline ?: "", "1", fragment)
                            val bannerViewModel = bannerView.viewModel
                            val data = ClientTrackingData(ClientTrackerEntityType.CarouselBanner, t[0].articleId ?: "")
                            bannerViewModel.clientTracking.c(data)
                        }
                    }
                }
                // The index is reset and onBannersUpdated is called before notifyDataSetChanged,
                // so the adapter redraws only after the homepage state has been updated.
                val homepageViewModel = arg as HomepageViewModel
                homepageViewModel.currentIndex.j(0)
                homepageViewModel.onBannersUpdated()
                bannerAdapter.notifyDataSetChanged()
            }
            else -> {
                // A null list does nothing and leaves the existing tabs and pages as they are.
                val list = currentValue as List<CategoryData>?
                if (list != null) {
                    // The tab strip is rebuilt only when resetTabs.d() is true. The pager section
                    // below runs for every non-null list.
                    if ((viewModel as HomePageCategoryViewModel).resetTabs.d() == true) {
                        val binding = mutableState as CategoryTabBinding
                        (binding.tabScrollView as HorizontalScrollView).smoothScrollTo(0, 0)
                        (binding.viewPager as TabViewPager).selectTab(0, false)
                        val tabContainer = binding.tabContainer as LinearLayout
                        // The old tabs are cleared first; otherwise each reset would add a second
                        // set of text views to the container.
                        tabContainer.removeAllViews()
                        list.forEachIndexed { index, data ->
                            val tabView = arg as CategoryTabView
                            val textView = TextView(tabView.context)
                            textView.text = data.name
                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the labels follow the
                            // user's font scale.
                            textView.setTextSize(2, 16.0f)
                            if (index == 0) {
                                // -1 is opaque white, so only the first tab starts highlighted;
                                // all others get the grey colour.
                                textView.setTextColor(-1)
                            } else {
                                textView.setTextColor(Color.parseColor("#7F7F7F"))
                            }
                            // -2 is WRAP_CONTENT for both sides. Every tab after the first gets a
                            // 16dp gap on its left.
                            val params = LinearLayout.LayoutParams(-2, -2)
                            if (index > 0) {
                                params.leftMargin = CommonUtils.dpToPx(16.0f).toInt()
                            }
                            AppUtils.applyTouchFeedback(textView, BindingHandler(binding, 5), null)
                            // Size and place the selection indicator around the first tab
                            if (index == 0) {
                                // measure(0, 0) uses UNSPECIFIED specs, so the view reports its
                                // natural size before layout. For example, a 60×20px label at
                                // density 1 gives an 80×30px indicator with 5dp margins above and
                                // below.
                                textView.measure(0, 0)
                                val indicator = binding.tabIndicator as View
                                val layoutParams = indicator.layoutParams
                                val frameParams = layoutParams as? FrameLayout.LayoutParams
                                if (frameParams != null) {
                                    frameParams.width = textView.measuredWidth + CommonUtils.dpToPx(20.0f).toInt()
                                    frameParams.height = textView.measuredHeight + CommonUtils.dpToPx(10.0f).toInt()
                                    frameParams.topMargin = CommonUtils.dpToPx(5.0f).toInt()
                                    frameParams.bottomMargin = CommonUtils.dpToPx(5.0f).toInt()
                                }
                                // The 14dp shift lines the indicator up under the first tab.
                                indicator.translationX = CommonUtils.dpToPx(14.0f)
                                val drawable = GradientDrawable()
                                drawable.setShape(0)
                                drawable.setColor(ColorCompat.getColor(tabView.context, R.color.colorPrimary))
                                // Shape 0 is RECTANGLE. GradientDrawable limits a very large
                                // corner radius to half the shorter side, which gives rounded pill
                                // ends.
                                drawable.setCornerRadius(Float.MAX_VALUE)
                                indicator.background = drawable
                            }
                            tabContainer.addView(textView, params)
                            (binding.tabScrollView as HorizontalScrollView).requestLayout()
                            tabContainer.requestLayout()
                            // Each listener is built with its own index, so a click tells the
                            // handler which tab was tapped.
                            textView.setOnClickListener(IndexedClickListener(index, 4, binding))
                        }
                    }
                    val fragment = target as HomeTabFragment
                    // The fragment gets the list before its pages are built, so its categories
                    // match the new adapter.
                    fragment.categories = list
                    val creator = FragmentPagerItems.with(fragment.context)
                    list.forEachIndexed { index, data ->
                        val bundle = Bundle()
                        bundle.putInt("category_id", data.id)
                        bundle.putString("category_name", data.name)
                        bundle.putInt("tab_index", index)
                        bundle.putString("cat", data.item_type)
                        // Only item_type "video" gets VideoHomeTabFragment; any other value,
                        // including null, gets CategoryTabFragment. Each page's bundle carries its
                        // id, name, position and type.
                        if (data.item_type == "video") {
                            creator.add(bundle, data.name, VideoHomeTabFragment::class.java)
                        } else {
                            creator.add(bundle, data.name, CategoryTabFragment::class.java)
                        }
                    }
                    // Pages live in the fragment's child fragment manager, so they are tied to the
                    // home tab's lifecycle.
                    val pagerAdapter = CategoryPagerAdapter(fragment.childFragmentManager, creator!!.items)
                    val viewPager = fragment.binding.viewPager as TabViewPager
                    pagerAdapter.viewPager = viewPager
                    viewPager.adapter = pagerAdapter
                    (fragment.binding.viewPager as TabViewPager).offscreenPageLimit = 1
                    val tabBinding = fragment.binding
                    val pager = tabBinding.viewPager as TabViewPager
                    (tabBinding.tabLayout as SmartTabLayout).setViewPager(pager)
                    // When q_2.a0 returns a non-null category, its name becomes the tracked
                    // category.
                    val firstCategory = q_2.a0(list) as CategoryData?
                    if (firstCategory != null) {
                        TrackingHelper.instance.setCategory(firstCategory.name)
                    }
                }
            }
        }
        return Unit
    }
}
