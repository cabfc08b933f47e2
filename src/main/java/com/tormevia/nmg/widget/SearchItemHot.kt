/*
 * Wraps the item_search_hot layout and builds its ItemSearchHotBinding by hand from the inflated
 * ConstraintLayout root, looking up the position and hot text views by id.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ItemSearchHotBinding

class SearchItemHot(val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    val binding: ItemSearchHotBinding

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot, this, false)
        addView(view)
        // A missing tv_hot or tv_pos fails construction with a NullPointerException naming the
        // resource, rather than leaving a binding with null views.
        val hotText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_hot)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_hot))
        val posText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_pos)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_pos))
        // The root must be a ConstraintLayout, or this cast throws.
        binding = ItemSearchHotBinding(view as ConstraintLayout, posText, hotText)
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
