/*
 * Builds the TV main screen from composable functions. TVMainView reads the view model's chip
 * items, its merged item list and its refresh state, binds seven callbacks to the view model and
 * hands all of it to TVMainViewContent. That function emits a column holding the title row,
 * ChipGroup, a divider and MainTab, whose content is built from TVMainRefreshContent. Each
 * function with parameters packs one change field per argument into a dirty integer, and it can
 * skip its body only when every field holds its low value and bit 0 is clear. List content objects
 * and callbacks are stored in composer slots and rebuilt when their checks fire or when the slot
 * returns the k_2.a marker.
 */
package com.tormevia.nmg.journey.tv.main

import android.content.Context

import androidx.compose.foundation.layout.i2_2
import androidx.compose.foundation.layout.n1_2
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.t1_2
import androidx.compose.material.k5_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.x0_2
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.text.k0_2

import com.google.maps.android.compose.g0_2
import com.google.maps.android.compose.i0_2
import com.tormevia.nmg.fragment.ComposeContentFactory
import com.tormevia.nmg.activity.webview.ItemsListRestartLambda
import com.quatavia.mobile.design.widgets.dining.LazyListContent
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState
import com.quatavia.mobile.design.widgets.videoplayer.PlayerScreenLambda
import app.tvmain.TVItem
import app.tvmain.TvMainTabData
import app.theme.AppColors
import app.theme.CustomSystem
import app.theme.LocalColorsHolder
import app.theme.LocalShapesHolder
import app.theme.LocalTypographyHolder
import app.theme.Typography
import functions.ActionFunction
import functions.CallbackHolder
import functions.ItemClickListener
import refresh.MainTab
import widgets.SectionDivider

import hk.gotrip.mobileapp.R

/**
 * Created once, when the top-level class loads, around ComposeContentFactory(2) with a fixed key
 * and the flag false, so every reader shares this instance.
 */
@JvmField
val ChipGroupPreview: androidx.compose.runtime.internal.a_2 =
    androidx.compose.runtime.internal.a_2(-86835286, ComposeContentFactory(2), false)

/**
 * Built the same way around com.google.maps.android.compose.b_2(24); TVMainViewContent passes this
 * instance to MainTab as its third argument.
 */
@JvmField
val ItemCardPreview: androidx.compose.runtime.internal.a_2 =
    androidx.compose.runtime.internal.a_2(1302122064, com.google.maps.android.compose.b_2(24), false)

/**
 * Shows chipGroupItems through the androidx.compose.foundation.lazy b_2.c call, with a
 * LazyListContent bound to onTapChip as its content. The arrangement argument and all four content
 * padding values use CustomSystem.padding, and the modifier uses CustomSystem.spacing, both read
 * through LocalShapesHolder.
 */
fun ChipGroup(
    chipGroupItems: List<TvMainTabData>,
    onTapChip: ItemClickListener,
    compose: androidx.compose.runtime.l_2,
    changed: Int,
) {
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(632151028)
    var dirty: Int
    // Mask 6 is the chipGroupItems field and mask 0x30 is the onTapChip field. A field the caller
    // already filled is kept; otherwise it gets the high value (4 or 32) when composer.h returns
    // true, and the low value (2 or 16) when it returns false.
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(chipGroupItems)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(onTapChip)) 32 else 16
    }
    // Mask 0x13 keeps bit 0 plus the low value of each field. For example, dirty 18 (2 or 16)
    // matches, so composer.x() is consulted. Dirty 20, where items gave 4, yields 20 and 0x13 = 16
    // and takes the else branch.
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        val background = androidx.compose.foundation.f_2.f(
            androidx.compose.foundation.layout.x1.a,
            androidx.compose.ui.graphics.x_2.f, h0_2.a)
        val shapes: v2_2 = LocalShapesHolder
        val modifier = androidx.compose.foundation.layout.b_2.u(
            background, 0.0f, (composer.k(shapes) as CustomSystem).spacing, 1)
        val arrangement: i2_2 = androidx.compose.foundation.layout.j_2.a
        val horizontalArrangement = androidx.compose.foundation.layout.j_2.g((composer.k(shapes) as CustomSystem).padding)
        val padding = (composer.k(shapes) as CustomSystem).padding
        val contentPadding = n1_2(padding, padding, padding, padding)
        // The stored LazyListContent is replaced when onTapChip's field holds 32 or
        // composer.h(chipGroupItems) returns true; otherwise the object from an earlier pass is
        // reused.
        val invalid = ((dirty and 0x70) == 32) or composer.h(chipGroupItems)
        var content = composer.H()
        // When the slot returns the k_2.a marker, the content is built and stored with c0 whatever
        // invalid says.
        if (invalid || content === androidx.compose.runtime.k_2.a) {
            content = LazyListContent(1, onTapChip, chipGroupItems)
            composer.c0(content)
        }
        androidx.compose.foundation.lazy.b_2.c(modifier, null, contentPadding, false, horizontalArrangement, null, null,
            false, content as CallbackHolder, composer, 0, 234)
    }
    // This runs after both branches. The i0_2 lambda captures the two arguments and the incoming
    // changed value, not dirty.
    val scope: r1_2? = composer.r()
    if (scope != null) {
        scope.d = i0_2(chipGroupItems, onTapChip, changed, 9)
    }
}

