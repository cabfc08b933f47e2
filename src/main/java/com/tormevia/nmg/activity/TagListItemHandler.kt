/*
 * Implements a three-argument callback whose behaviour is fixed by caseIndex, with target and
 * extra carrying each case's inputs. Case 0 binds a NewsData item into a BuItemStyleListNews row
 * with an ad unit id and the activity's tagName. Case 2 and the default case are composable bodies
 * that take the composer and change flags as the second and third arguments. Case 3 updates a
 * mutex from an owner object. Every case casts its arguments to the types it expects, so wrong
 * arguments throw ClassCastException.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.compose.material.k5_2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.journey.widget.LoadDataStatus
import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import com.tormevia.nmg.model.ContentArticleTagData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.Options
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.utils.AdLabelUtils
import com.tormevia.nmg.utils.AdRequestHelper
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.GlideRequests
import com.tormevia.nmg.utils.ViewUtils
import com.tormevia.nmg.widget.VideoAdListener
import com.tormevia.nmg.widget.ItemStyleListVideo
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews
import config.ConfigManager
import dimens.TextSizeUtils
import app.listener.TaggedClickListener
import app.shared.util.SharedHelpers
import hk.gotrip.mobileapp.R
import kotlin.jvm.internal.Ref

class TagListItemHandler(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(itemView: Any?, item: Any?, position: Any?) {
        when (caseIndex) {
            0 -> {
                // Both casts run before the view type check, so a non-NewsData item or a non-Int
                // position fails even for other rows; rows that are not BuItemStyleListNews are
                // left untouched.
                val data = item as NewsData
                val pos = position as Int
                if (itemView is BuItemStyleListNews) {
                    val activity = target as TagListActivity
                    val adUnitId = activity.getString(R.string.ad_unit_id_list_banner)
                    itemView.setData(
                        data,
                        pos,
                        adUnitId, // ad unint id
                        extra as String?,
                        activity.tagName
                    )
                }
            }
            2 -> {
                val composer = item as androidx.compose.runtime.l_2
                val changed = position as Int
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.p_2
                    // For example, changed = 16 gives 16 and 0x11 = 16, so x() decides whether to
                    // call L() and return; changed = 17 gives 17, so the body always runs.
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                val loadDataStatusModel = target as LoadDataStatusModel?
                val composerImpl = composer as androidx.compose.runtime.p_2
                // Each branch passes its own constant to S and both reach p(false) below, so a
                // null model renders nothing but follows the same call sequence.
                if (loadDataStatusModel == null) {
                    composerImpl.S(-1650025303)
                } else {
                    composerImpl.S(-1650025302)
                    LoadDataStatus(loadDataStatusModel, null, null, null, null, composerImpl, 0)
                    // The callback in extra runs each time this branch executes while needLoadMore
                    // stays true, after LoadDataStatus has been called.
                    if (loadDataStatusModel.needLoadMore) {
                        (extra as () -> Unit).invoke()
                    }
                }
                composerImpl.p(false)
            }
            3 -> {
                // Case 3 ignores itemView and item; only target and extra are used.
                val owner = extra as kotlinx.coroutines.sync.b_2
                val ownerValue = owner.b
                val mutex = target as kotlinx.coroutines.sync.d_2
                kotlinx.coroutines.sync.d_2.h.set(mutex, ownerValue)
                mutex.f(owner.b)
            }
            else -> {
                val composer = item as androidx.compose.runtime.l_2
                val changed = position as Int
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                // target is read as the tag list, and extra as an (Int) -> Unit click callback
                // that receives the tag's index.
                val tags = target as List<ContentArticleTagData>
                // Each tag becomes a chip, and every tag except the last is followed by a "|"
                // separator, so tags [A, B, C] render as A | B | C; an empty list renders nothing
                // after the skip check.
                tags.mapIndexed { index, data ->
                    val lastIndex = tags.size - 1
                    val empty = androidx.compose.runtime.k_2.a
                    val onTagClick = extra as (Int) -> Unit
                    val composerImpl = composer as androidx.compose.runtime.p_2
                    if (index == lastIndex) {
                        composerImpl.S(-1615715411)
                        val title = data.title
                        // The lambda from H() is reused unless f or d returns true for the
                        // callback or index, or H() returns k_2.a; in that case a new lambda
                        // capturing this index is built and stored with c0.
                        val invalid = composerImpl.f(onTagClick) or composerImpl.d(index)
                        var onClick = composerImpl.H()
                        if (invalid || onClick === empty) {
                            onClick = { onTagClick.invoke(index) }
                            composerImpl.c0(onClick)
                        }
                        SharedHelpers.showChip(title, onClick as () -> Unit, composerImpl, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.S(-1615578639)
                        val title = data.title
                        val invalid = composerImpl.f(onTagClick) or composerImpl.d(index)
                        var onClick = composerImpl.H()
                        if (invalid || onClick === empty) {
                            onClick = { onTagClick.invoke(index) }
                            composerImpl.c0(onClick)
                        }
                        SharedHelpers.showChip(title, onClick as () -> Unit, composerImpl, 0)
                        // The separator's text size comes from TextSizeUtils.toSp(22); the other
                        // arguments are fixed constants.
                        k5_2.b(
                            "|",
                            androidx.compose.foundation.layout.b_2.w(
                                androidx.compose.ui.m_2.a, 0.0f, 6.0f, 0.0f,
                                0.0f, 13
                            ), 0L, TextSizeUtils.toSp(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 3126, 0, 131060
                        )
                        composerImpl.p(false)
                    }
                }
            }
        }
    }
}
