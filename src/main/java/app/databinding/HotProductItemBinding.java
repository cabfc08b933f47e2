/*
 * Declares the views and the DaldatixHotProductData of one hot product row.
 * HotProductItemBindingImpl supplies the three final views from its slot array and binds the rest
 * of the row from hotProduct.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixHotProductData;

public abstract class HotProductItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A plain field: assigning it marks nothing dirty. The row shows it only on the next d() that
     * finds bit 0x1 or 0x2 set.
     */
    public DaldatixHotProductData hotProduct;
    public final ImageView numberImage;
    public final LinearLayout rootLayout;
    public final TextView scoreTextView;

    public HotProductItemBinding(androidx.databinding.DataBindingComponent _bindingComponent,
                                 View _root,
                                 ImageView numberImage,
                                 LinearLayout rootLayout,
                                 TextView scoreTextView
    ) {
        super(_bindingComponent, _root, 0);
        this.numberImage = numberImage;
        this.rootLayout = rootLayout;
        this.scoreTextView = scoreTextView;
    }
}
