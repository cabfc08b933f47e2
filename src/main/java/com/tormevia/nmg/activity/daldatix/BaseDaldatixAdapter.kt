/*
 * Backs a RecyclerView list that can end in a loading footer row. The count, view type and bind
 * methods all read hasFooter to treat the last position as the footer. Every holder gets a
 * DaldatixProductDialogCallback built on this adapter, and onBindViewHolder reaches the subclass's
 * bindItem through it.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.tormevia.nmg.widget.LoadingFooter

abstract class BaseDaldatixAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, DaldatixItemViewHolder>(
    diffCallback
) {
    var hasFooter = false
    var isVerify = false

    // the loading footer is only appended when the list has items
    final override fun getItemCount(): Int {
        // An empty list shows no footer even when hasFooter is true, so the list stays empty
        // rather than showing a lone footer row.
        if (super.getItemCount() == 0) {
            return super.getItemCount()
        }
        return super.getItemCount() + if (hasFooter) 1 else 0
    }

    // view type 1 is the loading footer in the last position
    final override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position >= itemCount - 1) {
            1
        } else 0
    }

    final override fun onBindViewHolder(holder: DaldatixItemViewHolder, position: Int) {
        // With 3 items and a footer, position 3 is the footer; returning here keeps getItem from
        // reading past the end of the list.
        if (hasFooter && position >= itemCount - 1) return
        val t = getItem(position)
        val view = holder.childView
        if (view !is LoadingFooter) {
            holder.listener?.let { (it.activity as BaseDaldatixAdapter).bindItem(view, t) }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaldatixItemViewHolder {
        val viewHolder =  if (viewType == 1) {
            DaldatixItemViewHolder(LoadingFooter(parent.context, null))
        } else {
            createItemViewHolder(parent)
        }
        viewHolder.listener = DaldatixProductDialogCallback(this)
        return viewHolder
    }

    abstract fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder
    abstract fun bindItem(view: View, data: Any)
}
