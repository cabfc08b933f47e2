package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemStyleListVideoBinding
import hk.gotrip.mobileapp.R

class ItemStyleListVideo (val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    lateinit var binding: ItemStyleListVideoBinding
    init {
        // attachToRoot is false, so the layout params come from this parent but the view is added
        // by hand before binding.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_style_list_video, this, false)
        addView(view)
        binding = ItemStyleListVideoBinding.bind(view)
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
