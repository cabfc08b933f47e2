/*
 * Abstract binding for a product card. It keeps the card's text, image and wrapper views, exposes
 * the product as a field and declares setProduct for a concrete subclass to implement. The static
 * inflate method lets DataBindingUtil inflate the card layout and build its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.RelateProduct;

public abstract class RelatedProductBinding
        extends ViewDataBinding {
    public static final int VERSION_TAG;

    static {
        VERSION_TAG = 0;
    }

    public RelateProduct product;
    public final TextView nameText;
    public final ImageView coverImage;
    public final ShadowLayout shadowLayout;
    public final TextView brandText;
    public final FrameLayout frameLayout;
    public final TextView scoreText;
    public final TextView countText;

    public RelatedProductBinding(DataBindingComponent frameLayout, View view, TextView textView, ImageView imageView, ShadowLayout shadowLayout, TextView textView2, FrameLayout frameLayout2, TextView textView3, TextView textView4) {
        super(frameLayout, view, 0);
        this.nameText = textView;
        this.coverImage = imageView;
        this.shadowLayout = shadowLayout;
        this.brandText = textView2;
        this.frameLayout = frameLayout2;
        this.scoreText = textView3;
        this.countText = textView4;
    }

    public abstract void setProduct(RelateProduct product);

    public static RelatedProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type of DataBindingUtil.inflate lets the result come back as this
        // type without a cast. attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.layout_daldatix_product_card, root, attachToRoot);
    }
}
