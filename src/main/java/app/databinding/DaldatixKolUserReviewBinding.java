/*
 * Binds the review held in the inherited mReview field into the inherited summary views. setReview
 * stores the review and sets bit 0 (value 1), invalidateAll sets bit 1, and each pass that
 * requests a rebind ends in executeBindings. When either bit is set, that pass copies the cover,
 * summary and score text into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.utils.CommonUtils;

import androidx.appcompat.content.res.AppCompatResources;
import hk.gotrip.mobileapp.R;

/**
 * Binds an DaldatixKolUserReviewData to the views it inherits. Bit 1 (value 2) marks that everything
 * must be rebound.
 */
public final class DaldatixKolUserReviewBinding extends DaldatixReviewSummaryBinding {

    /**
     * Maps two view ids to binding slots 4 and 5 of the six slots passed to mapBindings in
     * bindViews.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvScoreCopy, 4);
        viewIds.put(R.id.heart, 5);
    }

    public long dirtyFlags;

    public DaldatixKolUserReviewBinding(DataBindingComponent parent, View view, TextView titleText, ImageView coverImage,
            ShadowLayout tagLayout, TextView labelText) {
        super(parent, view, titleText, coverImage, tagLayout, labelText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setReview that arrives during
            // this pass sets a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaldatixKolUserReviewData review = this.mReview;
        String time = null;
        String summary = null;
        String coverPhoto = null;
        // Mask 3 covers both the set-review bit and the rebind-all bit. With a null review, all
        // three values stay null and the views are bound with nulls.
        if ((dirtyFlags & 3) != 0) {
            if (review != null) {
                time = review.getScoreText();
                summary = review.getSummary();
                coverPhoto = review.getCover_photo();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(summaryTitle, summary);
            ImageView view = reviewCoverImage;
            CommonUtils.loadImage(view, coverPhoto, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_daldatix_placeholder_rectangle));
            TextViewBindingAdapter.setText(summaryTag, time);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, @Nullable Object obj, int k) {
        return false;
    }


    @Override
    public final void setReview(@Nullable DaldatixKolUserReviewData review) {
        this.mReview = review;
        synchronized (this) {
            // The review is stored before the bit is set, so any pass that sees the bit also sees
            // the new review.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    // The review is set through setReview; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The layout's views in their slots, as the mapper hands them to the constructor. */
    public static Object[] bindViews(View root) {
        // Uses six slots, two of which are filled through viewIds.
        return mapBindings(null, root, 6, null, viewIds);
    }
}
