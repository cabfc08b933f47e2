/*
 * Shows one member review. setReview stores the review and marks bit 0x1, and invalidateAll marks
 * bit 0x2 for a full rebind; both then ask for a rebind. executeBindings takes the flags, derives
 * text and visibility values from the review and its user, and writes them to the views only when
 * bit 0x1 or 0x2 was set. In each method the flags in mDirtyFlags are read and written under the
 * object's lock.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class DaldatixMemberReviewItemBinding extends DaldatixMemberReviewBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These five views are found by id and land at slots 11 to 15 of the 16-slot array that
    // mapBindings fills; slots 0 to 10 hold the other views the constructor reads.
    sViewsWithIds.put(R.id.avatar, 11);
    sViewsWithIds.put(R.id.name, 12);
    sViewsWithIds.put(R.id.heart, 13);
    sViewsWithIds.put(R.id.reportButton, 14);
    sViewsWithIds.put(R.id.expandButton, 15);
  }
  // variables
  public long mDirtyFlags = -1L;
  // views
  public final ImageView avatarView;
  public final TextView levelBadgeText;
  public final TextView levelText;
  public final TextView nameShadowText;
  public final TextView nameText;
  public final ImageView heartLayout;

  public DaldatixMemberReviewItemBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }
  private DaldatixMemberReviewItemBinding(View root, Object[] bindings) {
    super(null, root
        , (RelativeLayout) bindings[11]
        , (ImageView) bindings[9]
        , (Button) bindings[15]
        , (LinearLayout) bindings[12]
        , (ImageButton) bindings[14]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        );
    this.reviewPhotoView.setTag(null);
    this.avatarView = (ImageView) bindings[1];
    this.avatarView.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.nameShadowText = (TextView) bindings[3];
    this.nameShadowText.setTag(null);
    this.levelText = (TextView) bindings[4];
    this.levelText.setTag(null);
    this.levelBadgeText = (TextView) bindings[5];
    this.levelBadgeText.setTag(null);
    this.heartLayout = (ImageView) bindings[13];
    this.rootLayout.setTag(null);
    this.contentText.setTag(null);
    this.titleText.setTag(null);
    this.updatedAtText.setTag(null);
    this.scoreText.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit 0x2, replacing the initial all-ones value, so the first rebind
    // fills every view even before a review is set.
    invalidateAll();
  }

  public final void setReview(DaldatixMemberReviewData review) {
    // The field is written before the bit is set; a null review is allowed and later passes null
    // to every text view and hides the photo and avatar.
    this.reviewData = review;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any pending 0x1 bit; 0x2 alone already makes
        // executeBindings rewrite every view.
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

  // Variables are set through their typed fields; nothing sets them by id.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DaldatixMemberReviewData reviewData = this.reviewData;
    String reviewDataUserAvatar = null;
    // Both bits lead to the same full recomputation; mask 0x3 means the review was replaced or
    // everything was invalidated.
    long reviewDataFlags = dirtyFlags & 0x3L;
    String reviewDataUpdatedAt;
    String reviewDataScoreText;
    boolean reviewDataHasUser;
    int levelTextVisibility;
    String reviewDataReviewPhoto;
    String reviewDataContent;
    String reviewDataTitle;
    int reviewPhotoVisibility;
    String reviewDataUserLevel;
    int levelBadgeVisibility;
    String reviewDataUserName;
    if (reviewDataFlags != 0) {
      DaldatixMemberProfileDetail reviewDataUser;
      if (reviewData != null) {
        reviewDataUpdatedAt = reviewData.getUpdatedAt();
        reviewDataScoreText = reviewData.getScoreText();
        reviewDataReviewPhoto = reviewData.getReview_photo();
        reviewDataContent = reviewData.getContent();
        reviewDataTitle = reviewData.getTitle();
        reviewDataUser = reviewData.getUser();
      } else {
        reviewDataUser = null;
        reviewDataUpdatedAt = null;
        reviewDataScoreText = null;
        reviewDataReviewPhoto = null;
        reviewDataContent = null;
        reviewDataTitle = null;
      }
      // TextUtils.isEmpty treats null and "" alike, so the photo view stays visible only for a
      // non-empty URL.
      boolean reviewDataReviewPhotoIsEmpty = TextUtils.isEmpty(reviewDataReviewPhoto);
      reviewDataHasUser = reviewDataUser != null;
      if (reviewDataFlags != 0) {
        if (reviewDataHasUser) {
          // Bit 0x8000 records that the review has a user; it is read below to decide whether the
          // avatar URL is checked at all.
          dirtyFlags |= 0x8000L;
        }
        else {
          dirtyFlags |= 0x4000L;
        }
      }
      boolean reviewDataUserIsNormalMember;
      if (reviewDataUser != null) {
        reviewDataUserIsNormalMember = reviewDataUser.isNormalMember();
        reviewDataUserName = reviewDataUser.getName();
        reviewDataUserLevel = reviewDataUser.getLevel();
        reviewDataUserAvatar = reviewDataUser.getAvatar();
      } else {
        reviewDataUserAvatar = null;
        reviewDataUserName = null;
        reviewDataUserLevel = null;
        // Without a user the member is treated as not normal, which shows levelText and hides the
        // level badge.
        reviewDataUserIsNormalMember = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= reviewDataUserIsNormalMember ? 0x8L : 0x4L;
      }
      // Visibility values are View constants: 0 is VISIBLE and 8 is GONE. A normal member shows
      // the badge and hides levelText; any other member gets the reverse.
      levelBadgeVisibility = reviewDataUserIsNormalMember ? 0 : 8;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= !reviewDataReviewPhotoIsEmpty ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= !reviewDataUserIsNormalMember ? 0x800L : 0x400L;
      }
      levelTextVisibility = !reviewDataUserIsNormalMember ? 0 : 8;
      reviewPhotoVisibility = !reviewDataReviewPhotoIsEmpty ? 0 : 8;
    } else {
      reviewDataUserName = null;
      reviewDataUpdatedAt = null;
      reviewDataScoreText = null;
      reviewDataReviewPhoto = null;
      reviewDataUserLevel = null;
      reviewDataContent = null;
      reviewDataTitle = null;
      reviewDataHasUser = false;
      // These defaults are never written to the views, because the setter block below also
      // requires mask 0x3.
      levelTextVisibility = 0;
      reviewPhotoVisibility = 0;
      levelBadgeVisibility = 0;
    }
    boolean reviewDataUserAvatarNotNull;
    // The avatar counts as present only if the user branch ran (bit 0x8000) and the URL is
    // non-null.
    if ((0x8000L & dirtyFlags) != 0 && reviewDataUserAvatar != null) {
      reviewDataUserAvatarNotNull = true;
    } else {
      reviewDataUserAvatarNotNull = false;
    }
    long avatarFlags = dirtyFlags & 0x3L;
    if (avatarFlags != 0) {
      if (!reviewDataHasUser) {
        reviewDataUserAvatarNotNull = false;
      }
      if (avatarFlags != 0) {
        if (reviewDataUserAvatarNotNull) {
          // Bit 0x2000 lets the emptiness check below run; without it hasAvatar stays false.
          dirtyFlags |= 0x2000L;
        }
        else {
          dirtyFlags |= 0x1000L;
        }
      }
    } else {
      reviewDataUserAvatarNotNull = false;
    }
    boolean reviewDataUserHasAvatar;
    if ((dirtyFlags & 0x2000L) != 0) {
      reviewDataUserHasAvatar = !TextUtils.isEmpty(reviewDataUserAvatar);
    } else {
      reviewDataUserHasAvatar = false;
    }
    long visibilityFlags = dirtyFlags & 0x3L;
    int avatarVisibility;
    int nameTextVisibility;
    if (visibilityFlags != 0) {
      if (!reviewDataUserAvatarNotNull) {
        reviewDataUserHasAvatar = false;
      }
      if (visibilityFlags != 0) {
        dirtyFlags |= reviewDataUserHasAvatar ? 0x20L : 0x10L;
      }
      // Example: a user whose avatar is "" passes the null check but fails isEmpty, so the avatar
      // is GONE and nameText is VISIBLE; a non-empty URL gives the reverse.
      avatarVisibility = reviewDataUserHasAvatar ? 0 : 8;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= !reviewDataUserHasAvatar ? 0x200L : 0x100L;
      }
      nameTextVisibility = !reviewDataUserHasAvatar ? 0 : 8;
    } else {
      avatarVisibility = 0;
      nameTextVisibility = 0;
    }
    // All view writes happen here and only for bits 0x1 or 0x2. The images are requested even when
    // their view is hidden, passing a null or empty URL through unchanged with the circle
    // placeholder.
    if ((dirtyFlags & 0x3L) != 0) {
      this.reviewPhotoView.setVisibility(reviewPhotoVisibility);
      CommonUtils.loadImage(this.reviewPhotoView, reviewDataReviewPhoto,
          AppCompatResources.getDrawable(this.reviewPhotoView.getContext(), R.drawable.ic_daldatix_placeholder_circle));
      this.avatarView.setVisibility(avatarVisibility);
      CommonUtils.loadImageCropped(this.avatarView, reviewDataUserAvatar,
          AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.ic_daldatix_placeholder_circle));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, reviewDataUserName);
      this.nameText.setVisibility(nameTextVisibility);
      // nameShadowText always receives the name and keeps its own visibility; only nameText is
      // toggled against the avatar.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameShadowText, reviewDataUserName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, reviewDataUserLevel);
      this.levelText.setVisibility(levelTextVisibility);
      // levelText and levelBadgeText show the same level string; only one of them is visible for a
      // given member.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelBadgeText, reviewDataUserLevel);
      this.levelBadgeText.setVisibility(levelBadgeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, reviewDataContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reviewDataTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updatedAtText, reviewDataUpdatedAt);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, reviewDataScoreText);
    }
  }
}