/**
 * Draws one chip: a row holding an optional 24 by 24 icon loaded with coil from
 * TvMainTabData.icon, then tabData.name passed with the color and the eleRegular14 style to
 * k5_2.b. Bit 2 of defaults replaces tabColor with AppColors.chipTextColor(). The item must be a
 * TvMainTabData, or the cast further down throws.
 */
fun ItemCard(item: TVItem, tabColor: Long, compose: androidx.compose.runtime.l_2, changed: Int, defaults: Int) {
    var color = tabColor
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(-1033408275)
    var dirty: Int
    // Bit 8 of changed picks the check that fills the item field: composer.f when the bit is
    // clear, composer.h when it is set.
    if ((changed and 6) == 0) {
        dirty = changed or (if (if ((changed and 8) == 0) composer.f(item) else composer.h(item)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        val colorBits: Int
        // With bit 2 of defaults set, the color is not checked and its field takes 16. For
        // example, defaults 2 gives 16 whatever tabColor holds.
        if ((defaults and 2) == 0 && composer.e(color)) {
            colorBits = 32
        } else {
            colorBits = 16
        }
        dirty = dirty or colorBits
    }
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.L()
    } else {
        composer.N()
        // With bit 0 of changed set and composer.w() false, the default is not resolved. The color
        // field is still cleared with 0x70.inv() when defaults bit 2 is set.
        if ((changed and 1) != 0 && !composer.w()) {
            composer.L()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else if ((defaults and 2) != 0) {
            color = (composer.k(LocalColorsHolder) as AppColors).chipTextColor()
            dirty = dirty and 0x70.inv()
        }
        composer.q()
        val modifier = androidx.compose.ui.m_2.a
        val contentPadding = androidx.compose.foundation.layout.b_2.t(modifier, 12f, 8f)
        // This one value is applied to the row modifier chain and to both icon dimensions below.
        val iconSize = 24f
        val size = androidx.compose.foundation.layout.x1.c(contentPadding, iconSize)
        val rowPolicy: t1_2 = s1_2.b(androidx.compose.foundation.layout.j_2.g(4f), androidx.compose.ui.b_2.k, composer, 54)
        val compositeKeyHash = composer.P
        val localMap: l1_2 = composer.m()
        val materialized = androidx.compose.ui.a_2.d(composer, size)
        val constructor: ActionFunction = androidx.compose.ui.node.g.b
        // Emits the row layout node.
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.g, rowPolicy)
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.f, localMap)
        val setCompositeKeyHash: ItemClickListener = androidx.compose.ui.node.g.j
        // The key hash is written when composer.O is true or when the stored slot value differs
        // from composer.P.
        if (composer.O || composer.H() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.F(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.d, materialized)
        val tabData = item as TvMainTabData
        val icon = tabData.icon
        // A null icon leaves only the name in the row. The two branches pass different numbers to
        // composer.S, and both are followed by the same composer.p(false).
        if (icon == null) {
            composer.S(-1890879578)
        } else {
            composer.S(-1890879577)
            // The request builder takes the Context read from the composition local, and the icon
            // is stored in builder.c before the request is built.
            val builder = coil.request.g(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
            builder.c = icon
            builder.b()
            val request: coil.request.h_2 = builder.a()
            val placeholder: androidx.compose.ui.graphics.painter.b_2?
            if (composer.k(m1_2.a) as Boolean) {
                composer.S(1150433521)
                placeholder = com.facebook.appevents.j_2.o(R.drawable.placeholder, composer, 6)
                composer.p(false)
            } else {
                composer.S(1150488143)
                composer.p(false)
                placeholder = null
            }
            coil.compose.b_2.c(request, com.facebook.appevents.o_2.w(composer, R.string.description),
                androidx.compose.foundation.layout.x1.c(androidx.compose.foundation.layout.x1.o(modifier, iconSize), iconSize),
                placeholder, androidx.compose.ui.layout.h_2.b, composer, 384)
        }
        composer.p(false)
        val textStyle: k0_2 = (composer.k(LocalTypographyHolder) as Typography).eleRegular14
        // (dirty shl 3) and 0x380 moves the color field into the call's third slot: 32 shl 3 =
        // 256, and 16 shl 3 = 128.
        k5_2.b(tabData.name, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
            composer, (dirty shl 3) and 0x380, 0, 65530)
        composer.p(true)
    }
    val scope: r1_2? = composer.r()
    if (scope != null) {
        // The captured color is the one resolved in this pass, so after the default step it is
        // chipTextColor() rather than the original tabColor.
        scope.d = ItemCardRestartLambda(item, color, changed, defaults)
    }
}

/**
 * Emits the header row: the ic_tv_player drawable, then the video_page_title string with
 * Typography.title and AppColors.titleColor(). The row arrangement uses CustomSystem.spacing, and
 * the modifier gets CustomSystem.padding for three values and 0.0f for the fourth.
 */
fun VideoPageTitle(compose: androidx.compose.runtime.l_2, changed: Int) {
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(1108012970)
    // There are no parameters, so the body can be skipped only when changed is exactly 0 and
    // composer.x() is true; any nonzero changed takes the else branch.
    if (changed == 0 && composer.x()) {
        composer.L()
    } else {
        val background = androidx.compose.foundation.f_2.f(
            androidx.compose.foundation.layout.x1.a,
            androidx.compose.ui.graphics.x_2.f, h0_2.a)
        val shapes: v2_2 = LocalShapesHolder
        val start = (composer.k(shapes) as CustomSystem).padding
        val end = (composer.k(shapes) as CustomSystem).padding
        val modifier = androidx.compose.foundation.layout.b_2.w(background, start,
            (composer.k(shapes) as CustomSystem).padding, end, 0.0f, 8)
        val verticalAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.k
        val arrangement: i2_2 = androidx.compose.foundation.layout.j_2.a
        val rowPolicy: t1_2 = s1_2.b(androidx.compose.foundation.layout.j_2.g((composer.k(shapes) as CustomSystem).spacing),
            verticalAlignment, composer, 48)
        val compositeKeyHash = composer.P
        val localMap: l1_2 = composer.m()
        val materialized = androidx.compose.ui.a_2.d(composer, modifier)
        val constructor: ActionFunction = androidx.compose.ui.node.g.b
        // Emits the row layout node.
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.g, rowPolicy)
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.f, localMap)
        val setCompositeKeyHash: ItemClickListener = androidx.compose.ui.node.g.j
        if (composer.O || composer.H() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.F(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.d, materialized)
        androidx.compose.foundation.f_2.c(com.facebook.appevents.j_2.o(R.drawable.ic_tv_player, composer, 6),
            "image description", null, null, null, 0.0f, null, composer, 48, 124)
        val title = com.facebook.appevents.o_2.w(composer, R.string.video_page_title)
        val titleStyle: k0_2 = (composer.k(LocalTypographyHolder) as Typography).title
        val titleColor = (composer.k(LocalColorsHolder) as AppColors).titleColor()
        k5_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
            composer, 0, 0, 65530)
        composer.p(true)
    }
    val scope: r1_2? = composer.r()
    if (scope != null) {
        scope.d = g0_2(changed, 1)
    }
}

