/*
 * Fills magazine issue rows, giving the first position item type 0 and every later one type 1.
 * Each row gets the issue phase, a reformatted date, a Glide-loaded cover and three click
 * listeners. It then shows either a trial layout or a per-item download-state layout, depending on
 * downloadMode. The fragment must be set before setData, which reads the subscription flag from
 * it.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormevia.nmg.fragment.MagazineFragment
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.magazine.MagazineWrapper
import com.tormevia.nmg.utils.setClickListenerWithExtras
import hk.gotrip.mobileapp.R
import java.text.SimpleDateFormat

class MagazineAdapter: BaseProviderMultiAdapter<MagazineWrapper>() {
    /**
     * Must be assigned before setData is called, since setData reads the subscription flag through
     * it.
     */
    lateinit var fragment: MagazineFragment
    var downloadMode = false
    override fun getItemType(data: List<MagazineWrapper>, position: Int): Int {
        return if(position==0)
            0
        else
            1
    }

    companion object {
        /**
         * Issue dates arrive as yyyy-MM-dd and are shown day first; Locale.US keeps both patterns
         * independent of the device locale.
         */
        val displayDateFormat = SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);
        val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
    }

    /** New items bring the download mode: subscribers see the download states, others the trial entry. */
    fun setData(list: List<MagazineWrapper>) {
        // Read once per setData call, so a later change in subscription only shows after the next
        // setData; a null flag counts as not subscribed.
        downloadMode = fragment.vModel.isSubscribed.value == true
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: MagazineWrapper) {

        item as MagazineWrapper
        // The base class passes the item to the provider for its type first, and only then are the
        // shared views below filled in.
        super.convert(holder, item)
        val phase = holder.itemView.findViewById(R.id.phaseText) as TextView
        val date = holder.itemView.findViewById(R.id.date) as TextView
        val cover = holder.itemView.findViewById(R.id.cover) as ImageView
        val download = holder.itemView.findViewById(R.id.download) as ViewGroup
        val trial = holder.itemView.findViewById(R.id.trial) as LinearLayout

        // The same adapter and item go to all three listeners; only the number differs, marking
        // whether download (0), cover (1) or trial (2) was tapped.
        download.setClickListenerWithExtras(MagazineActionClickListener(this, item, 0), null)
        cover.setClickListenerWithExtras(MagazineActionClickListener(this, item, 1), null)
        trial.setClickListenerWithExtras(MagazineActionClickListener(this, item, 2), null)

        phase.text = item.data.displayPhase
        date.text = displayDateFormat.format(isoDateFormat.parse(item.data.issue_date))
        val coverUrl = item.data.cover.url
        val r = Glide.with(cover)
        r.load(coverUrl).into(cover)
        // Views are recycled, so each branch below sets the visibility of every view it relies on
        // instead of trusting the previous binding.
        if(!downloadMode){
            holder.itemView.findViewById<ProgressBar>(R.id.downloadProgress).visibility = View.GONE
            holder.itemView.findViewById<ViewGroup>(R.id.normal).visibility = View.VISIBLE
            trial.visibility = View.VISIBLE
            (holder.itemView.findViewById<TextView>(R.id.downloadText)).apply {
                visibility = View.VISIBLE
                text = "下載"
            }
            holder.itemView.findViewById<ImageView>(R.id.downloadIcon).visibility = View.GONE
        }else{//download mode
            trial.visibility = View.GONE
            when(item.download.state){
                DownloadState.State.UNDOWNLOAD->{
                    holder.itemView.findViewById<ProgressBar>(R.id.downloadProgress).visibility = View.GONE
                    holder.itemView.findViewById<ViewGroup>(R.id.normal).visibility = View.VISIBLE
                    val downloadText = holder.itemView.findViewById<TextView>(R.id.downloadText)
                    downloadText.text = "下載"
                    downloadText.visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.downloadIcon).visibility = View.GONE
                }
                DownloadState.State.DOWNLOADING->{
                    holder.itemView.findViewById<ViewGroup>(R.id.normal).visibility = View.GONE
                    val p = holder.itemView.findViewById<ProgressBar>(R.id.downloadProgress)
                    p.visibility = View.VISIBLE
                    // The bar takes the raw download.progress value, measured against the bar's
                    // own max.
                    p.progress = item.download.progress
                }
                DownloadState.State.DOWNLOADED->{
                    holder.itemView.findViewById<ProgressBar>(R.id.downloadProgress).visibility = View.GONE
                    holder.itemView.findViewById<ViewGroup>(R.id.normal).visibility = View.VISIBLE
                    val downloadText = holder.itemView.findViewById<TextView>(R.id.downloadText)
                    holder.itemView.findViewById<ImageView>(R.id.downloadIcon).visibility = View.VISIBLE
                    // Only the row at index 0 in the adapter's data keeps the text label; later
                    // downloaded rows show just the icon. indexOf compares with equals, so if an
                    // equal item sits earlier, that earlier position decides.
                    if(data.indexOf(item)==0){
                        downloadText.visibility = View.VISIBLE
                        downloadText.text = "已下載"
                    }else{
                        downloadText.visibility = View.GONE
                    }

                }
            }
        }


    }
}
