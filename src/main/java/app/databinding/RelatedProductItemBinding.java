/*
 * setProduct stores the product, sets bit 1 and requests a rebind. executeBindings then reads the
 * product's name, brand, cover, score and review count and writes them to the card's views. The
 * score becomes either its number as text or the label New, chosen through two extra dirty bits
 * set during the same pass. The flags are read and cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.RelateProduct;
import com.tormevia.nmg.utils.CommonUtils;

import androidx.appcompat.content.res.AppCompatResources;

public final class RelatedProductItemBinding
        extends RelatedProductBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 is set by setProduct and bit 2 by invalidateAll. Bits 4 and 8 are only ever set on the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        // Only this view is placed by its id, in slot 6 of the seven slots that bindViews returns.
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.imageViewWrapper, 6);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        RelateProduct product = this.product;
        // Either bit means a new product or a full rebind, so both cases refresh every view.
        long productBits = dirty & 3L;
        Double score;
        String name;
        String brand;
        String coverUrl;
        String reviewText;
        String scoreString;
        String scoreOrNew;
        int isNew;
        if (productBits != 0L) {
            Integer reviewCount;
            if (product != null) {
                score = product.getScore();
                name = product.getName();
                brand = product.getBrand();
                reviewCount = product.getReview_count();
                coverUrl = product.getCover_image();
            } else {
                coverUrl = null;
                score = null;
                name = null;
                reviewCount = null;
                brand = null;
            }
            // A missing score counts as 0.0, so a null score and a score of exactly zero both show
            // New.
            double scoreValue = score == null ? 0.0 : score.doubleValue();
            reviewText = "" + reviewCount;
            isNew = scoreValue == 0.0 ? 1 : 0;
            // Bit 8 picks the "New" label, bit 4 the score text
            if (productBits != 0L) {
                if (isNew != 0) {
                    dirty |= 8L;
                } else {
                    dirty |= 4L;
                }
            }
        } else {
            coverUrl = null;
            score = null;
            name = null;
            isNew = 0;
            reviewText = null;
            brand = null;
        }
        // For example, a score of 4.5 sets bit 4 and gives the text 4.5. A score of 4 gives 4.0,
        // since a Double prints with its decimal part.
        scoreString = (4L & dirty) != 0L ? "" + score : null;
        long textBits = dirty & 3L;
        scoreOrNew = textBits != 0L ? (isNew != 0 ? "New" : scoreString) : null;
        if (textBits != 0L) {
            TextViewBindingAdapter.setText(nameText, name);
            ImageView imageView = coverImage;
            // The placeholder drawable is loaded from the image view's own context and handed to
            // loadImage along with the cover URL.
            CommonUtils.loadImage(imageView, coverUrl, AppCompatResources.getDrawable(imageView.getContext(), hk.gotrip.mobileapp.R.drawable.ic_daldatix_placeholder_rectangle));
            // Brand goes to brandText, score or "New" to scoreText and review count to
            // countText.
            TextViewBindingAdapter.setText(brandText, brand);
            TextViewBindingAdapter.setText(scoreText, scoreOrNew);
            TextViewBindingAdapter.setText(countText, reviewText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int index) {
        return false;
    }

    @Override
    public final void setProduct(RelateProduct product) {
        this.product = product;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Observers of this binding are told the product property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(11);
        requestRebind();
    }

    public RelatedProductItemBinding(DataBindingComponent frameLayout, View view, TextView textView, ImageView imageView, ShadowLayout shadowLayout, TextView textView2, FrameLayout frameLayout2, TextView textView3, TextView textView4) {
        super(frameLayout, view, textView, imageView, shadowLayout, textView2, frameLayout2, textView3, textView4);
    }

    // The product is set through setProduct; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The layout's views in their slots, as the mapper hands them to the constructor. */
    public static Object[] bindViews(View root) {
        return mapBindings(null, root, 7, null, VIEW_IDS);
    }
}
