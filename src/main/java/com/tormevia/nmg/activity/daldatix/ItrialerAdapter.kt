/*
 * Lists trialers in a recycled list with one data-bound cell each; bindItem reads back the binding
 * attached at inflation, sets the trialer and makes the whole row clickable.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.tormevia.nmg.model.daldatix.ITrialer
import app.databinding.ItrialerBaseBinding
import hk.gotrip.mobileapp.R

/**
 * Defaults to diff type 0, which casts every item to ITrialer.
 */
class ItrialerAdapter(callback: DiffUtil.ItemCallback<Any> = diffCallback) : BaseDaldatixAdapter(callback) {
    companion object {
        val diffCallback = DaldatixDiffCallback(0)
    }

    override fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewDataBinding = DataBindingUtil.inflate<ItrialerBaseBinding>(inflater, R.layout.layout_itrialer_item, parent, false)
        return DaldatixItemViewHolder(viewDataBinding.root)
    }

    override fun bindItem(holderView: View, item: Any) {
        val affectedItem = item as ITrialer
        val dataBinding = DataBindingUtil.getBinding<ItrialerBaseBinding>(holderView)
        dataBinding?.trialer = affectedItem
        // The row opens the trialer's KOL profile.
        holderView.setOnClickListener {
            DaldatixKolProfileActivity.start(holderView.context, affectedItem.id.toString())
        }
    }
}
