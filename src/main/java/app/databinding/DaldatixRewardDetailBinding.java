/*
 * Shows one DaldatixRewardDetail held in the rewardDetail field. The constructor maps seven
 * binding slots to the views, clears their tags, and calls invalidateAll so that a first pass
 * runs. executeBindings then builds the label strings and sets the tag label's visibility.
 * Assigning rewardDetail directly sets no dirty bit, so a call to invalidateAll is needed
 * afterwards for the next pass to rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail;
import com.tormevia.nmg.utils.CommonUtils;

/**
 * Shows one DaldatixRewardDetail as a cover image, a date range, a tag, a title, a quota and a
 * points line.
 */
public final class DaldatixRewardDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView dateRangeText;
    @NonNull
    public final TextView tagLabelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView quotaText;
    @NonNull
    public final TextView pointsText;

    public long dirtyFlags;
    /**
     * Read only in executeBindings. Assigning it does not mark the binding dirty by itself.
     */
    public DaldatixRewardDetail rewardDetail;

    public DaldatixRewardDetailBinding(final View view) {
        super(null, view, 0);
        // Seven slots, with slot 0 the LinearLayout root and slots 1 to 6 the views assigned
        // below.
        final Object[] bindings = mapBindings(null, view, 7, null, null);
        coverImage = (ImageView) bindings[1];
        dateRangeText = (TextView) bindings[4];
        tagLabelText = (TextView) bindings[3];
        titleText = (TextView) bindings[2];
        quotaText = (TextView) bindings[5];
        pointsText = (TextView) bindings[6];
        // Starts with all bits set, and the invalidateAll() call at the end then overwrites this with 2.
        dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate the views frees the views' tag slots
        // for other uses.
        linearLayout.setTag(null);
        coverImage.setTag(null);
        dateRangeText.setTag(null);
        quotaText.setTag(null);
        pointsText.setTag(null);
        titleText.setTag(null);
        tagLabelText.setTag(null);
        setRootTag(view);
        // Sets the flags to 2 and requests a pass, which binds whatever rewardDetail holds at that
        // moment; it is still null during construction.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String points = null;
        int guard = 0;
        int visibility = 0;
        String tagLabel = null;
        String quotaText = null;
        String dateText = null;
        String title = null;
        String cover = null;

        DaldatixRewardDetail detail = rewardDetail;
        // Runs for either the constructor's invalidateAll (value 2) or bit 0. With a null detail,
        // each concatenation embeds the text "null".
        if ((dirty & 3) != 0) {
            Integer needPoint = null;
            String quota = null;
            String dateRange = null;
            if (detail != null) {
                needPoint = detail.getNeed_point();
                tagLabel = detail.getTagLabel();
                quota = detail.getQuotaText();
                title = detail.getTitle();
                dateRange = detail.getAvailableDateRangeText();
                cover = detail.getCover_image();
            }
            points = "所需美賞分： " + needPoint;
            guard = (tagLabel != null) ? 1 : 0;
            quotaText = "剩餘名額: " + quota;
            dateText = "獎賞兌換期: " + dateRange;
            if ((dirty & 3) != 0) {
                dirty |= (guard != 0) ? 8 : 4;
            }
            points = points + " 分";
            // A null tag label hides the tag view with GONE, so it takes no space in the layout;
            // any non-null label, even an empty one, shows it.
            visibility = (guard != 0) ? View.VISIBLE : View.GONE;
        }
        if ((dirty & 3) != 0) {
            CommonUtils.loadImage(coverImage, cover, null);
            dateRangeText.setText(dateText);
            // The qualifier is needed because the local quotaText string declared above shadows
            // the field of the same name.
            this.quotaText.setText(quotaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(pointsText, points);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tagLabelText, tagLabel);
            tagLabelText.setVisibility(visibility);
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

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, @Nullable final Object obj, final int k) {
        return false;
    }
}
