package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.RankViewBinding
import com.tormevia.nmg.utils.AppUtils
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

    /**
     * Shows the ranking widget's HTML. At the top of the list it sits flush under the header;
     * full padding gives it the list's side padding as well.
     */
    fun loadHtml(html: String, atTop: Boolean, fullPadding: Boolean) {
        val gap = AppUtils.dpToPx(8f).toInt()
        setPadding(if (fullPadding) gap else 0, if (atTop) 0 else gap, if (fullPadding) gap else 0, gap)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = RankWebChromeClient()
        binding.webView.loadDataWithBaseURL(hubUrl, html, "text/html", "utf-8", null)
    }
}
