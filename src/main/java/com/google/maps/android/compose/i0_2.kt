/*
 * Re-invokes one of several composables with stored arguments, taking the composer as its first
 * argument and an Int as its second. The case `a` chooses the composable, `c` and `d` are its two
 * leading arguments, and `b` is an integer flag word. Every branch checks that the second argument
 * is an Int without reading it, passes `b` with bit 0 set through q_2.g0, and calls the composable
 * with `c`, `d`, the composer and that result before returning Unit.
 */
package com.google.maps.android.compose

import android.content.Context
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import clusters.ClusterConfig
import com.quatavia.mobile.design.widgets.dining.CampaignCard
import com.quatavia.mobile.design.widgets.dining.DiningItem
import com.quatavia.mobile.design.widgets.dining.EditorPickList
import com.quatavia.mobile.design.widgets.reel.ReelImage
import com.tormevia.nmg.journey.tv.detail.LinkRow
import com.tormevia.nmg.journey.tv.detail.TVDetailAdvertisingViewData
import com.tormevia.nmg.journey.tv.detail.TVDetailPresenter
import com.tormevia.nmg.journey.tv.detail.TVDetailView
import com.tormevia.nmg.journey.tv.main.ChipGroup
import com.tormevia.nmg.journey.tv.main.item.TVItem
import kotlin.jvm.internal.MutablePropertyReference0Impl
import listing.ListingItem
import lists.ItemList

class i0_2 : (Any?, Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val b: Int

    /**
     * The arguments are not in field order: `o` goes to `c`, `o1` to `d`, `i` to `b` and `i1` to
     * `a`.
     */
    constructor(o: Any?, o1: Any?, i: Int, i1: Int) {
        a = i1
        c = o
        d = o1
        b = i
    }

    /**
     * Fixes case 2, with the cluster item list and config held for the clustering composable.
     */
    constructor(list: List<*>, d: ClusterConfig, b: Int) {
        a = 2
        c = list
        this.d = d
        this.b = b
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // The composer cast happens before dispatch, so a wrong first argument fails whatever the
        // value of `a`.
        val composer = o as l_2
        when (a) {
            0 -> {
                // The second argument is only checked as an Int and never read.
                o1 as Int
                // `b or 1` sets the lowest bit: 6 becomes 7, and 7 stays 7.
                val changed = q_2.g0(b or 1)
                k0_2.a(c as MutablePropertyReference0Impl, d as () -> Any?, composer, changed)
                return Unit
            }
            1 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                n0_2.c(c as Context, d as (Any?, Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
            2 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                com.google.maps.android.compose.clustering.k_2.b(c as List<*>, d as ClusterConfig, composer, changed)
                return Unit
            }
            3 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                CampaignCard(c as DiningItem, d as () -> Any?, composer, changed)
                return Unit
            }
            4 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                EditorPickList(c as List<*>, d as (Any?) -> Any?, composer, changed)
                return Unit
            }
            5 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                ReelImage(c as ListingItem, d as (Any?, Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
            6 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                ItemList(c as (Any?, Any?) -> Any?, d as androidx.compose.runtime.internal.a_2, composer, changed)
                return Unit
            }
            7 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                LinkRow(c as TVDetailAdvertisingViewData, d as (Any?) -> Any?, composer, changed)
                return Unit
            }
            8 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                TVDetailView(c as androidx.lifecycle.g0_2, d as TVDetailPresenter, composer, changed)
                return Unit
            }
            9 -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                ChipGroup(c as List<*>, d as (Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
            else -> {
                o1 as Int
                val changed = q_2.g0(b or 1)
                kotlin.reflect.v_2.a(c as TVItem, d as (Any?) -> Any?, composer, changed)
                return Unit
            }
        }
    }
}
