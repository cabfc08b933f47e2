package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import hk.gotrip.mobileapp.R
import viewbinding.ResetPasswordVerificationBinding

class SearchItemHot(val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    private val binding: ResetPasswordVerificationBinding

    init {
        // The view is added before its children are checked, so a missing id throws after it is
        // already attached.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot, this, false)
        addView(view)
        // A missing child throws NullPointerException naming the resource, so layout mismatches
        // surface at construction.
        val hotText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_hot)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_hot))
        val posText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_pos)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_pos))
        // the first argument selects the variant of this shared binding class
        binding = ResetPasswordVerificationBinding(5, posText, view as ConstraintLayout, hotText)
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
