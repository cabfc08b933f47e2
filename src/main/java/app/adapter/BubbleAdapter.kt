/*
 * Binds Bubble entries into item_bubble rows of a RecyclerView. On each bind, the app-wide
 * hasNewNotification preference picks the layout: an icon-plus-text layout, with the icon loaded
 * by Glide with rounded corners, or a text-only layout. Tapping a row reports a hot-topic click
 * with a 1-based rank and the current category path, then opens the tag list for that bubble.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.fragment.BubbleFragmentRef
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.R

class BubbleAdapter(val fragment: BubbleFragmentRef) : RecyclerView.Adapter<BubbleViewHolder>() {

    /**
     * Callers fill this list; bind casts each element to Bubble, so a non-Bubble entry throws
     * ClassCastException when its row is bound.
     */
    val bubbles = ArrayList<Any>()

    override fun getItemCount(): Int {
        return bubbles.size
    }

    override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) {
        val item = bubbles[position] as Bubble
        // The preference is read on every bind, so rows switch layout only when they are rebound.
        val hasNewNotification = NmgApplication.getInstance().appPreferences().hasNewNotification
        (holder.iconView.value as View).visibility = if (hasNewNotification) View.VISIBLE else View.GONE
        (holder.layoutWithIcon.value as View).visibility = if (hasNewNotification) View.VISIBLE else View.GONE
        (holder.textNoIcon.value as TextView).visibility = if (hasNewNotification) View.GONE else View.VISIBLE
        (holder.textNoIcon.value as TextView).text = item.name
        (holder.textWithIcon.value as TextView).text = item.name
        if (hasNewNotification) {
            Glide.with(holder.iconView.value as ImageView).load(item.icon)
                .transform(RoundedCorners(AppUtils.dpToPx(8.0F).toInt()))
                .into(holder.iconView.value as ImageView)
        }
        holder.itemView.setOnClickListener {
            val fragment = fragment as HomeTabFragment
            val firstCat = fragment.getCurrentCategoryName()
            // The rank is 1-based, so position 0 is sent as 1. A category name becomes a path such
            // as "/news", and null is sent when there is no current category.
            TrackingManager.instance.trackHotTopicClick(position + 1, item.name, if (firstCat == null) null else {
                String.format("/%s", firstCat) as String
            })
            openTagList(fragment.requireContext(), item.id, item.name, item.type, "bubble")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bubble, parent, false)
        return BubbleViewHolder(view)
    }
}
