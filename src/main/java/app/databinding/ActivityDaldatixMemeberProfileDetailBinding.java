/*
 * Binds the member profile screen. The constructor collects the layout's views from a nine-slot
 * array, hands the header, refresh layout, list, root and placeholder to DaldatixListBinding, and
 * keeps the four profile views. invalidateAll sets the one dirty bit and asks for a rebind.
 * executeBindings then clears that bit and writes memberProfile's avatar, name, level and bio into
 * those views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;
import com.tormevia.nmg.utils.CommonUtils;

import hk.gotrip.mobileapp.R;

/**
 * Binding for the member profile screen (activity_daldatix_memeber_profile_detail): header,
 * the member's avatar, name, level and bio (memberProfile), pull-to-refresh list and placeholder.
 */
public final class ActivityDaldatixMemeberProfileDetailBinding extends DaldatixListBinding {

    /**
     * Maps each of the four ids to its slot in the array that mapBindings fills; slot 0 holds the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView bioText;

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.placeholderView, 4);
    }

    public ActivityDaldatixMemeberProfileDetailBinding(View root) {
        // Nine slots: the root at 0, the four mapped views at 1 to 4, and the profile views at 5
        // to 8.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ActivityDaldatixMemeberProfileDetailBinding(View root, Object[] bindings) {
        // Slot 1 is wrapped by EventDetailBindingContent.bind, which throws if any header button
        // is missing.
        super(null, root, EventDetailBindingContent.bind((View) bindings[1]),
                (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3],
                (LinearLayout) bindings[0], (View) bindings[4]);
        rootPanel.setTag(null);
        avatarImage = (ImageView) bindings[5];
        nameText = (TextView) bindings[6];
        levelText = (TextView) bindings[7];
        bioText = (TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty, so the first pass fills the profile views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under one lock. An invalidateAll that races this pass is
        // either included in it or leaves the bit set for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading memberProfile once keeps all four views on the same object. With no profile, the
        // image loader gets a null URL beside the circle placeholder and each text is set to null.
        DaldatixMemberProfileDetail profile = memberProfile;
        if ((dirtyFlags & 0x1L) != 0) {
            CommonUtils.loadImageCropped(avatarImage, profile == null ? null : profile.getAvatar(),
                    AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            TextViewBindingAdapter.setText(nameText, profile == null ? null : profile.getName());
            TextViewBindingAdapter.setText(levelText, profile == null ? null : profile.getLevel());
            TextViewBindingAdapter.setText(bioText, profile == null ? null : profile.getBio());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field change marks this binding dirty here; a new profile shows only after
        // invalidateAll.
        return false;
    }
}
