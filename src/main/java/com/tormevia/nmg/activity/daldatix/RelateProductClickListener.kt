/*
 * Opens the detail page for a related product when its row is clicked, using the context of the
 * view given at construction.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.View
import com.tormevia.nmg.model.daldatix.RelateProduct

class RelateProductClickListener(val product: RelateProduct, val view: View, val index: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // Both index values take the same path. A product with a null slug opens nothing.
                product.slug.let {
                    if(it != null){
                        DaldatixProductDetailActivity.start(view.context, it)
                    }
                }
            }
            else -> {
                product.slug.let {
                    if(it != null){
                        DaldatixProductDetailActivity.start(view.context, it)
                    }
                }
            }
        }
    }

}
