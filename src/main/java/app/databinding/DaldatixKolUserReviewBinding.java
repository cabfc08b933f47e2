package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.f_2;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.utils.CommonUtils;

import compat.DrawableLoader;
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

    public long dirtyFlags;

    public DaldatixKolUserReviewBinding(f_2 parent, View view, TextView titleText, ImageView coverImage,
            ShadowLayout tagLayout, TextView labelText) {
        super(parent, view, titleText, coverImage, tagLayout, labelText);
    }

    /**
     * The flags are copied and cleared under the lock, so a change made during binding sets fresh
     * bits and is not lost.
     */
    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DaldatixKolUserReviewData review = this.review;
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
            // The score text goes into labelText, not a time view, even though the local is named
            // time.
            com.facebook.appevents.o_2.s(titleText, summary);
            ImageView view = coverImage;
            CommonUtils.loadImage(view, coverPhoto, DrawableLoader.getDrawableCompat(view.getContext(), R.drawable.ic_daldatix_placeholder_rectangle));
            com.facebook.appevents.o_2.s(labelText, time);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting the flags to 2 makes the next d() rebind every view, whatever bit 0 means.
     */
    @Override
    public final void o() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        t();
    }

    /**
     * No observable fields are watched, so a change never asks for a rebind.
     */
    @Override
    public final boolean r(int index, int k, @Nullable Object obj) {
        return false;
    }

}
