/*
 * Packs many unrelated one-argument operations into one function object, where the integer `a`
 * fixed at construction picks the branch that every call of `invoke` runs. Each branch first casts
 * the argument to the type it expects, so an argument of another type throws ClassCastException
 * before any work is done. Some branches compute a value (a camera update, a URL-encoded string, a
 * list index, a boolean), some only have side effects (tearing down a map view, drawing a rounded
 * rectangle, logging), and several return Unit with nothing else done.
 */
package com.google.maps.android.compose

import android.location.Location
import android.util.Log
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import clusters.ClusterEntry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.tormevia.nmg.activity.MapSearchActivity
import com.tormevia.nmg.activity.SplashActivity
import com.tormevia.nmg.model.CategoriesWithBubblesData
import com.tormevia.nmg.model.ForceUpgrade
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NotificationGroup
import com.tormevia.nmg.model.RecommendedUpgrade
import com.tormevia.nmg.model.WidgetsDefaultDTO
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail
import com.tormevia.nmg.model.mapsearch.MapData
import com.tormevia.nmg.model.toBubbles
import com.tormevia.nmg.model.widgetParam
import drawing.DrawSwatchKt
import java.net.URLEncoder
import shapes.DrawFlexHelper

/**
 * Any value of `a` outside 0..28, including negatives, reaches the final `else` branch.
 */
class c_2(@JvmField val a: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (a) {
            0 -> {
                val position = o as CameraPosition
                return i_2(position)
            }
            1 -> {
                o as MapView
                return Unit
            }
            2 -> {
                val view = o as MapView
                // The view's tag must hold MapTagData, with component callbacks in `a` and a
                // lifecycle observer in `b`; a null or other tag makes this cast throw.
                val tagData = view.tag as MapTagData
                view.context.unregisterComponentCallbacks(tagData.a)
                val observer = tagData.b
                // Lifecycle.State is ordered DESTROYED < INITIALIZED < CREATED < STARTED <
                // RESUMED, so only an observer at CREATED or above is moved to DESTROYED.
                if ((observer.c as Lifecycle.State).compareTo(Lifecycle.State.INITIALIZED) > 0) {
                    observer.d(Lifecycle.State.DESTROYED)
                }
                // Clearing the tag after teardown means a second call on the same view fails at
                // the tag cast.
                view.tag = null
                return Unit
            }
            3 -> {
                o as ClusterEntry
                return Unit
            }
            4 -> {
                o as ClusterEntry
                return Unit
            }
            5 -> {
                val scope = o as androidx.compose.ui.graphics.drawscope.e_2
                val color = androidx.compose.ui.graphics.x_2.b(androidx.compose.ui.graphics.x_2.d, 0.1f)
                val inset = 6f
                // The same converted inset is used for both coordinates of the top-left point, and
                // the corner radius uses the converted 20 for both axes.
                val topLeft = DrawSwatchKt.DrawSwatch(scope.d0(inset), scope.d0(inset))
                val size = scope.g()
                val radius = scope.d0(20f)
                androidx.compose.foundation.text.input.internal.e1_2.w(
                    scope, color, topLeft, size, DrawFlexHelper.createCornerRadius(radius, radius), null, 240
                )
                return Unit
            }
            6 -> {
                o as SemanticsPropertyReceiver
                return Unit
            }
            7 -> {
                val location = o as Location?
                val tag = MapSearchActivity.TAG
                return Unit
            }
            8 -> {
                val tag = MapSearchActivity.TAG
                // Centres the camera on the item's coordinates and keeps the current zoom, so zoom
                // 14.5 stays 14.5.
                val (mapData, cameraPosition) = o as Pair<MapData?, CameraPosition?>
                if (mapData != null) {
                    val coordinates = mapData.coordinates
                    if (coordinates != null && cameraPosition != null) {
                        val zoom = cameraPosition.zoom
                        return CameraUpdateFactory.newLatLngZoom(coordinates.toLatLng(), zoom)
                    }
                }
                // Reached when the map data, its coordinates or the camera position is null; the
                // branch then throws instead of returning.
                throw NullPointerException()
            }
            9 -> {
                val initialFlag = SplashActivity.initialFlag
                val (android, initInfo) = o as Pair<RecommendedUpgrade.Android?, InitInfo>
                // The recommended-upgrade entry may be null, but `initInfo` must be non-null for
                // its force-upgrade entry to be read.
                return Pair(android, initInfo.force_upgrade.android)
            }
            10 -> {
                val it = o as String
                // Form encoding in UTF-8 turns spaces into "+" and escapes reserved characters, so
                // "a b&c" becomes "a+b%26c".
                val encode = URLEncoder.encode(it, "utf-8")
                return encode
            }
            11 -> {
                Log.i("sam test", "data " + (o as NMGInAppLinkData?))
                return Unit
            }
            12 -> {
                val map = o as Map<*, *>?
                return Unit
            }
            13 -> {
                val number = o as Int?
                return Unit
            }
            14 -> {
                val (data, list) = o as Pair<MapData, List<MapData>>
                // Returns the position of the first entry with the same articleId, or -1 if there
                // is none; for ids [3, 7, 7] and a target of 7 the result is 1.
                return list.indexOfFirst { it.articleId == data.articleId }
            }
            15 -> {
                val (data, list) = o as Pair<MapData?, List<MapData>>
                // With null data the comparison is against null, so the result is the first entry
                // whose articleId is null, or -1.
                return list.indexOfFirst { it.articleId == data?.articleId }
            }
            16 -> {
                val integer = o as Int
                return integer
            }
            17 -> {
                o as Float
                return Unit
            }
            18 -> return (o as WidgetsDefaultDTO).widgetParam()
            19 -> {
                o as String
                return Unit
            }
            20 -> {
                o as String
                return Unit
            }
            21 -> return o as InitInfo?
            22 -> return o as RecommendedUpgrade.Android?
            23 -> {
                val unit = o as Unit?
                return Unit
            }
            24 -> return o as ForceUpgrade.Android?
            25 -> {
                val data = o as List<NotificationGroup>
                // True for an empty list or when every group is a footer: [footer, footer] gives
                // true, and [footer, normal] gives false.
                return data.isEmpty() || data.all { it.isFooter }
            }
            26 -> {
                // Maps each category to its bubble list, using an empty list when bubbles are
                // null, so the output keeps one entry per category; a null input list returns
                // null.
                val list = o as List<CategoriesWithBubblesData>?
                return list?.map { categoriesWithBubblesData ->
                    val bubbles = categoriesWithBubblesData.bubbles
                    if (bubbles != null) bubbles.toBubbles().toList() else emptyList()
                }
            }
            27 -> {
                // A null flag counts as false.
                val bool = o as Boolean?
                return bool ?: false
            }
            28 -> {
                val bool = o as Boolean?
                return bool ?: false
            }
            else -> return DaldatixRewardDetail.textOrDash(o as String)
        }
    }
}
