/*
 * Serves two roles depending on target: as a success listener it calls target as a one-argument
 * function with the result, and as an insets listener it treats target as MapCoreActivity. Each
 * instance must be built with a target that matches the role it is registered for.
 */
package com.tormevia.nmg.journey.map.core

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnSuccessListener

class MapWindowInsetsListener(
    private val target: Any,
) : OnSuccessListener<Any?>, OnApplyWindowInsetsListener {

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topInset = systemBarInsets.top
        val activity = target as MapCoreActivity
        // Width -1 is MATCH_PARENT, and shifting up by the top inset places the background in the
        // status bar area; for example, topInset 72 gives height 72 moved up by 72.
        activity.backgroundLayout?.layoutParams = ViewGroup.LayoutParams(-1, topInset)
        activity.backgroundLayout?.translationY = (-topInset).toFloat()
        (v as ContentFrameLayout).let {
            // Removing before adding keeps one copy as the last, topmost child on every insets
            // pass, and clipToPadding false lets it draw inside the top padding.
            it.removeView(activity.backgroundLayout)
            it.addView(activity.backgroundLayout)
            it.setClipToPadding(false)
        }
        // Content is padded by the top and bottom system bars, and the insets are returned
        // unchanged.
        v.setPadding(v.paddingLeft, topInset, v.paddingRight, systemBarInsets.bottom)
        return insets
    }
}
