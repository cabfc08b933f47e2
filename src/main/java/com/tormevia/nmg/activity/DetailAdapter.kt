/*
 * Binds review items into a list and limits long review text to three lines. The constructor
 * stores the review provider and sets action to 1, so convert always takes its else branch. That
 * branch casts each item to a review record, binds it through data binding, and sets click
 * listeners on the row, heart area, expand button, report button and photo. After binding, a
 * delayed call to collapseContent counts the lines the text needs at the view's current width and
 * font settings. It then sets the line limit and the report button's visibility.
 */
package com.tormevia.nmg.activity

import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import app.databinding.DaldatixMemberReviewBaseBinding
import app.databinding.DaldatixMemberReviewItemBinding
import app.daldatix.ui.MemberReviewClickListener
import app.daldatix.ui.OtherReviewsProvider
import app.daldatix.ui.ReviewDialogClickListener
import hk.gotrip.mobileapp.R
import java.util.ArrayList

class DetailAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
    /**
     * Held as Any and cast back to OtherReviewsProvider in convert, which is the only type the
     * constructor accepts.
     */
    private val client: Any
    private val action: Int

    constructor(
        client: OtherReviewsProvider,
        data: ArrayList<Any?>
    ) : super(R.layout.layout_daldatix_other_comment, data) {
        this.client = client
        this.action = 1
    }

    /**
     * Called for each row shown; a null item or any item that is not a DaldatixMemberReviewData
     * makes the cast throw.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (action) {
            else -> {
                val item = item as DaldatixMemberReviewData
                val binding =
                    DataBindingUtil.bind<DaldatixMemberReviewItemBinding>(holder.itemView)
                // When bind yields null, the let block is skipped and the row gets no data or
                // listeners.
                binding?.let {
                    val reviewClient = client as OtherReviewsProvider
                    it.setReview(item)
                    // Delayed by 50 ms so collapseContent reads the width after the text view has
                    // been laid out; measuring earlier could use a zero width.
                    it.contentText.postDelayed(
                        { collapseContent(it) }, 50
                    )
                    // The row and the heart area share one listener class and the same item, told
                    // apart only by the integer code 0 or 1.
                    it.rootLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            0
                        )
                    )
                    it.heartLayout.setOnClickListener(
                        MemberReviewClickListener(
                            item,
                            1
                        )
                    )
                    it.expandButton.setOnClickListener {
                        openWebView(
                            context,
                            "https://www.daldatix.hk/customform/51/#/"
                        )
                    }
                    // The report button and the photo both use ReviewDialogClickListener with the
                    // provider and item, differing only by code 0 or 1.
                    it.reportButton.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            0
                        )
                    )
                    it.reviewPhotoView.setOnClickListener(
                        ReviewDialogClickListener(
                            reviewClient,
                            item,
                            1
                        )
                    )
                }
            }
        }
    }

    /** Collapses a review longer than three lines and shows its expand button. */
    private fun collapseContent(m: DaldatixMemberReviewBaseBinding) {
        val textView = m.contentText
        val paint = textView.paint
        // The usable width leaves out horizontal padding, which matches the width the TextView
        // wraps its text at.
        val width = textView.width - textView.paddingLeft - textView.paddingRight

        val lineSpacingExtra = textView.lineSpacingExtra
        val fontSpacing = paint.fontSpacing
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        // Example: font spacing 40 px, multiplier 1.2 and extra 4 px give 40 * 1.2 + 4 = 52 px.
        val lineHeight = fontSpacing * lineSpacingMultiplier + lineSpacingExtra

        // StaticLayout.Builder exists only from API 23; older devices fall back to DynamicLayout
        // with the same text, paint, width and spacing.
        val lineCount = if (Build.VERSION.SDK_INT >= 23) {
            val text = textView.text
            val text1 = textView.text
            val length = text1.length

            val builderObtain = StaticLayout.Builder.obtain(text, 0, length, paint, width)
            val alignment = builderObtain.setAlignment(Layout.Alignment.ALIGN_NORMAL)
            // lineHeight is passed as the added spacing with multiplier 1.0, the same arguments
            // the DynamicLayout branch uses, so both branches count lines alike.
            val lineSpacing = alignment.setLineSpacing(lineHeight, 1.0f)
            val includeFontPadding = lineSpacing.setIncludePad(textView.includeFontPadding)

            val layoutBuild = includeFontPadding.build()
            layoutBuild.lineCount
        } else {
            val text = textView.text
            val alignment = Layout.Alignment.ALIGN_NORMAL
            val includeFontPadding = textView.includeFontPadding

            DynamicLayout(text, paint, width, alignment, 1.0f, lineHeight, includeFontPadding).lineCount
        }

        val reportButton = m.reportButton
        // Example: text needing 5 lines is cut to 3 and the report button is shown; text of
        // exactly 3 lines stays unlimited and the button is hidden.
        if (lineCount > 3) {
            textView.maxLines = 3
            reportButton.visibility = View.VISIBLE
        } else {
            reportButton.visibility = View.GONE
            // Resetting to unlimited is needed because a recycled row may still carry maxLines 3
            // from a longer review.
            textView.maxLines = Int.MAX_VALUE
        }
    }
}
