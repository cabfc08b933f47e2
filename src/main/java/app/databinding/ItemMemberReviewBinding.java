/*
 * Writes a member review's product, update time, score text, brand, title and review photo into
 * the views held by DaldatixMemberReviewBinding. The views arrive ready-made through the
 * constructor, and bindViews can supply them from a root as a twelve-slot array. Rebinding uses
 * the same mask as the other bindings here: invalidateAll sets bit 0x2 and requests a rebind, and
 * executeBindings takes and clears the mask under the lock before it writes to views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemMemberReviewBinding extends DaldatixMemberReviewBinding  {

    /**
     * Gives these view ids slots 7 to 11 of the twelve-slot array that bindViews returns.
     */
    public static final SparseIntArray sItemViewIds = new SparseIntArray();
    /**
     * Starts at zero and the constructor does not call invalidateAll, so nothing is pending and no
     * view is written until invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        sItemViewIds.put(R.id.reportButton, 7);
        sItemViewIds.put(R.id.heart, 8);
        sItemViewIds.put(R.id.llInfo, 9);
        sItemViewIds.put(R.id.tvComment, 10);
        sItemViewIds.put(R.id.expandButton, 11);
    }

    public ItemMemberReviewBinding(DataBindingComponent bindingComponent, View root,
            ImageView reviewPhotoImage, Button expandButton, ImageButton reportButton,
            LinearLayout infoLayout, TextView commentText, TextView titleText,
            TextView updateTimeText, TextView productText, TextView brandText,
            TextView scoreText) {
        super(bindingComponent, root, reviewPhotoImage, expandButton, reportButton, infoLayout,
                commentText, titleText, updateTimeText, productText, brandText, scoreText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask together under the lock keeps a concurrent
            // invalidateAll from being lost; its bit waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DaldatixMemberReviewData Data = mData;
        // Starts as 0, which is View.VISIBLE, and changes only to GONE when the photo string is
        // empty.
        int reviewPhotoVisibility = 0;
        // Stays null when the data is null, so the emptiness test further down then hides the
        // photo view.
        String reviewPhoto = null;
        long dataDirtyFlags = dirtyFlags & 0x3L;
        String updateTime;
        String scoreText;
        String brand;
        String title;
        String product;

        if (dataDirtyFlags != 0) {
                if (Data != null) {
                    // read data.product
                    product = Data.getProduct();
                    // read data.update_time
                    updateTime = Data.getUpdate_time();
                    // read data.score_text
                    scoreText = Data.getScoreText();
                    // read data.brand
                    brand = Data.getBrand();
                    // read data.review_photo
                    reviewPhoto = Data.getReview_photo();
                    // read data.title
                    title = Data.getTitle();
                } else {
                    product = null;
                    updateTime = null;
                    scoreText = null;
                    brand = null;
                    title = null;
                }

                // read TextUtils.isEmpty(data.review_photo)
                boolean reviewPhotoEmpty = TextUtils.isEmpty(reviewPhoto);
            if(dataDirtyFlags != 0) {
                // Bits 0x8 and 0x4 only record, on the local mask, which branch was taken; they
                // never reach mDirtyFlags.
                dirtyFlags |= !reviewPhotoEmpty ? 0x8L : 0x4L;
            }

                // read TextUtils.isEmpty(data.review_photo) ? View.GONE : View.VISIBLE
                if (reviewPhotoEmpty) {
                    reviewPhotoVisibility = View.GONE;
                }
        } else {
            product = null;
            updateTime = null;
            scoreText = null;
            brand = null;
            title = null;
        }
        // The photo view gets the review photo with a circular placeholder, mCommentText receives
        // the product and mDescriptionText the brand; these pairings are made by this method
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mAvatarImage.setVisibility(reviewPhotoVisibility);
            ImageView reviewPhotoImage = this.mAvatarImage;
            CommonUtils.loadImage(reviewPhotoImage, reviewPhoto,
                    AppCompatResources.getDrawable(reviewPhotoImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            TextViewBindingAdapter.setText(this.mTitleText, title);
            TextViewBindingAdapter.setText(this.mUpdateTimeText, updateTime);
            TextViewBindingAdapter.setText(this.mCommentText, product);
            TextViewBindingAdapter.setText(this.mDescriptionText, brand);
            TextViewBindingAdapter.setText(this.mScoreText, scoreText);
        }
    }

    // The data is set through its field; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The layout's views in their slots, as the mapper hands them to the constructor. */
    public static Object[] bindViews(View root) {
        // Twelve is the array length mapBindings fills, so slots 0 to 11 are the valid indexes for
        // whoever reads the result.
        return mapBindings(null, root, 12, null, sItemViewIds);
    }
}
