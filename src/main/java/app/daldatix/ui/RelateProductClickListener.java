/*
 * Opens the product detail screen when a related product's view is clicked. It uses the product's
 * slug and the adapter's context.
 */
package app.daldatix.ui;

import android.view.View;

import app.article.DaldatixSectionAdapter;

import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity;
import com.tormevia.nmg.model.daldatix.RelateProduct;

public final class RelateProductClickListener implements View.OnClickListener {
    public final int mode;
    public final RelateProduct product;
    public final DaldatixSectionAdapter holder;

    /**
     * The int argument comes last but only sets mode. The product and adapter are read again on
     * every click.
     */
    public RelateProductClickListener(RelateProduct relateProduct, DaldatixSectionAdapter daldatixSectionAdapter, int i2) {
        this.mode = i2;
        this.product = relateProduct;
        this.holder = daldatixSectionAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Mode 0 and every other mode follow the same path, so the mode value does not change the
        // outcome.
        switch (mode) {
            case 0:
                String slug = this.product.getSlug();
                // A null slug leaves the click without effect.
                if (slug != null) {
                    DaldatixProductDetailActivity.start(this.holder.getContext(), slug);
                    return;
                }
                return;
            default:
                String slug2 = this.product.getSlug();
                if (slug2 != null) {
                    DaldatixProductDetailActivity.start(this.holder.getContext(), slug2);
                    return;
                }
                return;
        }
    }
}
