/*
 * Holds the views of one review item. The constructor stores two image buttons, an avatar, a
 * ShadowLayout and five text views in final fields, with zero observed fields, and reviewData is a
 * mutable field for a subclass's binding pass. bind turns an already-inflated view into its
 * binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;

public abstract class ReviewItemBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int includedLayoutId = 0;
    public final ImageButton btnPrimary;
    public final ImageButton btnSecondary;
    public final ImageView ivAvatar;
    public DaldatixMemberReviewData reviewData;
    public final ShadowLayout shadowLayout;
    public final TextView tvReviewBody;
    public final TextView tvReviewDate;
    public final TextView tvReviewScore;
    public final TextView tvReviewTag;
    public final TextView tvReviewTitle;

    public ReviewItemBindingBase(androidx.databinding.DataBindingComponent component, View root, ImageButton btnPrimary, ImageView ivAvatar, ImageButton btnSecondary, ShadowLayout shadowLayout, TextView tvReviewTitle, TextView tvReviewBody, TextView tvReviewDate, TextView tvReviewScore, TextView tvReviewTag) {
        super(component, root, 0);
        this.btnPrimary = btnPrimary;
        this.ivAvatar = ivAvatar;
        this.btnSecondary = btnSecondary;
        this.shadowLayout = shadowLayout;
        this.tvReviewTitle = tvReviewTitle;
        this.tvReviewBody = tvReviewBody;
        this.tvReviewDate = tvReviewDate;
        this.tvReviewScore = tvReviewScore;
        this.tvReviewTag = tvReviewTag;
    }

    public static ReviewItemBindingBase bind(View view) {
        // DataBindingUtil picks the binding class from the view's layout tag; the result is cast
        // to this type, so a view from another binding layout ends in ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
