/*
 * Binds one hot product row. The constructor takes the row's views from the array that v_2.q
 * returns for the root, then calls o() to mark the row dirty. Later, d() copies and clears
 * dirtyFlags under the lock. While bit 0x1 or 0x2 is set, it loads the cover photo over a circle
 * placeholder and hands the brand, name and score text to o_2.s with their views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixHotProductData;

import hk.gotrip.mobileapp.R;

public final class HotProductItemBindingImpl extends HotProductItemBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Starts with every bit set, so i() reports pending work even before o() narrows the flags to
     * 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;
    public final ImageView coverImage;
    public final TextView brandText;
    public final TextView nameText;

    static {
        // Id-to-slot table given to v_2.q: root goes to slot 5, heart to 6 and ivNumber to 7. The
        // constructor casts slot 5 to the LinearLayout root and slot 7 to the number image.
        VIEW_INDEXES.put(R.ViewIds.root, 5);
        VIEW_INDEXES.put(R.ViewIds.heart, 6);
        VIEW_INDEXES.put(R.ViewIds.ivNumber, 7);
    }

    public HotProductItemBindingImpl(View root) {
        this(root, androidx.databinding.v_2.q(root, 8, null, VIEW_INDEXES));
    }

    private HotProductItemBindingImpl(View root, Object[] bindings) {
        super(
                 null, root,
                (ImageView) bindings[7],
                (LinearLayout) bindings[5],
                (TextView) bindings[4]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Tags are cleared on slots 0 to 4 only; the id-mapped views in slots 5 and 7 keep theirs.
        this.rootFrame.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.brandText = (TextView) bindings[2];
        this.brandText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.scoreTextView.setTag(null);
        y(root);
        o();
    }

    @Override
    public final void d() {
        // Copying and clearing under the lock means a flag set while this pass runs stays for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaldatixHotProductData hotProduct = this.hotProduct;

        java.lang.String hotProductBrand = null;
        java.lang.String hotProductScoreText = null;
        java.lang.String hotProductName = null;
        java.lang.String hotProductCoverPhoto = null;

        // Example: after o() the flags are 0x2, and 0x2 & 0x3 is nonzero, so the row binds. If
        // hotProduct is null, every string stays null and the image is loaded with a null URL and
        // the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {
            if (hotProduct != null) {
                hotProductBrand = hotProduct.getBrand();
                hotProductScoreText = hotProduct.getScoreText();
                hotProductName = hotProduct.getName();
                hotProductCoverPhoto = hotProduct.getCover_photo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.graphics.drawable.Drawable icDaldatixPlaceholderPaddingCircle =
                    compat.DrawableLoader.getDrawable(this.coverImage.getContext(), R.drawable.ic_daldatix_placeholder_padding_circle);
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.coverImage, hotProductCoverPhoto,
                    icDaldatixPlaceholderPaddingCircle);
            com.facebook.appevents.o_2.s(this.brandText, hotProductBrand);
            com.facebook.appevents.o_2.s(this.nameText, hotProductName);
            com.facebook.appevents.o_2.s(this.scoreTextView, hotProductScoreText);
        }
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {

        return false;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void o() {
        synchronized (this) {
            // Replaces the flags rather than OR'ing them, leaving exactly 0x2 pending before t()
            // is called.
            this.dirtyFlags = 0x2L;
        }
        t();
    }
}
