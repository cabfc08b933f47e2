/*
 * Shows a list of bubbles, each drawn either as an icon with a label or as a bare label, chosen on
 * every bind from the app-wide showBubbleIcon preference. Callers fill the public bubbles list
 * directly, and the adapter reads its size and items from it. Taps pass the bound position and
 * bubble to the optional listener.
 */
package com.tormevia.nmg.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.Bubble

import app.common.ui.listener.BubbleClickListener

import hk.gotrip.mobileapp.R

class BubbleAdapter(val bubbleClickListener: BubbleClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val bubbles = arrayListOf<Bubble>()
    override fun getItemCount(): Int {
        return bubbles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds BubbleAdapterVH; any other
        // holder type would throw ClassCastException here.
        val vh = holder as BubbleAdapterVH
        val bubble = bubbles[position]
        // Read afresh on each bind, so a changed preference shows only in rows bound after the
        // change.
        val showIcon = NmgApplication.instance.preferences.showBubbleIcon
        vh.imvBubbleIcon.visibility = if(showIcon) View.VISIBLE else View.GONE
        vh.layoutBubbleWithIcon.visibility = if(showIcon) View.VISIBLE else View.GONE
        vh.txtBubbleNoIcon.visibility = if(showIcon) View.GONE else View.VISIBLE
        vh.txtBubbleNoIcon.text = bubble.name
        vh.txtBubbleText.text = bubble.name
        // The radius in pixels is densityDpi / 160 * 8, taken from the system display metrics; at
        // 480 dpi that is 480 / 160 * 8 = 24 px.
        if(showIcon) {
            // rounded corners with an 8dp radius
            Glide.with(vh.imvBubbleIcon)
                .load(bubble.icon)
                .transform(RoundedCorners((Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * 8f).toInt()))
                .into(vh.imvBubbleIcon)
        }

        // The listener is replaced on every bind, so a recycled view reports the bubble and
        // position it was last bound with.
        vh.itemView.setOnClickListener {
            bubbleClickListener?.onBubbleClick(position, bubble)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BubbleAdapterVH(LayoutInflater.from(parent.context).inflate(R.layout.item_bubble, parent, false))
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    inner class BubbleAdapterVH(view: View) : RecyclerView.ViewHolder(view) {
        val imvBubbleIcon: AppCompatImageView by lazy {
            view.findViewById(R.id.imvBubbleIcon)
        }
        val txtBubbleText: AppCompatTextView by lazy {
            view.findViewById(R.id.txtBubbleText)
        }
        val txtBubbleNoIcon: AppCompatTextView by lazy {
            view.findViewById(R.id.txtBubbleNoIcon)
        }
        val layoutBubbleWithIcon: View by lazy {
            view.findViewById(R.id.layoutBubbleWithIcon)
        }
    }
}
