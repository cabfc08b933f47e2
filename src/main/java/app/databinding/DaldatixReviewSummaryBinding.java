/*
 * Declares the views and review variable for the review summary item and offers an inflate entry
 * point for layout_daldatix_review_profile_item. A concrete subclass implements setReview. The
 * super call passes 0 observable local fields, so field changes are not tracked here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;

public abstract class DaldatixReviewSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final ImageView reviewCoverImage;
    @NonNull
    public final ShadowLayout summaryTagRoot;
    @NonNull
    public final TextView summaryTag;
    /**
     * Review bound to this summary; setReview assigns it.
     */
    public DaldatixKolUserReviewData mReview;

    static {
        DEFAULT_VALUE = 0;
    }

    public DaldatixReviewSummaryBinding(DataBindingComponent _bindingComponent, View _root
        , TextView summaryTitle, ImageView reviewCoverImage, ShadowLayout summaryTagRoot
        , TextView summaryTag) {
        super(_bindingComponent, _root, 0);
        this.summaryTitle = summaryTitle;
        this.reviewCoverImage = reviewCoverImage;
        this.summaryTagRoot = summaryTagRoot;
        this.summaryTag = summaryTag;
    }

    public abstract void setReview(@Nullable DaldatixKolUserReviewData review);

    /**
     * DataBindingUtil.inflate returns the binding class tied to that layout, and the generic
     * return is cast to this type, so the layout must map to a subclass of it; attachToRoot
     * decides whether root receives the new view.
     */
    public static DaldatixReviewSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.layout_daldatix_review_profile_item, root, attachToRoot);
    }
}
