/*
 * Binds the member profile screen: a header filled from the profile detail, two tab buttons whose
 * text colours follow the view model's selected tab, and click handlers that pass the chosen tab
 * back to the view model. The state is one dirtyFlags word guarded by this. invalidateAll()
 * replaces it with 0x10, and a change on the selected-tab flow ORs in 0x1. executeBindings() takes
 * and clears the word, recomputing the profile part under mask 0x12 and the tab part under 0x19.
 * Within a pass, further bits are ORed into the local copy to choose which profile getters run.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;

import hk.gotrip.mobileapp.R;
import kotlinx.coroutines.flow.StateFlow;


public final class MemberProfileBindingImpl extends DaldatixMemberProfileBinding implements callback.ClickHandler {

    /**
     * Only the header and the view pager are found by id, into slots 11 and 12. The constructor
     * reads slots 0 to 10 as the root, the text and image views and the two buttons.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 0x10.
     */
    public long dirtyFlags = -1L;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView nameTextSecondary;
    public final ImageView iconImage;
    public final TextView levelText;
    public final TextView levelBadgeText;
    public final TextView reviewCountText;
    public final TextView bioText;
    /**
     * These are built with ids 1 and 2, the two cases that onClick switches on.
     */
    public final callback.ClickCallback firstTabListener;
    public final callback.ClickCallback secondTabListener;

    static {
        VIEW_INDEXES.put(R.id.header, 11);
        VIEW_INDEXES.put(R.id.viewPager, 12);
    }

    public MemberProfileBindingImpl(View root) {
        // 13 slots, indexes 0 to 12, one for each view the constructor casts.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 13, null, VIEW_INDEXES));
    }

    private MemberProfileBindingImpl(View root, Object[] bindings) {
        // Slot 11 is wrapped with EventDetailBindingContent.bind only when a view was found there;
        // otherwise the header binding is null. Slot 0 is the LinearLayout root.
        super(
                null,
                root,
                (Button) bindings[9],
                (Button) bindings[10],
                bindings[11] != null ? EventDetailBindingContent.bind((View) bindings[11]) : null,
                (LinearLayout) bindings[0],
                (ViewPager) bindings[12]
        );
        // Tags are cleared on slots 0 to 10; the id-mapped header and pager in slots 11 and 12
        // keep theirs.
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.nameTextSecondary = (TextView) bindings[3];
        this.nameTextSecondary.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.levelText = (TextView) bindings[5];
        this.levelText.setTag(null);
        this.levelBadgeText = (TextView) bindings[6];
        this.levelBadgeText.setTag(null);
        this.reviewCountText = (TextView) bindings[7];
        this.reviewCountText.setTag(null);
        this.bioText = (TextView) bindings[8];
        this.bioText.setTag(null);
        this.layoutHeader.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll() is called, so they are in place when the 0x10
        // branch of executeBindings attaches them.
        this.firstTabListener = new callback.ClickCallback(this, 1);
        this.secondTabListener = new callback.ClickCallback(this, 2);
        // Requests the first full bind through invalidateAll(), which resets the flags to the listener bit
        // 0x10.
        invalidateAll();
    }

    /**
     * Button 1 selects tab index 0 and button 2 selects index 1. With no view model the click does
     * nothing, and any other id is ignored.
     */
    @Override
    public final void onClick(int _id) {
        com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel viewModel1 = null;
        switch (_id) {

            case 1 :
                viewModel1 = viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onTabSelected(0);
                }
                break;
            case 2 :
                viewModel1 = viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onTabSelected(1);
                }
                break;
        }
    }

    /**
     * Works in order: profile values (0x12), tab colours (0x19), lazily read profile fields,
     * visibilities and fallbacks, then the view writes. Each group is applied only when its mask
     * is set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps any bit set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DaldatixMemberProfileDetail profileDetail = this.profile;
        com.tormevia.nmg.viewmodel.daldatix.DaldatixMemberProfileViewModel viewModel = this.viewModel;
        // Starts at 1, so the review count is treated as missing unless one is read and found
        // non-null.
        int reviewCountNull = 1;
        long detailDirty = dirtyFlags & 0x12L;
        String icon;
        int detailPresent;
        int levelTextVisibility;
        String bio;
        int iconVisibility;
        int levelBadgeVisibility;
        int bioVisibility;
        String level;
        if (detailDirty != 0L) {
            boolean normalMember;
            if (profileDetail != null) {
                icon = profileDetail.getIcon();
                normalMember = profileDetail.isNormalMember();
                level = profileDetail.getLevel();
                bio = profileDetail.getBio();
            } else {
                icon = null;
                normalMember = false;
                level = null;
                bio = null;
            }
            if (detailDirty != 0L) {
                dirtyFlags |= normalMember ? 256L : 128L;
            }
            if (profileDetail != null) {
                detailPresent = 1;
            } else {
                detailPresent = 0;
            }
            // Marks which getters the later block may call. With a profile, 0x404001400 turns on
            // the avatar (0x400), has-avatar (0x400000000), name (0x4000000) and review count
            // (0x1000) reads. Without one, a disjoint set of bits is added instead and those reads
            // are skipped.
            if ((dirtyFlags & 0x12L) != 0L) {
                if (detailPresent != 0) {
                    dirtyFlags |= 0x404001400L;
                } else {
                    dirtyFlags |= 0x202000a00L;
                }
            }
            boolean iconEmpty = TextUtils.isEmpty(icon);
            // Example: a normal member shows the level badge (VISIBLE, 0) and hides the level text
            // (GONE, 8). Any other member, or no profile at all, gets the reverse.
            levelBadgeVisibility = normalMember ? 0 : 8;
            boolean bioEmpty = TextUtils.isEmpty(bio);
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= !normalMember ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= bioEmpty ? 16777216L : 8388608L;
            }
            levelTextVisibility = !normalMember ? 0 : 8;
            // TextUtils.isEmpty treats null and empty alike, so a null or empty bio hides bioText.
            // The icon view is hidden the same way when the icon URL is empty.
            bioVisibility = bioEmpty ? 8 : 0;
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= !iconEmpty ? 1073741824L : 536870912L;
            }
            iconVisibility = !iconEmpty ? 0 : 8;
        } else {
            // These defaults are never written to views, because the matching writes below also
            // require the 0x12 mask.
            icon = null;
            levelTextVisibility = 0;
            iconVisibility = 0;
            detailPresent = 0;
            level = null;
            bio = null;
            levelBadgeVisibility = 0;
            bioVisibility = 0;
        }
        // 0x1 comes from a selected-tab change and 0x10 from invalidateAll(), so either one
        // recomputes the tab colours.
        long tabDirty = dirtyFlags & 0x19L;
        int firstTabColor;
        int secondTabColor;
        if (tabDirty != 0L) {
            if (viewModel == null) {
                viewModel = null;
            }
            StateFlow selectedTab;
            if (viewModel != null) {
                selectedTab = viewModel.getSelectedTab();
            } else {
                selectedTab = null;
            }
            // Registers the flow as local field 0; that is how its later changes reach case 0 of
            // onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedTab);
            // safeUnbox turns a null value, or a missing flow, into 0, so without a view model tab
            // 0 counts as selected.
            int selectedTabIndex = androidx.databinding.ViewDataBinding.safeUnbox(selectedTab != null ? (Integer) selectedTab.getValue() : null);
            int firstTabSelected;
            if (selectedTabIndex == 0) {
                firstTabSelected = 1;
            } else {
                firstTabSelected = 0;
            }
            int secondTabSelected;
            if (selectedTabIndex == 1) {
                secondTabSelected = 1;
            } else {
                secondTabSelected = 0;
            }
            if (tabDirty != 0L) {
                dirtyFlags |= firstTabSelected != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= secondTabSelected != 0 ? 4194304L : 2097152L;
            }
            Button firstButton = this.btnFirst;
            // Example: index 1 gives the first button unselected_tab_black and the second
            // colorPrimary. An index other than 0 or 1 leaves both buttons unselected.
            firstTabColor = firstTabSelected != 0 ? androidx.databinding.ViewDataBinding.getColorFromResource(firstButton, R.color.colorPrimary)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(firstButton, R.color.unselected_tab_black);
            secondTabColor = secondTabSelected != 0 ? androidx.databinding.ViewDataBinding.getColorFromResource(this.btnSecond, R.color.colorPrimary)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.btnSecond, R.color.unselected_tab_black);
        } else {
            secondTabColor = 0;
            firstTabColor = 0;
        }
        String avatar;
        boolean hasAvatar;
        int avatarNull;
        String name;
        int nameNull;
        Object reviewCount;
        // Reads the profile's avatar, name and review count only under the with-profile bits set
        // above.
        if ((0x404001400L & dirtyFlags) != 0L) {
            if ((0x400000400L & dirtyFlags) != 0L) {
                if (profileDetail != null) {
                    avatar = profileDetail.getAvatar();
                } else {
                    avatar = null;
                }
                if ((0x400000000L & dirtyFlags) != 0L) {
                    // hasAvatar is true only for a non-null, non-empty avatar URL.
                    hasAvatar = !TextUtils.isEmpty(avatar);
                } else {
                    hasAvatar = false;
                }
                long avatarDirty = dirtyFlags & 0x400L;
                if (avatarDirty != 0L) {
                    if (avatar == null) {
                        avatarNull = 1;
                    } else {
                        avatarNull = 0;
                    }
                    if (avatarDirty != 0L) {
                        dirtyFlags |= avatarNull != 0 ? 65536L : 32768L;
                    }
                } else {
                    avatarNull = 0;
                }
            } else {
                avatar = null;
                hasAvatar = false;
                avatarNull = 0;
            }
            long nameDirty = dirtyFlags & 0x4000000L;
            if (nameDirty != 0L) {
                if (profileDetail != null) {
                    name = profileDetail.getName();
                } else {
                    name = null;
                }
                if (name == null) {
                    nameNull = 1;
                } else {
                    nameNull = 0;
                }
                if (nameDirty != 0L) {
                    dirtyFlags |= nameNull != 0 ? 16384L : 8192L;
                }
            } else {
                name = null;
                nameNull = 0;
            }
            long reviewCountDirty = dirtyFlags & 0x1000L;
            if (reviewCountDirty != 0L) {
                if (profileDetail != null) {
                    reviewCount = profileDetail.getReview_count();
                } else {
                    reviewCount = null;
                }
                if (reviewCount != null) {
                    reviewCountNull = 0;
                }
                if (reviewCountDirty != 0L) {
                    dirtyFlags |= reviewCountNull != 0 ? 1048576L : 524288L;
                }
            } else {
                reviewCount = null;
                reviewCountNull = 0;
            }
        } else {
            reviewCount = null;
            avatar = null;
            hasAvatar = false;
            avatarNull = 0;
            reviewCountNull = 0;
            name = null;
            nameNull = 0;
        }
        long avatarVisibilityDirty = dirtyFlags & 0x12L;
        int avatarVisibility;
        int nameVisibility;
        if (avatarVisibilityDirty != 0L) {
            // Having no profile forces hasAvatar to false, whatever the lazy block left.
            if (detailPresent == 0) {
                hasAvatar = false;
            }
            if (avatarVisibilityDirty != 0L) {
                dirtyFlags |= hasAvatar ? 262144L : 131072L;
            }
            // The avatar image and nameText are exclusive. A profile with an avatar URL shows the
            // image (0) and hides the text (8); otherwise the text shows and the image is hidden.
            avatarVisibility = hasAvatar ? 0 : 8;
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= !hasAvatar ? 64L : 32L;
            }
            nameVisibility = !hasAvatar ? 0 : 8;
        } else {
            avatarVisibility = 0;
            nameVisibility = 0;
        }
        // A null name becomes the empty string; when the name bit is not set, the value is reset
        // to null.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (nameNull != 0) {
                name = "";
            }
        } else {
            name = null;
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            if (avatarNull != 0) {
                avatar = "";
            }
        } else {
            avatar = null;
        }
        // Example: a review count of 12 yields "12", and a profile whose count is null yields "0".
        // When the review-count bit is not set, the string is null.
        String reviewCountString = (dirtyFlags & 0x1000L) != 0L
                ? "" + String.valueOf(reviewCountNull != 0 ? "0" : reviewCount) : null;
        long bindDirty = dirtyFlags & 0x12L;
        String displayName;
        // Without a profile, the header shows an empty avatar URL, an empty name and a review
        // count of "0". Outside the 0x12 mask, all three stay null and are not written.
        if (bindDirty != 0L) {
            if (detailPresent == 0) {
                avatar = "";
            }
            if (detailPresent == 0) {
                reviewCountString = "0";
            }
            displayName = detailPresent == 0 ? "" : name;
        } else {
            reviewCountString = null;
            avatar = null;
            displayName = null;
        }
        // Click listeners are attached only on the first bind, or after invalidateAll(), because those are the
        // only paths that set 0x10.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.btnFirst.setOnClickListener(this.firstTabListener);
            this.btnSecond.setOnClickListener(this.secondTabListener);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Both tab colours are written together, each from the same selected index.
            this.btnFirst.setTextColor(firstTabColor);
            this.btnSecond.setTextColor(secondTabColor);
        }
        if (bindDirty != 0L) {
            this.avatarImage.setVisibility(avatarVisibility);
            // The avatar is loaded cropped over a circle placeholder, even while the view is
            // hidden.
            com.tormevia.nmg.utils.CommonUtils.loadImageCropped(this.avatarImage, avatar,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_daldatix_placeholder_circle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, displayName);
            this.nameText.setVisibility(nameVisibility);
            // nameTextSecondary always receives the same name as nameText, but its visibility is
            // never changed here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextSecondary, displayName);
            this.iconImage.setVisibility(iconVisibility);
            com.tormevia.nmg.utils.CommonUtils.loadImage(this.iconImage, icon, null);
            // The level goes to both levelText and levelBadgeText; their visibilities, set from
            // the member type, decide which one shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, level);
            this.levelText.setVisibility(levelTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelBadgeText, level);
            this.levelBadgeText.setVisibility(levelBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, reviewCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, bio);
            this.bioText.setVisibility(bioVisibility);
        }
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0, the selected-tab flow registered in executeBindings, is handled; any
     * other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0 :
                return _internal_onChangeViewModelSelectedTab((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean _internal_onChangeViewModelSelectedTab(StateFlow viewModelSelectedTab, int fieldId) {
        // Only fieldId 0 counts. It ORs in 0x1 so that bits already pending are kept, and returns
        // true so that a rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * True while any bit is set, so also between invalidateAll() and the pass that clears the
     * flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 lies in both the 0x12 and 0x19 masks, so one call recomputes the profile part and the
     * tab colours and attaches the click listeners again.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR'ing them, then schedules a rebind through requestRebind().
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
