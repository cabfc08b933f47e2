package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings as ChildViewFinder
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.TipDialogBinding as YoutubeViewBinding

/**
 * Inflates tip_dialog into this frame and gives the close icon action 0 and the whole root action
 * 1 of DismissClickListener.
 */
class TipDialog(val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {
    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    lateinit var binding: YoutubeViewBinding

    init {
        // Inflated with attachToRoot false so the returned view is the layout root, not this
        // frame; the RelativeLayout cast below depends on that.
        val rootView: View = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, this, false)
        addView(rootView)

        val viewId: Int = R.id.iv_tip_close
        val viewVo = ChildViewFinder.findChildViewById(
            rootView,
            viewId
        ) as ImageView?
        if (viewVo == null) {
            // A layout without this id fails here at construction, with the resource name in the
            // message.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.getResources()
                        .getResourceName(viewId)
                )
            )
        }
        // The layout root must be a RelativeLayout or this throws ClassCastException.
        val rlTip = rootView as RelativeLayout

        val viewId1: Int =
            R.id.rl_tip_content
        val rlTipContent = ChildViewFinder.findChildViewById(
            rootView,
            viewId1
        ) as RelativeLayout?
        if (rlTipContent == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.getResources()
                    .getResourceName(viewId1)
            )
        }

        val viewId2: Int =
            R.id.tv_tip_content
        val tvTipContent = ChildViewFinder.findChildViewById(
            rootView,
            viewId2
        ) as TextView?
        if (tvTipContent == null) {
            throw NullPointerException(
                "Missing required view with ID: "
                        + rootView.getResources()
                    .getResourceName(viewId2)
            )
        }
        // the root layout is bound both as root and as the tip container
        binding = YoutubeViewBinding(rlTip, viewVo, rlTip, tvTipContent, 7)

        viewVo.setClickListenerWithExtras(DismissClickListener(this, 0), null)

        rlTip.setClickListenerWithExtras(DismissClickListener(this, 1), null)
    }

    /**
     * Throws ClassCastException if contentView is not a TextView.
     */
    fun setTvContent(txt: String) {
        (binding.contentView as TextView).setText(txt)
    }

}
