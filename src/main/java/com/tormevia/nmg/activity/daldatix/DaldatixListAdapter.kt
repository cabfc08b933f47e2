/*
 * Shows related products as data-bound rows and opens a product's detail page when a row or its
 * shadow layout is tapped.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.databinding.RelatedProductBinding
import com.tormevia.nmg.model.daldatix.RelateProduct

class DaldatixListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : BaseDaldatixAdapter( diffCallback ) {
    companion object {
        @JvmField
        val DIFF_CALLBACK = DaldatixDiffCallback(2)
    }

    override fun createItemViewHolder(parent: ViewGroup): DaldatixItemViewHolder {
        return DaldatixItemViewHolder(
            RelatedProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).frameLayout
        )
    }

    /**
     * Data that is not a RelateProduct throws ClassCastException. If the view has no data binding,
     * the product and the shadow click are skipped, but the row click is still set.
     */
    override fun bindItem(view: View, data: Any) {
        val product = data as RelateProduct
        val binding = androidx.databinding.DataBindingUtil.getBinding<RelatedProductBinding>(view)
        binding?.setProduct(product)
        binding?.shadowLayout?.setOnClickListener(
            RelateProductClickListener(product, view, 0))
        view.setOnClickListener(
            RelateProductClickListener(product, view, 1))
    }


}
