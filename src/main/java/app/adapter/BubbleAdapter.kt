package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tormevia.nmg.fragment.BubbleFragmentRef
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.utils.DisplayUtils
import com.tormevia.nmg.widget.ItemClickListener
import container.AppContainer
import hk.gotrip.mobileapp.R

/**
 * Shows bubbles whose look depends on the shared new-notification flag rather than on each item.
 */
class BubbleAdapter(val fragment: BubbleFragmentRef) : RecyclerView.Adapter<BubbleViewHolder>() {

    val bubbles = ArrayList<Any>()

    override fun getItemCount(): Int {
        return bubbles.size
    }

    override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) {
        // Every entry must be a Bubble, despite the list holding Any.
        val item = bubbles[position] as Bubble
        val hasNewNotification = AppContainer.instance().preferences().hasNewNotification
        holder.iconView.visibility = if (hasNewNotification) View.VISIBLE else View.GONE
        holder.dotView.visibility = if (hasNewNotification) View.VISIBLE else View.GONE
        // With a new notification the icon and dot replace the name label; otherwise only the name
        // shows.
        holder.nameView.visibility = if (hasNewNotification) View.GONE else View.VISIBLE
        holder.nameView.text = item.name
        holder.titleView.text = item.name
        if (hasNewNotification) {
            // The icon is only loaded when it will be visible; the corner radius is 8dp converted
            // to pixels.
            Glide.with(holder.iconView).load(item.icon)
                .z(RoundedCorners(DisplayUtils.dpToPx(8.0F).toInt()))
                .into(holder.iconView)
        }
        holder.itemView.setOnClickListener(ItemClickListener(this, position, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bubble, parent, false)
        return BubbleViewHolder(view)
    }
}
