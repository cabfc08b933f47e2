/*
 * Declares an abstract data-binding base for a member review layout, holding final references to
 * ten child views and an unobserved review data field. Its constructor hands the root view to
 * ViewDataBinding and stores each view in the same order as its parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;

public abstract class DaldatixMemberReviewBinding extends androidx.databinding.ViewDataBinding { public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
    }
    public DaldatixMemberReviewBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView mAvatarImage, Button mCloseButton, ImageButton mHeartLayout, LinearLayout mReportButton, TextView mScoreText, TextView mUpdateTimeText, TextView mTitleText, TextView mCommentText, TextView mNameText, TextView mDescriptionText) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so none of the
        // views refresh themselves when an observable changes.
        super(_bindingComponent, _root, 0);
        this.mAvatarImage = mAvatarImage; this.mCloseButton = mCloseButton; this.mHeartLayout = mHeartLayout; this.mReportButton = mReportButton; this.mScoreText = mScoreText; this.mUpdateTimeText = mUpdateTimeText; this.mTitleText = mTitleText; this.mCommentText = mCommentText; this.mNameText = mNameText; this.mDescriptionText = mDescriptionText;
    }
    public final ImageView mAvatarImage;
    public final Button mCloseButton;
    public final ImageButton mHeartLayout;
    public final LinearLayout mReportButton;
    public final TextView mScoreText;
    public final TextView mUpdateTimeText;
    public final TextView mTitleText;
    public final TextView mCommentText;
    public final TextView mNameText;
    public final TextView mDescriptionText;
    /**
     * A plain mutable field. Assigning it does not mark anything dirty or ask for a rebind.
     */
    public DaldatixMemberReviewData mData;
}
