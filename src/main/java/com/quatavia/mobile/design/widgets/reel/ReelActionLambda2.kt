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

class ReelActionLambda2(val viewModel: Any, val mutableState: Any, val target: Any, val arg: Any, val callbackType: Int) : CallbackHolder {
    override fun invoke(currentValue: Any?): Any {
        when (callbackType) {
            0 -> {
                val intValue = currentValue as Int;
                val isAction = mutableState as f1_2<Boolean>;
                isAction.value
                val action = viewModel as ExpandTextViewData;
                val options = action.options
                val textLayoutResultState = target as f1_2<h0_2?>;
                var offset: Int? = null
                val textLayoutResult = textLayoutResultState.value
                if (textLayoutResult != null) {
                    val currentTextLayoutResult = textLayoutResultState.value
                    // Reads the end offset of the last visible line, taking the line count from
                    // the current layout when there is one and from collapsedMaxLine otherwise.
                    // Both reads use the same state, so the fallback is reached only if the value
                    // changes between them.
                    offset = textLayoutResult.e((if (currentTextLayoutResult != null) currentTextLayoutResult.b.f else action.collapsedMaxLine) - 1, false);
                }
                // Only a tap at or after the start of the expand label toggles the text
                if ((offset == null) || (intValue >= offset - options.expandLabel().length)) {
                    // Collapsing clears the flag held in arg first. A tap on already expanded text
                    // returns without toggling, so this path only expands.
                    if (!isAction.value) {
                        (arg as f1_2<Boolean>).value = false
                    } else if (isAction.value) {
                        return Unit
                    }
                    isAction.value = !isAction.value
                    // onExpand runs only after the state has flipped to expanded, and only when a
                    // callback is set.
                    if (isAction.value) {
                        val onExpand = options.onExpand
                        if (onExpand != null) {
                            onExpand.invoke()
                        }
                    }
                }
            }
            1 -> {
                val t = currentValue as List<CarouselData>?;
                val bannerAdapter = viewModel as CarouselBannerAdapter
                bannerAdapter.setItems(t)
                val fragment = mutableState as BaseViewModelFragment?
                if (fragment != null) {
                    // The first banner is tracked only when it is on screen and a fragment is
                    // present. Missing headline or article id values are sent as empty strings.
                    if (!t.isNullOrEmpty()) {
                        val bannerView = target as CarouselBannerView
                        if (CommonUtils.isVisibleOnScreen(bannerView)) {
                            val headline = t[0].headline
                            g4_2.i.n(headline ?: "", "1", fragment)
                            val bannerViewModel = bannerView.viewModel
                            val data = ClientTrackingData(ClientTrackerEntityType.CarouselBanner, t[0].articleId ?: "")
                            bannerViewModel.clientTracking.c(data)
                        }
                    }
                }
                val homepageViewModel = arg as HomepageViewModel
                // The carousel index is reset to 0 before listeners are told about the new banners
                // and the adapter redraws.
                homepageViewModel.currentIndex.j(0)
                homepageViewModel.onBannersUpdated()
                bannerAdapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
