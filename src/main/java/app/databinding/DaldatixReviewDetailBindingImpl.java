/*
 * Binds a review detail screen to a DaldatixReviewDetail and its author. The constructor maps
 * views into a 16-slot array, clears their tags and calls invalidateAll. executeBindings works in
 * stages. It first reads the review, then uses dirty-flag bits to choose which user-dependent
 * booleans to work out, and finally writes text, images and visibility. The visibility rules are
 * these: the cover layout hides on request, exactly one of the two level views shows when a user
 * exists, and the name replaces an empty avatar.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

/**
 * Maps the four ids that mapBindings cannot find by tag to slots 12 to 15.
 */
public final class DaldatixReviewDetailBindingImpl extends ReviewDetailBindingBase { public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        sViewIdMap.put(R.id.avatar, 12); sViewIdMap.put(R.id.divider, 13); sViewIdMap.put(R.id.name, 14); sViewIdMap.put(R.id.tvScoreCopy, 15); }
    /**
     * All bits start set, so hasPendingBindings is true until invalidateAll narrows the value to
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    public final ConstraintLayout mRootLayout;
    public final TextView mLevelText;
    public final ImageView mCoverImage;
    public final TextView mDateText;
    public final ImageView mAvatarImage;
    public final TextView mNameText;
    public final TextView mNameCopyText;
    public final TextView mLevelCopyText;
    public DaldatixReviewDetailBindingImpl(View root) {
        // The 16 is the number of slots, indices 0 to 15.
        this(root, mapBindings(null, root, 16, null, sViewIdMap));
    }

    private DaldatixReviewDetailBindingImpl(View root, Object[] objects) {
        super(null, root, (RelativeLayout) objects[12], (ImageView) objects[8], (View) objects[13], (LinearLayout) objects[14], (TextView) objects[3], (TextView) objects[11]);
        ivImage.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        mRootLayout = (ConstraintLayout) objects[1];
        mRootLayout.setTag(null);
        mLevelText = (TextView) objects[10];
        mLevelText.setTag(null);
        mCoverImage = (ImageView) objects[2];
        mCoverImage.setTag(null);
        mDateText = (TextView) objects[4];
        mDateText.setTag(null);
        mAvatarImage = (ImageView) objects[5];
        mAvatarImage.setTag(null);
        mNameText = (TextView) objects[6];
        mNameText.setTag(null);
        mNameCopyText = (TextView) objects[7];
        mNameCopyText.setTag(null);
        mLevelCopyText = (TextView) objects[9];
        mLevelCopyText.setTag(null);
        tvTitle.setTag(null);
        tvSubtitle.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the bind it schedules touches all of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() { synchronized (this) { mDirtyFlags = 0x2L; } requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false because no observable fields are registered.
        return false; }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, so a review can only reach this binding through the reviewDetail field.
        return false; }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps any invalidate that arrives during the
        // bind for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DaldatixReviewDetail reviewDetail = this.reviewDetail;
        String reviewDetailScoreAvgText = null;
        String reviewDetailFormattedDate = null;
        String reviewDetailTitle = null;
        String reviewDetailCover_image = null;
        DaldatixMemberProfileDetail reviewDetailUser = null;
        boolean hasUser = false;
        String userIcon = null;
        String userName = null;
        String userLevel = null;
        String userAvatar = null;
        int coverVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean shouldHideCoverImage = false;
            if (reviewDetail != null) {
                reviewDetailScoreAvgText = reviewDetail.getScoreAvgText();
                reviewDetailFormattedDate = reviewDetail.getFormattedDate();
                reviewDetailTitle = reviewDetail.getTitle();
                reviewDetailCover_image = reviewDetail.getCover_image();
                shouldHideCoverImage = reviewDetail.getShouldHideCoverImage();
                reviewDetailUser = reviewDetail.getUser();
            }
            // The higher flag bits record which side of each condition was taken.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= shouldHideCoverImage ? 0x2000L : 0x1000L; }
            // When shouldHideCoverImage is true, mRootLayout gets 8 (GONE). Otherwise it gets 0
            // (VISIBLE).
            coverVisibility = shouldHideCoverImage ? 8 : 0;
            hasUser = reviewDetailUser != null;
            if ((dirtyFlags & 0x3L) != 0) {
                // With a user, 0x2200a0 sets bits 0x80, 0x20, 0x20000 and 0x200000, which enable
                // the avatar, membership and icon checks below. Without a user, 0x110050 sets none
                // of those bits, so all three checks are skipped and their values stay false.
                dirtyFlags |= hasUser ? 0x2200a0L : 0x110050L; }
            if (reviewDetailUser != null) {
                userIcon = reviewDetailUser.getIcon();
                userName = reviewDetailUser.getName();
                userLevel = reviewDetailUser.getLevel();
                userAvatar = reviewDetailUser.getAvatar();
            }
        }
        boolean hasAvatar = false;
        // Runs only when a user exists, because only the hasUser branch sets bit 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            hasAvatar = !TextUtils.isEmpty(userAvatar);
        }
        boolean userIsNormalMember = false;
        boolean userIsNotNormalMember = false;
        // 0x200020 is the pair of membership bits from the hasUser branch. The membership flag is
        // read from the user only when a user exists.
        if ((dirtyFlags & 0x200020L) != 0) {
            if (reviewDetailUser != null) {
                userIsNormalMember = reviewDetailUser.isNormalMember();
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                userIsNotNormalMember = !userIsNormalMember;
            }
        }
        boolean hasIcon = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            hasIcon = !TextUtils.isEmpty(userIcon);
        }
        int levelVisibility = 0;
        int iconVisibility = 0;
        int nameVisibility = 0;
        int avatarVisibility = 0;
        int levelCopyVisibility = 0;
        // These resets force all user-dependent flags to false when there is no user, whatever the
        // bits earlier chose. For example, a null user gives the level, level-copy, avatar and
        // icon views 8 (GONE), and the name 0 (VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasUser) {
                userIsNormalMember = false;
            }
            if (!hasUser) {
                hasAvatar = false;
            }
            if (!hasUser) {
                hasIcon = false;
            }
            if (!hasUser) {
                userIsNotNormalMember = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userIsNormalMember ? 0x800L : 0x400L; }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAvatar ? 0x80000L : 0x40000L; }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasIcon ? 0x8L : 0x4L; }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= userIsNotNormalMember ? 0x8000L : 0x4000L; }
            // For an existing user, a normal member shows mLevelText and a non-normal member shows
            // mLevelCopyText, never both.
            levelVisibility = userIsNormalMember ? 0 : 8;
            avatarVisibility = hasAvatar ? 0 : 8;
            iconVisibility = hasIcon ? 0 : 8;
            levelCopyVisibility = userIsNotNormalMember ? 0 : 8;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !hasAvatar ? 0x200L : 0x100L; }
            // The name is shown in place of the avatar when there is none.
            nameVisibility = !hasAvatar ? 0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivImage.setVisibility(iconVisibility);
            // The icon is loaded with no placeholder, whereas the avatar below gets the circular
            // placeholder.
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.ivImage, userIcon, null);
            this.mRootLayout.setVisibility(coverVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelText, userLevel);
            this.mLevelText.setVisibility(levelVisibility);
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.mCoverImage, reviewDetailCover_image, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDateText, reviewDetailFormattedDate);
            this.mAvatarImage.setVisibility(avatarVisibility);
            com.tormevia.nmg.utils.CommonUtils.loadImageCropped(this.mAvatarImage, userAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mAvatarImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, userName);
            this.mNameText.setVisibility(nameVisibility);
            // mNameCopyText always receives the name, but its visibility is never changed here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameCopyText, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLevelCopyText, userLevel);
            this.mLevelCopyText.setVisibility(levelCopyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, reviewDetailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, reviewDetailScoreAvgText);
        }
    } }