/**
 * Hands a TVMainItemsListContent, carrying items and all five callbacks, to the
 * androidx.compose.foundation.lazy b_2.a call, reusing the stored content between passes when
 * nothing is flagged.
 */
fun ItemsList(
    items: List<TVItem>,
    onLoadMore: ActionFunction,
    onClickCardItem: ItemClickListener,
    onClickTagItem: CallbackHolder,
    onClickReelItem: CallbackHolder,
    onItemImpression: ItemClickListener,
    compose: androidx.compose.runtime.l_2,
    changed: Int,
) {
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(-1660361792)
    var dirty: Int
    // There are six fields, three bits apart: items 0xe, onLoadMore 0x70, onClickCardItem 0x380,
    // onClickTagItem 0x1c00, onClickReelItem 0xe000 and onItemImpression 0x70000. Each takes its
    // high value (4, 32, 256, 2048, 16384, 131072) when composer.h is true, and half that value
    // otherwise.
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(items)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(onLoadMore)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.h(onClickCardItem)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.h(onClickTagItem)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.h(onClickReelItem)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composer.h(onItemImpression)) 131072 else 65536
    }
    // 74898 is 2+16+128+1024+8192+65536. The masked test therefore matches only when all six
    // fields hold their low values and bit 0 is clear.
    if ((0x12493 and dirty) == 74898 && composer.x()) {
        composer.L()
    } else {
        // items is rechecked directly with composer.h, while each callback counts as changed only
        // when its field equals its high value.
        val invalid = composer.h(items) or ((0xe000 and dirty) == 16384) or ((dirty and 0x1c00) == 2048) or
            ((dirty and 0x380) == 256) or ((0x70000 and dirty) == 131072) or ((dirty and 0x70) == 32)
        var content = composer.H()
        if (invalid || content === androidx.compose.runtime.k_2.a) {
            val listContent = TVMainItemsListContent(items, onClickReelItem, onClickTagItem, onClickCardItem,
                onItemImpression, onLoadMore)
            composer.c0(listContent)
            content = listContent
        }
        androidx.compose.foundation.lazy.b_2.a(null, null, null, false, null, null, null, false,
            content as CallbackHolder, composer, 0, 255)
    }
    val scope: r1_2? = composer.r()
    if (scope != null) {
        // ItemsListRestartLambda takes the arguments in this method's order, which differs from
        // the TVMainItemsListContent constructor order.
        scope.d = ItemsListRestartLambda(items, onLoadMore, onClickCardItem, onClickTagItem, onClickReelItem,
            onItemImpression, changed)
    }
}

