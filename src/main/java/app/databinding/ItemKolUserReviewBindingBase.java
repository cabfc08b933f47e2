/*
 * Holds the five views shared by the user review card and the review data it shows;
 * ItemKolUserReviewBinding fills them through this constructor and reads userReviewData in
 * executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;

public abstract class ItemKolUserReviewBindingBase extends ViewDataBinding {
    /**
     * A plain field with no change tracking: assigning it does not mark the binding dirty, so new
     * data shows only after a pass that has a data bit set.
     */
    public DaldatixKolUserReviewData userReviewData;
    public final TextView summaryText;
    public final ImageView coverImage;
    public final ShadowLayout cardLayout;
    public final TextView scoreText;
    public final TextView userNameText;

    public ItemKolUserReviewBindingBase(
        final DataBindingComponent bindingComponent, final View root,
        final TextView summaryText,
        final ImageView coverImage,
        final ShadowLayout cardLayout,
        final TextView scoreText,
        final TextView userNameText) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.summaryText = summaryText;
        this.coverImage = coverImage;
        this.cardLayout = cardLayout;
        this.scoreText = scoreText;
        this.userNameText = userNameText;
    }
}
