/*
 * Declares a card layout's CardView and the ImageView inside it, plus an image URL in mImageUrl.
 * The 0 passed to the superclass means no local field is observed, and assigning mImageUrl marks
 * nothing dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public abstract class ImageCardBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public String mImageUrl;
    public final CardView cardView;
    public final ImageView cardImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageCardBinding(androidx.databinding.DataBindingComponent _bindingComponent,
                            View _root,
                            CardView cardView,
                            ImageView cardImage
    ) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.cardImage = cardImage;
    }
}
