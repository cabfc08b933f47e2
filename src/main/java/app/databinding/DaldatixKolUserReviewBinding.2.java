package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.v_2;

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;

/**
 * Base data binding for a KOL user review item. The generated subclass fills the views from the
 * review model.
 */
public abstract class DaldatixKolUserReviewBinding extends v_2 {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView reviewSummary;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView reviewCoverImage;
    @NonNull
    public final TextView kolCounting;
    /**
     * Review currently bound; setReview assigns it.
     */
    public DaldatixKolUserReviewData mReview;

    static {
        DEFAULT_VALUE = 0;
    }

    public DaldatixKolUserReviewBinding(f_2 _bindingComponent, View _root
        , ImageView iconImage, TextView reviewSummary, View divider, ImageView reviewCoverImage
        , TextView kolCounting) {
        // The first argument is 0, which is passed to the superclass unchanged.
        super(0, _root, _bindingComponent);
        this.iconImage = iconImage;
        this.reviewSummary = reviewSummary;
        this.divider = divider;
        this.reviewCoverImage = reviewCoverImage;
        this.kolCounting = kolCounting;
    }

    /**
     * The implementation stores the review and marks it dirty so the views refresh on the next
     * binding pass.
     */
    public abstract void setReview(@Nullable DaldatixKolUserReviewData review);
}
