/*
 * Binds a product detail layout to a DaldatixProductDetail. The constructor finds eleven view
 * slots in the inflated tree, and executeBindings copies the product's name, brand, description,
 * score, tag label, review count and cover image into them whenever the pending bits in dirtyFlags
 * call for it. invalidateAll and requestRebind schedule that pass, and hasPendingBindings reports
 * whether one is owed. Nothing is observed, so a new product shows only after a pass is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevia.nmg.model.daldatix.DaldatixProductDetail;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

public final class ProductDetailBinding2 extends ProductDetailBinding {

    /**
     * Views found by id rather than by binding tag; their ids map to slots 8, 9 and 10 of the
     * array mapBindings returns.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Pending bits: invalidateAll stores 2, and either 1 or 2 (mask 3) makes executeBindings
     * rebind every view. Bits 4 to 32 exist only in the local copy during a pass.
     */
    public long dirtyFlags;
    public final ImageView ivCover;
    public final TextView tvBrand;
    public final TextView tvReviewCount;
    public final TextView tvDescription;

    static {
        SparseIntArray sparseIntArray = viewsWithIds;
        sparseIntArray.put(R.id.cover, 8);
        sparseIntArray.put(R.id.tvScoreCopy, 9);
        sparseIntArray.put(R.id.btnJoin, 10);
    }

    public ProductDetailBinding2(View root) {
        this(root, bindViews(root));
    }

    private ProductDetailBinding2(View root, Object[] bindings) {
        // The button, the layout and three text views go to the base class by slot number; a cast
        // fails with ClassCastException if the layout puts a different widget type in that slot.
        super(null, root, (Button) bindings[10], (ConstraintLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // All bits are set at first, but invalidateAll at the end of the constructor replaces this
        // with 2, so the first pass rebinds everything.
        this.dirtyFlags = (long) -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvBrand = (TextView) bindings[2];
        this.tvBrand.setTag(null);
        this.tvReviewCount = (TextView) bindings[6];
        this.tvReviewCount.setTag(null);
        this.tvDescription = (TextView) bindings[7];
        this.tvDescription.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] bindViews(View root) {
        return mapBindings(null, root, 11, null, viewsWithIds);
    }

    @Override
    public final void executeBindings() {
        long j2;
        // Reading and clearing the bits under the lock means a change that arrives during the pass
        // sets fresh bits and asks for another pass instead of being lost.
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // product is a plain field, and assigning it sets no bit, so new values reach the views
        // only on a pass where bit 1 or 2 is set.
        DaldatixProductDetail daldatixProductDetail = this.product;
        int visibility;
        boolean hasReviewCount = false;
        String tagLabel;
        String description;
        String name;
        String cover_image;
        String scoreText;
        String brand;
        Integer review_count;
        long dirty = j2 & 3;
        if (dirty != 0) {
            if (daldatixProductDetail != null) {
                tagLabel = daldatixProductDetail.getTagLabel();
                description = daldatixProductDetail.getDescription();
                name = daldatixProductDetail.getName();
                scoreText = daldatixProductDetail.getScoreText();
                brand = daldatixProductDetail.getBrand();
                review_count = daldatixProductDetail.getReview_count();
                cover_image = daldatixProductDetail.getCover_image();
            } else {
                cover_image = null;
                tagLabel = null;
                description = null;
                name = null;
                scoreText = null;
                brand = null;
                review_count = null;
            }
            boolean hasTag;
            if (tagLabel != null) {
                hasTag = true;
            } else {
                hasTag = false;
            }
            if (review_count != null) {
                hasReviewCount = true;
            }
            if (dirty != 0) {
                if (hasTag) {
                    j2 |= 8;
                } else {
                    j2 |= 4;
                }
            }
            if ((j2 & 3) != 0) {
                if (hasReviewCount) {
                    j2 |= 32;
                } else {
                    j2 |= 16;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE: a product with tag label "New" shows
            // detailText, and a null label hides it.
            if (!hasTag) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            cover_image = null;
            tagLabel = null;
            description = null;
            review_count = null;
            visibility = 0;
            name = null;
            scoreText = null;
            brand = null;
        }
        // Bit 32 marks a non-null count, so a count of 12 becomes "12"; a null count leaves this
        // null and the next step shows "0".
        String reviewCountText = (32 & j2) != 0 ? "" + review_count : null;
        long dirty2 = j2 & 3;
        if (dirty2 != 0) {
            if (!hasReviewCount) {
                reviewCountText = "0";
            }
        } else {
            reviewCountText = null;
        }
        if (dirty2 != 0) {
            CommonUtils.loadImage(this.ivCover, cover_image, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrand, brand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewCount, reviewCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, scoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, tagLabel);
            this.detailText.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The product is set through its field; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
