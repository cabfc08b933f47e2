/*
 * Holds the views of a review detail layout. The constructor keeps the root layout, image,
 * divider, info layout and two text views in final fields and asks ViewDataBinding for no observed
 * fields. reviewDetail is a mutable field left for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail;

public abstract class ReviewDetailBindingBase extends androidx.databinding.ViewDataBinding {
    public final View divider;
    public final ImageView ivImage;
    public final LinearLayout layoutInfo;
    public final RelativeLayout rootLayout;
    public DaldatixReviewDetail reviewDetail;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    public ReviewDetailBindingBase(androidx.databinding.DataBindingComponent component, View root, RelativeLayout rootLayout, ImageView ivImage, View divider, LinearLayout layoutInfo, TextView tvTitle, TextView tvSubtitle) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.divider = divider;
        this.layoutInfo = layoutInfo;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
