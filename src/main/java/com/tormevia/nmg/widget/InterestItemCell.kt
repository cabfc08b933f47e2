/*
 * Wraps the item_interest layout in a FrameLayout and exposes it through an ItemInterestBinding
 * built by hand from the inflated root.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.ItemInterestBinding

class InterestItemCell (mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    val binding: ItemInterestBinding
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_interest, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root of item_interest must be a TextView; any other root type makes this cast throw
        // ClassCastException during construction.
        val textView = view as TextView
        // the first argument selects the variant of this shared binding class
        binding = ItemInterestBinding(textView, textView)
    } 

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
