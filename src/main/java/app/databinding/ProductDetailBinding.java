/*
 * Abstract holder for a product detail layout's button, container and three text views, plus a
 * mutable product field for a subclass to bind. The constructor only stores the views and passes
 * zero observed fields to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.DaldatixProductDetail;

public abstract class ProductDetailBinding
        extends ViewDataBinding {
    /**
     * Assigning this field does not by itself request a rebind.
     */
    public DaldatixProductDetail product;
    public final Button actionButton;
    public final ConstraintLayout container;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView detailText;
    public ProductDetailBinding(DataBindingComponent bindingComponent, View view, Button actionButton, ConstraintLayout container, TextView nameText, TextView priceText, TextView detailText) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.nameText = nameText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

}
