package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixHotProductData;

import hk.gotrip.mobileapp.R;

/**
 * Binds one hot product card: cover image, brand, name and score text.
 */
public final class HotProductItemBindingImpl extends HotProductItemBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * -1 sets every bit, so the first d() fills all views.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootFrame;
    public final ImageView coverImage;
    public final TextView brandText;
    public final TextView nameText;

    static {
        // Untagged views that are found by id. The numbers are slots in the 8-element bindings
        // array.
        VIEW_INDEXES.put(R.id.root, 5);
        VIEW_INDEXES.put(R.id.heart, 6);
        VIEW_INDEXES.put(R.id.ivNumber, 7);
    }

    public HotProductItemBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, VIEW_INDEXES));
    }

    private HotProductItemBindingImpl(View root, Object[] bindings) {
        super(
                 null, root,
                (ImageView) bindings[7],
                (LinearLayout) bindings[5],
                (TextView) bindings[4]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.brandText = (TextView) bindings[2];
        this.brandText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.scoreTextView.setTag(null);
        setRootTag(root);
        // invalidateAll() overwrites the flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared under the lock, so a change arriving mid-bind marks a new
        // pass.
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

        // 0x1 is a product change and 0x2 is the full bind. With no product, all texts and the
        // cover stay null.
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
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_daldatix_placeholder_padding_circle);
            // A null cover falls back to the padded circular placeholder.
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.coverImage, hotProductCoverPhoto,
                    icDaldatixPlaceholderPaddingCircle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, hotProductBrand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, hotProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTextView, hotProductScoreText);
        }
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // This binding observes nothing, so no field change ever makes it dirty.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
