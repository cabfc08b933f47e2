/*
 * Fills one trialer list row: an avatar image, a name shown in two views and a review count, and
 * it chooses whether the avatar or a text name is visible. The constructor gives slots 4 and 3 to
 * the base class and keeps slots 1 and 2 itself. invalidateAll sets 0x2. executeBindings then
 * takes and clears the flags, and if bit 0 or 1 is set it reads the three getters once and writes
 * every view. Nothing is observed, so r always returns false.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.ITrialer;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

import drawable.DrawableLoader;

public final class ItrialerItemBinding extends app.databinding.ItrialerBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only view in slot 5; the constructor reads it as a RelativeLayout local.
        sViewsWithIds.put(R.id.avatar, 5);
    }

    public final android.widget.ImageView ivAvatar;

    public final android.widget.TextView tvName2;

    public ItrialerItemBinding(View rootView) {
        // Six slots: 0 is the root, 1 to 4 are the bound views and 5 is the id-only avatar
        // container.
        this(rootView, ViewDataBinding.q(rootView, 6, null, sViewsWithIds));
    }

    private ItrialerItemBinding(View rootView, Object[] bindings) {
        // Slot 4 becomes tvReviewCount and slot 3 becomes tvName in the base class.
        super(null, rootView, ((android.widget.TextView) bindings[4]), ((android.widget.TextView) bindings[3]));
        final android.widget.RelativeLayout avatarLayout = (android.widget.RelativeLayout) bindings[5];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.tvName2 = (android.widget.TextView) bindings[2];
        this.tvName2.setTag(null);
        this.tvReviewCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, which is the only test that leads to view updates.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock so a later invalidateAll schedules a
            // new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.tormevia.nmg.model.daldatix.ITrialer trialer = this.trialer;
        java.lang.String stringValueOfReviewCount = null;
        boolean trialerReview_countNull = false;
        java.lang.String trialerAvatar;
        java.lang.String trialerName;
        java.lang.Object trialerReview_count;
        int tvName2Visibility;
        int ivAvatarVisibility;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null trialer all three values stay null, which gives an empty avatar path
                // and a null count.
                if (trialer != null) {
                    // read trialer.avatar
                    trialerAvatar = trialer.getAvatar();
                    // read trialer.name
                    trialerName = trialer.getName();
                    // read trialer.review_count
                    trialerReview_count = trialer.getReview_count();
                } else {
                    trialerReview_count = null;
                    trialerAvatar = null;
                    trialerName = null;
                }

                // read TextUtils.isEmpty(trialer.avatar)
                boolean trialerAvatarIsEmpty = android.text.TextUtils.isEmpty(trialerAvatar);
                // read (trialer.review_count) == (null)
                trialerReview_countNull = (trialerReview_count) == (null);
            // Bits 0x4 to 0x80 are ORed into the local copy only; the field has already been
            // cleared, and no later test reads these bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(trialerAvatarIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(trialerReview_countNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read TextUtils.isEmpty(trialer.avatar) ? View.VISIBLE : View.GONE
                tvName2Visibility = trialerAvatarIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;

            // An empty avatar shows the text name instead. An avatar of null or an empty string
            // gives tvName2 VISIBLE and ivAvatar GONE; any other path gives the reverse.
            if((dirtyFlags & 0x3L) != 0) {
                if(!trialerAvatarIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(trialer.avatar) ? View.GONE : View.VISIBLE
                ivAvatarVisibility = trialerAvatarIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            trialerReview_count = null;
            trialerAvatar = null;
            trialerName = null;
            // Zero is View.VISIBLE, but these values are never applied, because the 0x3 guard
            // below fails on this branch.
            ivAvatarVisibility = 0;
            tvName2Visibility = 0;
        }

        // valueOf uses the count object's toString, so an Integer 12 shows as 12; the leading
        // empty string only forces the result to String.
        if ((dirtyFlags & 0x3L) != 0) {
                // a missing review count is shown as "0"
                stringValueOfReviewCount = ("") + (java.lang.String.valueOf(trialerReview_countNull ? ("0") : (trialerReview_count)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivAvatar.setVisibility(ivAvatarVisibility);
            // The cropped loader runs even when the avatar is hidden, with a circular placeholder
            // drawable taken from resources.
            com.tormevia.nmg.utils.CommonUtils.loadImageCropped(this.ivAvatar, trialerAvatar, DrawableLoader.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            com.facebook.appevents.o_2.s(this.tvName2, trialerName);
            this.tvName2.setVisibility(tvName2Visibility);
            com.facebook.appevents.o_2.s(this.tvReviewCount, stringValueOfReviewCount);
            // tvName gets the same name as tvName2.
            com.facebook.appevents.o_2.s(this.tvName, trialerName);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    public  long dirtyFlags = -1L;
}
