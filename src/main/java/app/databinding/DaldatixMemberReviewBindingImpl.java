/*
 * Fills a review list item from a review and its author, and chooses which views are visible. The
 * constructor maps the layout's views into a 14-slot array, clears their binding tags and calls
 * invalidateAll, which schedules the first bind. executeBindings then reads reviewData and its
 * user once and writes text, images and visibility to every view. A pending bind is recorded in
 * mDirtyFlags, which is guarded by the instance lock. Nothing here observes the data, so a changed
 * review shows up only after another invalidateAll.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Maps the layout ids that mapBindings cannot find by tag to fixed slots 10 to 13 of the array it
 * returns.
 */
public final class DaldatixMemberReviewBindingImpl extends ReviewItemBindingBase { public static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final ImageView mAvatarImage;
    public final TextView mNameText;
    public final TextView mLevelText;
    public final TextView mLevelBadge;

    static {
        sViewIdMap.put(R.id.closeBtn, 10);
        sViewIdMap.put(R.id.heart, 11);
        sViewIdMap.put(R.id.reportButton, 12);
        sViewIdMap.put(R.id.tvComment, 13);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the one in invalidateAll and executeBindings, so this read never sees
        // half of a swap.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    public DaldatixMemberReviewBindingImpl(View root) {
        // The 14 is the array size, and the highest slot used is 13.
        this(root, mapBindings(null, root, 14, null, sViewIdMap));
    }
    private DaldatixMemberReviewBindingImpl(View root, Object[] objects) {
        // Slots come from the layout's tags and sViewIdMap. For example, slot 10 is the view with
        // id closeBtn.
        super(null, root, (ImageButton) objects[10], (ImageView) objects[8], (ImageButton) objects[12], (ShadowLayout) objects[0], (TextView) objects[13], (TextView) objects[7], (TextView) objects[9], (TextView) objects[3], (TextView) objects[6]);
        // Clearing the tags removes the binding markers that mapBindings used to find each view.
        ivAvatar.setTag(null);
        mAvatarImage = (ImageView) objects[1];
        mAvatarImage.setTag(null);
        mNameText = (TextView) objects[2];
        mNameText.setTag(null);
        mLevelText = (TextView) objects[4];
        mLevelText.setTag(null);
        mLevelBadge = (TextView) objects[5];
        mLevelBadge.setTag(null);
        shadowLayout.setTag(null);
        tvReviewBody.setTag(null);
        tvReviewDate.setTag(null);
        tvReviewScore.setTag(null);
        tvReviewTag.setTag(null);
        setRootTag(root);
        // Has to run last, after every view field is assigned, because the rebind it schedules
        // reads all of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false because nothing is observed, so no field change ever triggers a rebind.
        return false; }

    // The dialog sets its review through the typed field; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // the bind leaves its own bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DaldatixMemberReviewData reviewData = this.reviewData;
        String reviewDataReviewPhoto = null;
        String reviewDataUpdate_time = null;
        String reviewDataScoreText = null;
        String reviewDataTitle = null;
        String userName = null;
        String userLevel = null;
        String userAvatar = null;
        int reviewPhotoVisibility = 0;
        int avatarVisibility = 0;
        int nameVisibility = 0;
        int levelTextVisibility = 0;
        int levelBadgeVisibility = 0;

        // The 0x3 mask covers the 0x1 and 0x2 bits. invalidateAll sets 0x2, so every full
        // invalidate passes this check.
        if ((dirtyFlags & 0x3L) != 0) {
            DaldatixMemberProfileDetail reviewDataUser = null;
            if (reviewData != null) {
                reviewDataUpdate_time = reviewData.getUpdate_time();
                reviewDataScoreText = reviewData.getScoreText();
                reviewDataReviewPhoto = reviewData.getReview_photo();
                reviewDataTitle = reviewData.getTitle();
                reviewDataUser = reviewData.getUser();
            }
            // A null reviewData leaves the photo null, which TextUtils.isEmpty treats as empty.
            // The photo view then becomes GONE.
            boolean reviewPhotoEmpty = TextUtils.isEmpty(reviewDataReviewPhoto);
            boolean userIsNormalMember = false;
            // A null user leaves userIsNormalMember false. For example, the badge gets 8 (GONE),
            // the level text gets 0 (VISIBLE), and the name shows because the avatar is empty.
            if (reviewDataUser != null) {
                userIsNormalMember = reviewDataUser.isNormalMember();
                userName = reviewDataUser.getName();
                userLevel = reviewDataUser.getLevel();
                userAvatar = reviewDataUser.getAvatar();
            }
            // The higher flag bits record which side of each condition was taken.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userIsNormalMember ? 0x8L : 0x4L; }
            // 0 is View.VISIBLE and 8 is View.GONE. For a normal member the badge shows and the
            // plain level text hides, so exactly one of the two is visible.
            levelBadgeVisibility = userIsNormalMember ? 0 : 8;
            boolean avatarEmpty = TextUtils.isEmpty(userAvatar);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !reviewPhotoEmpty ? 0x20L : 0x10L; }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !userIsNormalMember ? 0x800L : 0x400L; }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= avatarEmpty ? 0x200L : 0x100L; }
            reviewPhotoVisibility = !reviewPhotoEmpty ? 0 : 8;
            levelTextVisibility = !userIsNormalMember ? 0 : 8;
            // The name is shown in place of the avatar when there is none.
            nameVisibility = avatarEmpty ? 0 : 8;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !avatarEmpty ? 0x80L : 0x40L; }
            // Avatar and name visibility are opposite: an empty or null avatar gives avatar 8 and
            // name 0.
            avatarVisibility = avatarEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAvatar.setVisibility(reviewPhotoVisibility);
            // The circular placeholder drawable is given to loadImage along with the view and the
            // URL, which may be null.
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.ivAvatar, reviewDataReviewPhoto, AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            this.mAvatarImage.setVisibility(avatarVisibility);
            com.tormevia.nmg.utils.CommonUtils.loadImageCropped(this.mAvatarImage, userAvatar, AppCompatResources.getDrawable(this.mAvatarImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, userName);
            this.mNameText.setVisibility(nameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelText, userLevel);
            this.mLevelText.setVisibility(levelTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelBadge, userLevel);
            this.mLevelBadge.setVisibility(levelBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewBody, reviewDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewDate, reviewDataUpdate_time);
            // This score view is filled with the user's name, while the score text goes to
            // tvReviewTag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewScore, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewTag, reviewDataScoreText);
        }
    } }
