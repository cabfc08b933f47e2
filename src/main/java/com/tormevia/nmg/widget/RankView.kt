package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.RankViewBinding
import hk.gotrip.mobileapp.R

class RankView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val hubUrl = "https://hubpage.example"
    var binding: RankViewBinding
    init {
        // With a null parent the root's XML layout params are dropped, so addView gives it
        // FrameLayout defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.rank_view, null, false)
        binding = RankViewBinding.bind(view)
        addView(view)
    }

}
