package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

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
     * These IDs sit outside the bound-view slots, at indexes 4 and 5, and no binding expressions
     * write to them.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvScoreCopy, 4);
        viewIds.put(R.id.heart, 5);
    }

    public DaldatixKolUserReviewBinding(View root) {
        // There are 6 slots, indices 0 to 5. Four of these views are handed to the constructor,
        // and only their tags are cleared.
        this(root, mapBindings(null, root, 6, null, viewIds));
    }

    private DaldatixKolUserReviewBinding(View root, Object[] bindings) {
        this(null, root, (TextView) bindings[2], (ImageView) bindings[1], (ShadowLayout) bindings[0],
                (TextView) bindings[3]);
        dirtyFlags = -1L;
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags;

    public DaldatixKolUserReviewBinding(DataBindingComponent parent, View view, TextView titleText, ImageView coverImage,
            ShadowLayout tagLayout, TextView labelText) {
        super(parent, view, titleText, coverImage, tagLayout, labelText);
    }

    /**
     * Bit 0 marks a new review.
     */
    @Override
    public final void setReview(@Nullable DaldatixKolUserReviewData review) {
        this.mReview = review;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock, so a change made during binding sets fresh
     * bits and is not lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaldatixKolUserReviewData review = this.mReview;
        String time = null;
        String summary = null;
        String coverPhoto = null;
        // Mask 3 covers bit 0 and the full-rebind bit 2. If review is null, all three texts stay
        // null and get bound as empty.
        if ((dirtyFlags & 3) != 0) {
            if (review != null) {
                time = review.getScoreText();
                summary = review.getSummary();
                coverPhoto = review.getCover_photo();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The score text goes into summaryTag, not a time view, even though the local is named
            // time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(summaryTitle, summary);
            ImageView view = reviewCoverImage;
            CommonUtils.loadImage(view, coverPhoto, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_daldatix_placeholder_rectangle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(summaryTag, time);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting the flags to 2 makes the next d() rebind every view, whatever bit 0 means.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observable fields are watched, so a change never asks for a rebind.
     */
    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, @Nullable Object obj, int k) {
        return false;
    }

}
