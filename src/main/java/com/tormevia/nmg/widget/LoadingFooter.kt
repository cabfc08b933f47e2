/*
 * Inflates the loading_footer layout straight into this FrameLayout when the view is constructed,
 * and has no other behavior.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import hk.gotrip.mobileapp.R

class LoadingFooter(val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.loading_footer, this, true)
    }
}
