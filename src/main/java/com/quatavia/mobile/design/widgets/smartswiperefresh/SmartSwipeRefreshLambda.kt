/*
 * Runs one of several jobs chosen by branch, reading the captured content, state and data as
 * different types in each case. In branches 0 to 2, the first argument is the Composer and the
 * second is an int of change flags. They may skip the body; otherwise they emit UI. Branch 0
 * builds a slot from a value held in a ref. Branch 1 builds a cluster map with remembered
 * handlers. Branch 2 builds a column node with a tab row and a pager driven by a presenter. Any
 * other branch reads the second argument as a news item and reports the click.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import android.content.Context
import androidx.appcompat.widget.g4_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.q_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.b1_2
import androidx.compose.ui.layout.i1_2
import androidx.compose.ui.node.ComposeUiNode
import app.article.NewsArticleProvider
import com.facebook.appevents.internal.e_2
import com.tormevia.nmg.journey.map.core.MapCoreViewModel
import com.tormevia.nmg.journey.map.core.view.ClusterMap
import com.tormevia.nmg.journey.map.core.view.MapEventHandler
import com.tormevia.nmg.journey.tv.detail.TVDetailClickHandler
import com.tormevia.nmg.journey.tv.detail.TVDetailPresenter
import com.tormevia.nmg.journey.tv.detail.TabPager
import com.tormevia.nmg.journey.tv.detail.TabRow
import com.tormevia.nmg.model.NewsData
import kotlin.jvm.internal.Ref

// Shared function object; branch selects which composable slot or click handler runs.
@OptIn(InternalComposeApi::class)
class SmartSwipeRefreshLambda(
    val content: Any?,
    val branch: Int,
    val state: Any?,
    val data: Any?
) : (Any?, Any?) -> Any? {

    /**
     * The click case ignores p1. If a branch gets captured values of another type, it throws
     * ClassCastException at its first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            0 -> {
                // Slot content receiving the measured size converted to dp
                val composer = p1 as Composer
                // The body is skipped only when the low two bits of p2 equal 2 and the composer
                // allows skipping. For p2 = 2, 2 and 3 is 2, so the earlier output is kept. For p2
                // = 3, the result is 3 and the body runs.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The ref's element is read when this runs, so the value last stored in it is
                    // used. A null or differently typed element throws here.
                    val placeableSize = ((data as Ref.ObjectRef<*>).element as b1_2).b
                    val sizeDp = (state as i1_2).U(placeableSize)
                    (content as androidx.compose.runtime.internal.a_2).invoke(
                        t0.e_2(sizeDp),
                        composer,
                        0
                    )
                }
            }

            1 -> {
                // Cluster map with remembered event handlers
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val places = (state as MutableState<*>).value as List<*>
                    val viewModel = content as MapCoreViewModel
                    // A handler is rebuilt when the view model differs from the last pass or
                    // nothing is stored yet. These changed and rememberedValue calls must keep the
                    // same order on every pass, because remembered slots are read by position.
                    val itemHandlerChanged = composer.changed(viewModel)
                    var onItemClicked = composer.rememberedValue()
                    if (itemHandlerChanged || onItemClicked === Composer.Empty) {
                        onItemClicked = MapEventHandler(viewModel, 0)
                        composer.updateRememberedValue(onItemClicked)
                    }
                    val clusterHandlerChanged = composer.changed(viewModel)
                    var onClusterClicked = composer.rememberedValue()
                    if (clusterHandlerChanged || onClusterClicked === Composer.Empty) {
                        onClusterClicked = MapEventHandler(viewModel, 1)
                        composer.updateRememberedValue(onClusterClicked)
                    }
                    // The camera-idle handler is created once and reused on later passes, even if
                    // another data state is captured.
                    var onCameraIdle = composer.rememberedValue()
                    if (onCameraIdle === Composer.Empty) {
                        onCameraIdle = MapEventHandler(data as MutableState<*>, 2)
                        composer.updateRememberedValue(onCameraIdle)
                    }
                    ClusterMap(
                        places,
                        onItemClicked as (Any?) -> Unit,
                        onClusterClicked as (Any?) -> Unit,
                        onCameraIdle as (Any?) -> Unit,
                        composer,
                        3072
                    )
                }
            }

            2 -> {
                // Column holding the tab row and the pager
                val composer = p1 as Composer
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val measurePolicy = t_2.a(j_2.c, b_2.p, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // The node is started, then created on first insertion or reused. Its measure
                    // policy, locals, key hash and modifier are set before the children, and
                    // endNode closes it after the tab row and pager.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    q_2.b0(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    q_2.b0(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.F(
                            compositeKeyHash,
                            composer as androidx.compose.runtime.p_2,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    q_2.b0(composer, ComposeUiNode.SetModifier, materializedModifier)
                    val tabs = data as MutableState<*>
                    val tabList = tabs.value as List<*>
                    val presenter = state as TVDetailPresenter
                    val presenterChanged = composer.changed(presenter)
                    var onTabClick = composer.rememberedValue()
                    if (presenterChanged || onTabClick === Composer.Empty) {
                        onTabClick = TVDetailClickHandler(presenter, 0)
                        composer.updateRememberedValue(onTabClick)
                    }
                    val pagerState = content as androidx.compose.foundation.pager.b_2
                    TabRow(tabList, pagerState, onTabClick as (Any?) -> Unit, composer, 0)
                    // TabRow and TabPager both read tabs.value from the same state, so in one pass
                    // they see the same list.
                    TabPager(pagerState, tabs.value as List<*>, presenter, composer, 0)
                    composer.endNode()
                }
            }

            else -> {
                // News item click: tracked unless the item is an ad
                val itemData = p2 as NewsData
                if (itemData.type != "ad") {
                    // indexOf is zero-based and the value is passed one-based, so the first item
                    // becomes 1. An item not in the list gives -1, which becomes 0.
                    val position = (content as List<*>).indexOf(itemData)
                    g4_2.i.A(position + 1, itemData.id.toString(), itemData.title, state as String)
                    val category = itemData.category
                    // Only the first category's name is used. A null or empty list falls back to
                    // an empty name.
                    val categoryName = if (category != null && category.isNotEmpty()) {
                        category.first().name
                    } else {
                        ""
                    }
                    // The context is forced non-null, so a null context throws
                    // NullPointerException before the second call.
                    val context: Context = (data as NewsArticleProvider).context!!
                    e_2.y(context, itemData.id, 0, categoryName)
                }
            }
        }
        // Every branch, the click case included, returns Unit.
        return Unit
    }
}