/**
 * Reads the view model's chip items, combined items and refresh state, binds seven callbacks to
 * the view model and passes them all to TVMainViewContent.
 */
fun TVMainView(viewModel: TVMainViewModel, compose: androidx.compose.runtime.l_2, changed: Int) {
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(-227942367)
    val dirty: Int
    if ((changed and 6) == 0) {
        // As in ItemCard, bit 8 of changed picks composer.h over composer.f for the view model
        // check.
        dirty = (if (if ((changed and 8) == 0) composer.f(viewModel) else composer.h(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // This test matches only when the view model field took its low value 2 and bit 0 is clear.
    if ((dirty and 3) == 2 && composer.x()) {
        composer.L()
    } else {
        val chipGroupState: u2_2 = androidx.lifecycle.compose.a_2.e(viewModel.chipGroupItems, composer)
        // The list items combine the three item sources of the view model.
        val itemsTransform = `TVMainViewModel$items$1`(null)
        val itemSources = arrayOf<kotlinx.coroutines.flow.g>(viewModel.baseItems, viewModel.extraItems, viewModel.insertedItems)
        val itemsState: u2_2 = androidx.lifecycle.compose.a_2.c(
            androidx.slidingpanelayout.widget.b_2(itemSources, itemsTransform), emptyList<Any>(), composer, 48)
        val refreshStateHolder: u2_2 = androidx.lifecycle.compose.a_2.e(viewModel.refreshState, composer)
        // These casts check only the outer List type; the element types are not verified here.
        val chipGroupItems = chipGroupState.value as List<TvMainTabData>
        val items = itemsState.value as List<TVItem>
        val homeRefreshState = refreshStateHolder.value as SmartSwipeRefreshState?
        val loadMoreChanged = composer.h(viewModel)
        var loadMore = composer.H()
        val empty: x0_2 = androidx.compose.runtime.k_2.a
        if (loadMoreChanged || loadMore === empty) {
            loadMore = `TVMainViewKt$TVMainView$1$1`(viewModel)
            composer.c0(loadMore)
        }
        val reelClickChanged = composer.h(viewModel)
        var reelClick = composer.H()
        if (reelClickChanged || reelClick === empty) {
            reelClick = `TVMainViewKt$TVMainView$2$1`(viewModel)
            composer.c0(reelClick)
        }
        val tagClickChanged = composer.h(viewModel)
        var tagClick = composer.H()
        if (tagClickChanged || tagClick === empty) {
            tagClick = `TVMainViewKt$TVMainView$3$1`(viewModel)
            composer.c0(tagClick)
        }
        val onLoadMore = loadMore as ActionFunction
        val viewModelBits = dirty and 0xe
        // The remaining four callbacks use the dirty field instead. They are rebuilt when
        // viewModelBits is 4, or when bit 8 is set and composer.h(viewModel) is true. For example,
        // dirty 6 gives viewModelBits 6 with bit 8 clear, so the stored callback is reused unless
        // the slot is empty.
        val tapChipInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
        var tapChip = composer.H()
        if (tapChipInvalid || tapChip === empty) {
            // One class serves three callbacks, told apart by the second argument: 0 for tapChip,
            // 1 for cardClick and 2 for impression.
            tapChip = TVMainViewModelCallback(viewModel, 0)
            composer.c0(tapChip)
        }
        val onTapChip = tapChip as ItemClickListener
        val cardClickInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
        var cardClick = composer.H()
        if (cardClickInvalid || cardClick === empty) {
            cardClick = TVMainViewModelCallback(viewModel, 1)
            composer.c0(cardClick)
        }
        val onClickCardItem = cardClick as ItemClickListener
        val onClickTagItem = tagClick as CallbackHolder
        val onClickReelItem = reelClick as CallbackHolder
        val refreshInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
        var refresh = composer.H()
        if (refreshInvalid || refresh === empty) {
            refresh = TVMainViewModelAction(viewModel, 0)
            composer.c0(refresh)
        }
        val pullToRefresh = refresh as ActionFunction
        val impressionInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
        var impression = composer.H()
        if (impressionInvalid || impression === empty) {
            impression = TVMainViewModelCallback(viewModel, 2)
            composer.c0(impression)
        }
        TVMainViewContent(chipGroupItems, items, homeRefreshState, onLoadMore, onTapChip, onClickCardItem,
            onClickTagItem, onClickReelItem, pullToRefresh, impression as ItemClickListener, composer, 512)
    }
    val scope: r1_2? = composer.r()
    if (scope != null) {
        scope.d = com.google.maps.android.compose.clustering.a_2(changed, 3, viewModel)
    }
}

/**
 * Lays out a column of VideoPageTitle, ChipGroup, SectionDivider and MainTab. MainTab gets a
 * refresh wrapper around pullToRefresh, homeRefreshState, ItemCardPreview and a content lambda
 * built from TVMainRefreshContent with the items and their callbacks.
 */
fun TVMainViewContent(
    chipGroupItems: List<TvMainTabData>,
    items: List<TVItem>,
    homeRefreshState: SmartSwipeRefreshState?,
    onLoadMore: ActionFunction,
    onTapChip: ItemClickListener,
    onClickCardItem: ItemClickListener,
    onClickTagItem: CallbackHolder,
    onClickReelItem: CallbackHolder,
    pullToRefresh: ActionFunction,
    onItemImpression: ItemClickListener,
    compose: androidx.compose.runtime.l_2,
    changed: Int,
) {
    val composer = compose as androidx.compose.runtime.p_2
    composer.U(197927517)
    var dirty: Int
    // There are ten fields, three bits apart, from chipGroupItems at 0xe to onItemImpression at
    // 0x70000000. Their high values run 4, 32, 256 and so on up to 536870912. Bit 0x200 of changed
    // switches the homeRefreshState check from composer.f to composer.h.
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(chipGroupItems)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(items)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (if ((changed and 0x200) == 0) composer.f(homeRefreshState) else composer.h(homeRefreshState)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.h(onLoadMore)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.h(onTapChip)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composer.h(onClickCardItem)) 131072 else 65536
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or if (composer.h(onClickTagItem)) 1048576 else 524288
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or if (composer.h(onClickReelItem)) 8388608 else 4194304
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or if (composer.h(pullToRefresh)) 67108864 else 33554432
    }
    // The last field is folded in here, and the result dirtyAll replaces dirty in every later
    // test.
    val dirtyAll = if ((0x30000000 and changed) == 0) dirty or (if (composer.h(onItemImpression)) 536870912 else 268435456) else dirty
    // 306783378 is 0x12492492, the sum of the ten low values. Skipping therefore needs every field
    // low, bit 0 clear and composer.x() true.
    if ((dirtyAll and 0x12492493) == 306783378 && composer.x()) {
        composer.L()
    } else {
        composer.N()
        val empty: x0_2 = androidx.compose.runtime.k_2.a
        if ((changed and 1) != 0 && !composer.w()) {
            composer.L()
        }
        composer.q()
        val modifier = androidx.compose.ui.m_2.a
        val columnPolicy: androidx.compose.foundation.layout.u_2 = androidx.compose.foundation.layout.t_2.a(
            androidx.compose.foundation.layout.j_2.c, androidx.compose.ui.b_2.p, composer, 0)
        val compositeKeyHash = composer.P
        val localMap: l1_2 = composer.m()
        val materialized = androidx.compose.ui.a_2.d(composer, modifier)
        val constructor: ActionFunction = androidx.compose.ui.node.g.b
        // Emits the column layout node holding title, chips, divider and the refreshable list.
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.g, columnPolicy)
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.f, localMap)
        val setCompositeKeyHash: ItemClickListener = androidx.compose.ui.node.g.j
        if (composer.O || composer.H() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.F(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.q_2.b0(composer, androidx.compose.ui.node.g.d, materialized)
        VideoPageTitle(composer, 0)
        // ChipGroup's changed is rebuilt from dirtyAll. The chipGroupItems field stays at 0xe, and
        // onTapChip's field moves from 0xe000 to 0x70 with shr 9; for example, 16384 shr 9 = 32
        // and 8192 shr 9 = 16.
        ChipGroup(chipGroupItems, onTapChip, composer, (dirtyAll and 0xe) or ((dirtyAll shr 9) and 0x70))
        SectionDivider(composer, 0)
        // Only pullToRefresh's field decides whether the refresh wrapper is rebuilt, and 67108864
        // is that field's high value.
        val refreshChanged = (dirtyAll and 0xe000000) == 67108864
        var onRefresh = composer.H()
        if (refreshChanged || onRefresh === empty) {
            onRefresh = `TVMainViewContentKt$TVMainViewContent$2$1$1`(pullToRefresh, null)
            composer.c0(onRefresh)
        }
        // (dirtyAll shr 3) and 0x70 moves homeRefreshState's field from 0x380 into 0x70, matching
        // its place as MainTab's second argument. For example, 256 shr 3 = 32.
        MainTab(onRefresh as CallbackHolder, homeRefreshState, ItemCardPreview,
            androidx.compose.runtime.internal.b_2.e(-897009681,
                TVMainRefreshContent(items, onClickTagItem, onClickReelItem, onClickCardItem, onItemImpression, onLoadMore),
                composer),
            composer, 0xdc0 or ((dirtyAll shr 3) and 0x70))
        composer.p(true)
    }
    val scope: r1_2? = composer.r()
    if (scope != null) {
        // PlayerScreenLambda captures all ten arguments and the incoming changed value, not
        // dirtyAll.
        scope.d = PlayerScreenLambda(chipGroupItems, items, homeRefreshState, onLoadMore, onTapChip, onClickCardItem,
            onClickTagItem, onClickReelItem, pullToRefresh, onItemImpression, changed)
    }
}
