/*
 * Binds one user review card: executeBindings copies a DaldatixKolUserReviewData's summary, cover
 * photo, score and user name into the card's views, and decides whether the user's avatar image or
 * the name label is shown. The constructor finds the views once through mapBindings and the slot
 * table sKolViewIds. ItemKolUserReviewBindingBase holds five of the views and this class holds two
 * more. Work is driven by the mDirtyFlags bit mask: invalidateAll sets a bit and asks for a
 * rebind, and executeBindings takes and clears the mask under the object lock before it writes to
 * any view.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData;
import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

import viewutils.DrawableLoader;

public final class ItemKolUserReviewBinding extends ItemKolUserReviewBindingBase  {

    /**
     * Maps layout view ids to slots 7, 8 and 9 of the ten-slot array built in the constructor; the
     * views cast by slots 0 to 6 do not come from this table.
     */
    public static final SparseIntArray sKolViewIds = new SparseIntArray();
    static {
        sKolViewIds.put(R.ViewIds.userInfo, 7);
        sKolViewIds.put(R.ViewIds.avatar, 8);
        sKolViewIds.put(R.ViewIds.heart, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 at once.
     * Only bits 0x1 and 0x2 decide whether executeBindings writes to views; the higher bits are
     * set only on a local copy inside that method.
     */
    public long mDirtyFlags = -1L;
    public final ImageView avatarView;
    public final TextView userNameLabel;

    public ItemKolUserReviewBinding(View root) {
        // mapBindings fills a ten-slot array with the root's views, so the private constructor can
        // cast each slot to its view type.
        this(root, mapBindings(null, root, 10, null, sKolViewIds));
    }

    private ItemKolUserReviewBinding(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (ShadowLayout) bindings[0],
                (TextView) bindings[6],
                (TextView) bindings[5]
        );
        RelativeLayout avatarLayout = (RelativeLayout) bindings[8];
        ImageView heartImage = (ImageView) bindings[9];
        LinearLayout userInfoLayout = (LinearLayout) bindings[7];
        // Each bound view has its tag cleared once it has been found; the root instead gets the
        // binding's own tag through setRootTag, so the binding can be found again from that view.
        this.summaryText.setTag(null);
        this.coverImage.setTag(null);
        this.avatarView = (ImageView) bindings[3];
        this.avatarView.setTag(null);
        this.userNameLabel = (TextView) bindings[4];
        this.userNameLabel.setTag(null);
        this.cardLayout.setTag(null);
        this.scoreText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that its first pass writes every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the mask under the lock means that a rebind requested while this
        // pass runs sets fresh bits for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DaldatixKolUserReviewData userReviewData = this.userReviewData;
        // Only bits 0x1 and 0x2 mean the data must be read again; in this class only invalidateAll
        // sets one of them, bit 0x2.
        long dataDirtyFlags = dirtyFlags & 0x3L;
        String userName;
        String coverPhoto;
        String scoreString;
        String summary;
        String avatar;
        boolean hasUser;

        if (dataDirtyFlags != 0) {
            Double score;
            DaldatixMemberProfileDetail user;
            if (userReviewData != null) {
                // read userReviewData.score
                score = userReviewData.getScore();
                // read userReviewData.cover_photo
                coverPhoto = userReviewData.getCover_photo();
                // read userReviewData.summary
                summary = userReviewData.getSummary();
                // read userReviewData.user
                user = userReviewData.getUser();
            } else {
                user = null;
                score = null;
                coverPhoto = null;
                summary = null;
            }

            // read "" + userReviewData.score
            scoreString = "" + score;
            // read userReviewData.user != null
            hasUser = user != null;
            if (dataDirtyFlags != 0) {
                if (hasUser) {
                    // Bits 0x200 and 0x100 record on the local mask only whether a user was
                    // present; 0x200 is read again when hasAvatar is computed.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if (user != null) {
                // read userReviewData.user.name
                userName = user.getName();
                // read userReviewData.user.avatar
                avatar = user.getAvatar();
            } else {
                avatar = null;
                userName = null;
            }
        } else {
            hasUser = false;
            summary = null;
            scoreString = null;
            avatar = null;
            coverPhoto = null;
            userName = null;
        }

        // read userReviewData.user.avatar != null
        boolean hasAvatar = (dirtyFlags & 0x200L) != 0 && avatar != null;
        long avatarDirtyFlags = dirtyFlags & 0x3L;
        if (avatarDirtyFlags != 0) {
            if (!hasUser) {
                hasAvatar = false;
            }
            if (avatarDirtyFlags != 0) {
                if (hasAvatar) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            hasAvatar = false;
        }

        // read !TextUtils.isEmpty(userReviewData.user.avatar)
        boolean showAvatar;
        // 0x80 is set above only when hasAvatar is true, so TextUtils.isEmpty is consulted only
        // for a user with a non-null avatar.
        if ((dirtyFlags & 0x80L) != 0) {
            showAvatar = !TextUtils.isEmpty(avatar);
        } else {
            showAvatar = false;
        }

        long visibilityDirtyFlags = dirtyFlags & 0x3L;
        int avatarVisibility;
        int userNameLabelVisibility;
        if (visibilityDirtyFlags != 0) {
            if (!hasAvatar) {
                showAvatar = false;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= showAvatar ? 0x8L : 0x4L;
            }
            // Example: a user whose avatar is "" gives hasAvatar true but showAvatar false, so the
            // avatar view is GONE and the name label VISIBLE; a review with no user gives the same
            // result.
            avatarVisibility = showAvatar ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !showAvatar ? 0x20L : 0x10L;
            }
            // the name label stands in for the avatar when there is none
            userNameLabelVisibility = !showAvatar ? View.VISIBLE : View.GONE;
        } else {
            userNameLabelVisibility = 0;
            avatarVisibility = 0;
        }

        // The avatar is loaded even when its view is GONE, and the same user name is written to
        // both userNameLabel and userNameText.
        if ((dirtyFlags & 0x3L) != 0) {
            com.facebook.appevents.TextBinder.setText(this.summaryText, summary);
            ImageView coverImage = this.coverImage;
            CommonUtils.loadImage(coverImage, coverPhoto,
                    DrawableLoader.getDrawable(coverImage.getContext(), R.drawable.ic_daldatix_placeholder_rectangle));
            this.avatarView.setVisibility(avatarVisibility);
            ImageView avatarView = this.avatarView;
            CommonUtils.loadAvatar(avatarView, avatar,
                    DrawableLoader.getDrawable(avatarView.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            com.facebook.appevents.TextBinder.setText(this.userNameLabel, userName);
            this.userNameLabel.setVisibility(userNameLabelVisibility);
            com.facebook.appevents.TextBinder.setText(this.scoreText, scoreString);
            com.facebook.appevents.TextBinder.setText(this.userNameText, userName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next pass are handled by one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any bit of the mask remains, which is from invalidateAll until the
        // next executeBindings clears the mask.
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

    // userReviewData is set as a field; nothing sets it by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
