/*
 * Acts as a three-argument function whose behaviour is fixed by kind: kind 0 binds a hot-keyword
 * row view, kind 1 draws a map cluster marker through markerContent, and any other kind renders an
 * ALL_CATEGORY ItemCard in the themed card colour. The arguments are untyped, so each branch casts
 * them, and a caller passing the wrong types for its kind gets a ClassCastException; every branch
 * that completes returns Unit.
 */
package com.tormevia.nmg.fragment

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.tormevia.nmg.journey.tv.main.ItemCard
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.MapCampaignClusterItem
import com.tormevia.nmg.model.markerContent
import hk.gotrip.mobileapp.R
import app.theme.AppColors
import app.theme.LocalColorsHolder
import app.tvmain.TvMainTabData

class ComposeContentFactory(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(it: Any?, index: Any?, quality: Any?): Any {
        if (0 == kind) {
            val view = it as View
            val item = index as HotKeyword
            val position = quality as Int
            view.findViewById<TextView>(R.id.tv_suggestion)?.text = item.name
            // The divider is hidden only for position 0, so the first row has no line while every
            // later row shows one.
            view.findViewById<View>(R.id.view_divide_line)?.visibility =
                if (position == 0) View.GONE else View.VISIBLE
        } else if (1 == kind) {
            val item = it as MapCampaignClusterItem
            val composer = index as Composer
            val bits = quality as Int
            // Only bits 1 to 3 of the incoming flags are forwarded; for example 0x1F becomes 0xE.
            markerContent(item, composer, bits and 0xE)
        } else {
            val composer = index as Composer
            // Nothing changed since the last composition: skip the group
            if (((quality as Int) and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colorsLocal = LocalColorsHolder.LocalColors
                ItemCard(
                    TvMainTabData.ALL_CATEGORY,
                    (composer.consume(colorsLocal) as AppColors).cardColor(),
                    composer,
                    6,
                    0
                )
            }
        }
        return Unit
    }
}
