/*
 * Turns a DaldatixKolUserReviewData into text, images and visibility on the review item views.
 * setReview and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * copies and clears those bits under the object's lock, reads the review and its user, and applies
 * every value in one pass when the review or a full refresh is pending. Extra bits set inside
 * executeBindings record which branch was taken, and later steps test them to decide whether the
 * avatar and icon strings still need checking.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.utils.CommonUtils;

import androidx.appcompat.content.res.AppCompatResources;
import hk.gotrip.mobileapp.R;

public final class DaldatixKolUserReviewBindingImpl extends DaldatixKolUserReviewBinding2 {
    /**
     * Maps ids of views that carry no binding tag to slots 8 to 13 of the bindings array, after
     * the tagged slots 0 to 7 read in the constructor.
     */
    public static final SparseIntArray viewIdsSparseIntArray;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding runs; bit 1 marks a new review and bit 2 a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdsSparseIntArray = new SparseIntArray();
        viewIdsSparseIntArray.put(R.id.avatar, 8);
        viewIdsSparseIntArray.put(R.id.divider, 9);
        viewIdsSparseIntArray.put(R.id.name, 10);
        viewIdsSparseIntArray.put(R.id.nameRoot, 11);
        viewIdsSparseIntArray.put(R.id.tvScoreCopy, 12);
        viewIdsSparseIntArray.put(R.id.heart, 13);
    }

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView kolName;
    @NonNull
    public final TextView name2;

    public DaldatixKolUserReviewBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 14, null, viewIdsSparseIntArray));
    }

    private DaldatixKolUserReviewBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[9]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
        );
        // Clearing the tags removes the layout's binding markers once the views have been mapped
        // into fields.
        this.iconImage.setTag(null);
        this.reviewSummary.setTag(null);
        this.reviewCoverImage.setTag(null);
        ((ShadowLayout) bindings[0]).setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.kolName = (TextView) bindings[3];
        this.kolName.setTag(null);
        this.name2 = (TextView) bindings[4];
        this.name2.setTag(null);
        this.kolCounting.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views reflect the current review, which is still null
        // at this point.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them; 2 alone is enough, because
            // executeBindings tests the mask 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the 2 from invalidateAll, counts as pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setReview(@Nullable DaldatixKolUserReviewData review) {
        this.mReview = review;
        synchronized (this) {
            // Guarded by the same lock as executeBindings, which reads and clears the flags, so
            // this bit cannot be lost between the read and the clear.
            mDirtyFlags |= 0x1L;
        }
        // Property id of the review variable
        notifyPropertyChanged(11);
        requestRebind();
    }

    /**
     * Returns false because the base class was told of zero observable local fields, so there are
     * no field changes to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setReview arriving during this
        // pass sets fresh bits and triggers another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DaldatixKolUserReviewData review = this.mReview;
        long reviewDirtyFlags = dirtyFlags & 0x3L;
        String kolCountingText;
        String reviewCoverPhoto;
        String reviewSummary;
        boolean hasUser;
        String iconUrl;
        String userAvatar;
        String nameText;

        if (reviewDirtyFlags != 0L) {
            DaldatixMemberProfileDetail reviewUser;
            if (review != null) {
                kolCountingText = review.getScoreText();
                reviewCoverPhoto = review.getCover_photo();
                reviewSummary = review.getSummary();
                reviewUser = review.getUser();
            } else {
                reviewUser = null;
                kolCountingText = null;
                reviewCoverPhoto = null;
                reviewSummary = null;
            }

            hasUser = reviewUser != null;
            // Records which branch the user check took: 0x2000 and 0x800 with a user, 0x1400
            // without. The avatar and icon checks below run only when their bit is set.
            if (reviewDirtyFlags != 0L) {
                if (hasUser) {
                    dirtyFlags |= 0x2800L;
                } else {
                    dirtyFlags |= 0x1400L;
                }
            }

            if (reviewUser != null) {
                iconUrl = reviewUser.getIcon();
                nameText = reviewUser.getName();
                userAvatar = reviewUser.getAvatar();
            } else {
                userAvatar = null;
                nameText = null;
                iconUrl = null;
            }
        } else {
            userAvatar = null;
            kolCountingText = null;
            reviewCoverPhoto = null;
            nameText = null;
            iconUrl = null;
            reviewSummary = null;
            hasUser = false;
        }

        // At this step hasAvatar only means the avatar string is non-null; emptiness is checked
        // later, once 0x200 is set.
        boolean hasAvatar = (dirtyFlags & 0x2000L) != 0L && userAvatar != null;

        boolean iconNotEmpty;
        if ((dirtyFlags & 0x800L) != 0L) {
            iconNotEmpty = !TextUtils.isEmpty(iconUrl);
        } else {
            iconNotEmpty = false;
        }

        long userDirtyFlags = dirtyFlags & 0x3L;
        int iconVisibility;
        if (userDirtyFlags != 0L) {
            if (!hasUser) {
                iconNotEmpty = false;
            }
            if (!hasUser) {
                hasAvatar = false;
            }

            if (userDirtyFlags != 0L) {
                if (iconNotEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hasAvatar) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Example: a user whose icon is an empty string gives iconNotEmpty false, so the icon
            // view is GONE; a non-empty icon URL makes it VISIBLE.
            iconVisibility = iconNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = 0;
            hasAvatar = false;
        }

        boolean avatarNotEmpty;
        if ((dirtyFlags & 0x200L) != 0L) {
            avatarNotEmpty = !TextUtils.isEmpty(userAvatar);
        } else {
            avatarNotEmpty = false;
        }

        long avatarDirtyFlags = dirtyFlags & 0x3L;
        int kolNameVisibility;
        int avatarVisibility;
        if (avatarDirtyFlags != 0L) {
            if (!hasAvatar) {
                avatarNotEmpty = false;
            }

            if (avatarDirtyFlags != 0L) {
                if (avatarNotEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Trace: a user with a null avatar sets 0x100 instead of 0x200, so avatarNotEmpty
            // stays false, the avatar is GONE and kolName is VISIBLE; a non-empty avatar URL
            // reverses both.
            avatarVisibility = avatarNotEmpty ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 0x3L) != 0L) {
                if (!avatarNotEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The name label is shown only when there is no avatar
            kolNameVisibility = !avatarNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            avatarVisibility = 0;
            kolNameVisibility = 0;
        }

        // Views are written only when the review changed or a full refresh is pending; with a null
        // review every text is set to null and the image loaders receive null URLs.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
            CommonUtils.loadImage(this.iconImage, iconUrl, null);
            TextViewBindingAdapter.setText(this.reviewSummary, reviewSummary);
            CommonUtils.loadImage(this.reviewCoverImage, reviewCoverPhoto, AppCompatResources.getDrawable(this.reviewCoverImage.getContext(), R.drawable.ic_daldatix_placeholder_rectangle));
            this.avatarImage.setVisibility(avatarVisibility);
            CommonUtils.loadImageCropped(this.avatarImage, userAvatar, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            TextViewBindingAdapter.setText(this.kolName, nameText);
            this.kolName.setVisibility(kolNameVisibility);
            // name2 receives the same user name as kolName, but its visibility is not changed
            // here.
            TextViewBindingAdapter.setText(this.name2, nameText);
            TextViewBindingAdapter.setText(this.kolCounting, kolCountingText);
        }
    }

    // The review is set through setReview; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
