/*
 * Draws one magazine issue in the shelf: the phase label, the issue date, the cover image, and the
 * download and trial controls. Each of the three tap targets passes the MagazineWrapper to its own
 * handler. The first position is highlighted as the newest issue. The subscribed field, set by the
 * list provider, chooses between two layouts. Unsubscribed users always see the trial and download
 * controls. Subscribed users see controls that follow the wrapper's download state: not
 * downloaded, downloading with progress, or downloaded.
 */
package com.tormevia.nmg.adapter.providers.paidzone

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.holder.TypedViewProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineActionHandler
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import java.text.SimpleDateFormat
import java.util.Locale

class PaidZoneMagazineProvider(val onItemClick: MagazineActionHandler,
                               val onDownloadClick: MagazineActionHandler,
                               val onTrialClick: MagazineActionHandler) : TypedViewProvider<MagazineWrapper>() {
    companion object {
        /**
         * The output format is day/month/year. A fixed Locale.US keeps the digits and separators
         * the same whatever the device locale is.
         */
        val issueDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        /**
         * Issue dates are parsed with this pattern, so issue_date must be in year-month-day form.
         */
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     * Written by PaidZoneMagazineListProvider before items are replaced, and read on every bind.
     */
    var subscribed = false

    override fun convert(holder: BaseViewHolder, any: MagazineWrapper) {
        val magazineWrapper = any as MagazineWrapper
        val resources = holder.itemView.context.resources
        val phaseText: TextView = holder.itemView.findViewById(R.id.phaseText)
        val date: TextView = holder.itemView.findViewById(R.id.date)
        val cover: ImageView = holder.itemView.findViewById(R.id.cover)
        val downloadGroup: ViewGroup = holder.itemView.findViewById(R.id.download)
        val trialGroup: LinearLayout = holder.itemView.findViewById(R.id.trial)

        // Listeners are reattached on each bind, so a recycled cell calls the handlers with the
        // wrapper it now shows.
        downloadGroup.setClickListenerWithExtras({ onDownloadClick.invoke(magazineWrapper) }, null)
        cover.setClickListenerWithExtras({ onItemClick.invoke(magazineWrapper) }, null)
        trialGroup.setClickListenerWithExtras({ onTrialClick.invoke(magazineWrapper) }, null)

        phaseText.text = magazineWrapper.data.displayPhase
        // The date is parsed as yyyy-MM-dd and reformatted as dd/MM/yyyy. A string that does not
        // start in that form makes parse throw a ParseException.
        date.text = issueDateFormat.format(isoDateFormat.parse(magazineWrapper.data.issue_date))
        Glide.with(cover)
                .load(magazineWrapper.data.cover.url)
                .into(cover)
        // Position 0 is the first item, which gets the new-phase string format and red text.
        if (holder.layoutPosition == 0) {
            phaseText.text = resources.getString(R.string.paid_zone_magazine_new_phase, magazineWrapper.data.displayPhase)
            phaseText.setTextColor(resources.getColor(R.color.red_ff2e00))
            date.setTextColor(resources.getColor(R.color.red_ff2e00))
        } else {
            // Colours are reset explicitly because a recycled view may have been red at position 0
            // before.
            phaseText.setTextColor(Color.BLACK)
            date.setTextColor(Color.BLACK)
        }
        // Without a subscription, the stored download state is ignored. The cell always shows the
        // plain download label and the trial button.
        if (!subscribed) {
            val downloadProgressBar: ProgressBar = holder.itemView.findViewById(R.id.downloadProgress)
            downloadProgressBar.visibility = View.GONE

            val normal: ViewGroup = holder.itemView.findViewById(R.id.normal)
            normal.visibility = View.VISIBLE

            trialGroup.visibility = View.VISIBLE

            val downloadText: TextView = holder.itemView.findViewById(R.id.downloadText)
            downloadText.visibility = View.VISIBLE
            downloadText.text = "下載"

            val downloadIcon: ImageView = holder.itemView.findViewById(R.id.downloadIcon)
            // The icon is hidden so the label alone shows, even if this view last showed a
            // downloaded issue.
            downloadIcon.visibility = View.GONE
        } else {
            // The trial button is only for unsubscribed users.
            trialGroup.visibility = View.GONE
            // Each branch sets the visibility of the views it uses, so a recycled cell does not
            // keep another state's layout.
            when (magazineWrapper.download.state) {
                DownloadState.State.UNDOWNLOAD -> {
                    val downloadProgressBar: ProgressBar = holder.itemView.findViewById(R.id.downloadProgress)
                    downloadProgressBar.visibility = View.GONE

                    val normal: ViewGroup = holder.itemView.findViewById(R.id.normal)
                    normal.visibility = View.VISIBLE

                    val downloadText: TextView = holder.itemView.findViewById(R.id.downloadText)
                    downloadText.text = "下載"
                    downloadText.visibility = View.VISIBLE

                    val downloadIcon: ImageView = holder.itemView.findViewById(R.id.downloadIcon)
                    downloadIcon.visibility = View.GONE
                }
                DownloadState.State.DOWNLOADING -> {
                    val normal: ViewGroup = holder.itemView.findViewById(R.id.normal)
                    normal.visibility = View.GONE

                    val downloadProgressBar: ProgressBar = holder.itemView.findViewById(R.id.downloadProgress)
                    downloadProgressBar.visibility = View.VISIBLE
                    // The progress bar takes the wrapper's progress as is, with no scaling here.
                    downloadProgressBar.progress = magazineWrapper.download.progress
                }
                DownloadState.State.DOWNLOADED -> {
                    val downloadProgressBar: ProgressBar = holder.itemView.findViewById(R.id.downloadProgress)
                    downloadProgressBar.visibility = View.GONE

                    val normal: ViewGroup = holder.itemView.findViewById(R.id.normal)
                    normal.visibility = View.VISIBLE

                    val downloadText: TextView = holder.itemView.findViewById(R.id.downloadText)

                    val downloadIcon: ImageView = holder.itemView.findViewById(R.id.downloadIcon)
                    // In the downloaded state the icon replaces the text label.
                    downloadIcon.visibility = View.VISIBLE

                    downloadText.visibility = View.GONE
                }
            }
        }

    }

    override val layoutId: Int
        get() = R.layout.item_paid_zone_magazine

}
