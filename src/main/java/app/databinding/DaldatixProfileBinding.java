/*
 * Drives a profile screen with two tabs. The constructor maps the views, binds the included title
 * bar when present, creates two click callbacks and calls invalidateAll. executeBindings then
 * subscribes to the view model's tabIndex and currentItem StateFlows as local fields 0 and 1,
 * styles the two tabs from the tab index, and fills the avatar, name, reward and count views from
 * the current profile. Each later emission reaches onFieldChange, which sets bit 0x1 or 0x2 so
 * that only the affected group is redrawn. A click on a tab goes through onClick to the view
 * model's onTabSwitch.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager.widget.ViewPager;

import callback.ClickCallback;
import callback.ClickHandler;

import com.tormevia.nmg.model.daldatix.DaldatixUserProfile;
import com.tormevia.nmg.utils.CommonUtils;
import com.tormevia.nmg.viewmodel.DaldatixProfileViewModel;

import hk.gotrip.mobileapp.R;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import hk.gotrip.mobileapp.databinding.TitleBarBinding;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the profile header, the two tab labels and the pager to an DaldatixProfileViewModel, and
 * receives clicks from both tabs through onTabClick.
 */
public final class DaldatixProfileBinding extends TabbedPagerBinding implements ClickHandler {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The title bar and pager are found by id and land at slots 10 and 11 of the 12-slot array;
    // slots 0 to 9 hold the views the constructor reads directly.
    sViewsWithIds.put(R.id.titlebar, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;
  public final ImageView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;
  public final TextView mboundView4;
  public final TextView mboundView5;
  public final TextView mboundView6;
  public final TextView mboundView7;
  public final TextView reviewTabView;
  public final TextView profileTabView;
  /**
   * Each callback carries its id into onClick: 2 for the profile tab and 1 for the review tab,
   * attached during the first full rebind.
   */
  public final ClickCallback mCallback2;
  public final ClickCallback mCallback1;

  public DaldatixProfileBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private DaldatixProfileBinding(View root, Object[] bindings) {
    // The title bar view is bound only if the layout has one; otherwise the included binding is
    // null.
    super(null, root, (LinearLayout) bindings[0],
        bindings[10] != null ? TitleBarBinding.bind((View) bindings[10]) : null,
        (ViewPager) bindings[11]);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.reviewTabView = (TextView) bindings[8];
    this.reviewTabView.setTag(null);
    this.profileTabView = (TextView) bindings[9];
    this.profileTabView.setTag(null);
    this.tabsLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickCallback(this, 2);
    mCallback1 = new ClickCallback(this, 1);
    // Scheduling the first rebind last ensures the callbacks exist before executeBindings attaches
    // them.
    invalidateAll();
  }

  @Override
  public final void onClick(int callbackArg_0) {
    // Id 1 comes from the review tab and selects index 0; id 2 comes from the profile tab and
    // selects index 1. Any other id, or a missing view model, does nothing.
    if (callbackArg_0 != 1) {
      if (callbackArg_0 == 2) {
        DaldatixProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onTabSwitch(1);
        }
      }
    } else {
      DaldatixProfileViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.onTabSwitch(0);
      }
    }
  }

  // dirty bits: 0x1 tab index changed, 0x2 current item changed, 0x8 full rebind
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DaldatixProfileViewModel viewModel = this.viewModel;
    DaldatixProfileViewModel boundViewModel;
    int profileTabColor;
    Drawable reviewTabBackground;
    int reviewTabColor;
    MutableStateFlow currentItemFlow;
    DaldatixUserProfile currentItem;
    boolean hasCurrentItem;
    Drawable profileTabBackground;
    // Mask 0xf covers all four bits; if none is set, the tab and item values fall back to defaults
    // that are never written, since every setter block below needs a bit from this mask.
    if ((0xfL & dirtyFlags) != 0L) {
      if (viewModel != null) {
        boundViewModel = viewModel;
      } else {
        boundViewModel = null;
      }
      // Mask 0xd is bits 0x1, 0x4 and 0x8, so a change to the current item alone (0x2) leaves the
      // tab styling untouched.
      long tabFlags = dirtyFlags & 0xdL;
      if (tabFlags != 0L) {
        MutableStateFlow tabIndexFlow;
        if (boundViewModel != null) {
          tabIndexFlow = boundViewModel.tabIndex;
        } else {
          tabIndexFlow = null;
        }
        // Registers tabIndex as local field 0 so its emissions call onFieldChange; passing null
        // when there is no view model drops the registration.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, tabIndexFlow);
        // safeUnbox turns a null value into 0, so with no view model or no index the review tab is
        // shown as selected. Example: index 1 selects the profile tab; index 2 selects neither.
        int tabIndex = ViewDataBinding.safeUnbox(tabIndexFlow != null ? (Integer) tabIndexFlow.getValue() : null);
        boolean profileTabSelected = tabIndex == 1;
        boolean reviewTabSelected = tabIndex == 0;
        if (tabFlags != 0L) {
          dirtyFlags |= profileTabSelected ? 2149580800L : 1074790400L;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
          dirtyFlags |= reviewTabSelected ? 526336L : 263168L;
        }
        // A selected tab gets colorPrimary text and the selected background; an unselected one
        // gets line_grey text and no background.
        profileTabColor = profileTabSelected
            ? ViewDataBinding.getColorFromResource(profileTabView, R.color.colorPrimary)
            : ViewDataBinding.getColorFromResource(profileTabView, R.color.line_grey);
        if (profileTabSelected) {
          profileTabBackground = AppCompatResources.getDrawable(profileTabView.getContext(),
              R.drawable.bg_daldatix_tab_selected);
        } else {
          profileTabBackground = null;
        }
        reviewTabBackground = reviewTabSelected
            ? AppCompatResources.getDrawable(reviewTabView.getContext(), R.drawable.bg_daldatix_tab_selected)
            : null;
        reviewTabColor = reviewTabSelected
            ? ViewDataBinding.getColorFromResource(reviewTabView, R.color.colorPrimary)
            : ViewDataBinding.getColorFromResource(reviewTabView, R.color.line_grey);
      } else {
        reviewTabColor = 0;
        profileTabBackground = null;
        profileTabColor = 0;
        reviewTabBackground = null;
      }
      // Mask 0xe is bits 0x2, 0x4 and 0x8, so a tab change alone (0x1) does not reread the
      // profile.
      long itemFlags = dirtyFlags & 0xeL;
      if (itemFlags != 0L) {
        if (boundViewModel != null) {
          currentItemFlow = boundViewModel.currentItem;
        } else {
          currentItemFlow = null;
        }
        // Registers currentItem as local field 1, so its emissions set bit 0x2 through
        // onFieldChange.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentItemFlow);
        if (currentItemFlow != null) {
          currentItem = (DaldatixUserProfile) currentItemFlow.getValue();
        } else {
          currentItem = null;
        }
        hasCurrentItem = currentItem != null;
        if (itemFlags != 0L) {
          if (hasCurrentItem) {
            // With a profile this sets the bits that gate reading its avatar, reward, review
            // count, name and point tips below; without one, none of those bits is set and the
            // reads are skipped.
            dirtyFlags |= 0x8222022020L;
          } else {
            dirtyFlags |= 0x4111011010L;
          }
        }
      } else {
        currentItemFlow = null;
        currentItem = null;
        hasCurrentItem = false;
      }
    } else {
      boundViewModel = null;
      reviewTabColor = 0;
      profileTabBackground = null;
      profileTabColor = 0;
      reviewTabBackground = null;
      currentItemFlow = null;
      currentItem = null;
      hasCurrentItem = false;
    }
    String avatar;
    boolean avatarIsNull;
    boolean hasAvatar;
    Object reward;
    boolean rewardIsNull;
    Object reviewCount;
    boolean reviewCountIsNull;
    String name;
    boolean nameIsNull;
    String pointTips;
    boolean pointTipsIsNull;
    boolean hasPointTips;
    // Runs only when the profile branch above set one of its field bits.
    if ((dirtyFlags & 0x8222022020L) != 0L) {
      if (viewModel == null) {
        viewModel = boundViewModel;
      }
      if (viewModel != null) {
        currentItemFlow = viewModel.currentItem;
      }
      // Registers local field 1 again with the same flow and takes its current value before the
      // fields are read.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentItemFlow);
      if (currentItemFlow != null) {
        currentItem = (DaldatixUserProfile) currentItemFlow.getValue();
      }
      if ((dirtyFlags & 0x8020000000L) != 0L) {
        if (currentItem != null) {
          avatar = currentItem.getAvatar();
        } else {
          avatar = null;
        }
        long avatarFlags = dirtyFlags & 0x20000000L;
        if (avatarFlags != 0L) {
          avatarIsNull = avatar == null;
          if (avatarFlags != 0L) {
            dirtyFlags |= avatarIsNull ? 32768L : 16384L;
          }
        } else {
          avatarIsNull = false;
        }
        if ((dirtyFlags & 0x8000000000L) != 0L) {
          // An avatar counts only when non-empty; null and "" both hide the image and show the
          // name instead.
          hasAvatar = !TextUtils.isEmpty(avatar);
        } else {
          hasAvatar = false;
        }
      } else {
        avatar = null;
        hasAvatar = false;
        avatarIsNull = false;
      }
      long rewardFlags = dirtyFlags & 0x20L;
      if (rewardFlags != 0L) {
        if (currentItem != null) {
          reward = currentItem.getReward();
        } else {
          reward = null;
        }
        // A null reward is recorded here and shown as "0" later.
        rewardIsNull = reward == null;
        if (rewardFlags != 0L) {
          dirtyFlags |= rewardIsNull ? 134217728L : 67108864L;
        }
      } else {
        reward = null;
        rewardIsNull = false;
      }
      long reviewCountFlags = dirtyFlags & 0x20000L;
      if (reviewCountFlags != 0L) {
        if (currentItem != null) {
          reviewCount = currentItem.getReview_count();
        } else {
          reviewCount = null;
        }
        reviewCountIsNull = reviewCount == null;
        if (reviewCountFlags != 0L) {
          dirtyFlags |= reviewCountIsNull ? 512L : 256L;
        }
      } else {
        reviewCount = null;
        reviewCountIsNull = false;
      }
      long nameFlags = dirtyFlags & 0x2000000L;
      if (nameFlags != 0L) {
        if (currentItem != null) {
          name = currentItem.getName();
        } else {
          name = null;
        }
        nameIsNull = name == null;
        if (nameFlags != 0L) {
          dirtyFlags |= nameIsNull ? 128L : 64L;
        }
      } else {
        name = null;
        nameIsNull = false;
      }
      if ((dirtyFlags & 0x200002000L) != 0L) {
        if (currentItem != null) {
          pointTips = currentItem.getPoint_tips();
        } else {
          pointTips = null;
        }
        long pointTipsFlags = dirtyFlags & 0x200000000L;
        if (pointTipsFlags != 0L) {
          pointTipsIsNull = pointTips == null;
          if (pointTipsFlags != 0L) {
            dirtyFlags |= pointTipsIsNull ? 34359738368L : 17179869184L;
          }
        } else {
          pointTipsIsNull = false;
        }
        if ((dirtyFlags & 0x2000L) != 0L) {
          hasPointTips = !TextUtils.isEmpty(pointTips);
        } else {
          hasPointTips = false;
        }
      } else {
        pointTips = null;
        hasPointTips = false;
        pointTipsIsNull = false;
      }
    } else {
      avatar = null;
      hasAvatar = false;
      avatarIsNull = false;
      pointTips = null;
      hasPointTips = false;
      reward = null;
      rewardIsNull = false;
      reviewCount = null;
      reviewCountIsNull = false;
      name = null;
      nameIsNull = false;
      pointTipsIsNull = false;
    }
    long itemChangeFlags = dirtyFlags & 0xeL;
    int pointTipsVisibility;
    int nameVisibility;
    int avatarVisibility;
    if (itemChangeFlags != 0L) {
      // Without a profile both flags are forced false, so the avatar and point tips are GONE (8)
      // and the name is VISIBLE (0).
      if (!hasCurrentItem) {
        hasPointTips = false;
      }
      if (!hasCurrentItem) {
        hasAvatar = false;
      }
      if (itemChangeFlags != 0L) {
        dirtyFlags |= hasPointTips ? 8388608L : 4194304L;
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        dirtyFlags |= hasAvatar ? 137438953472L : 68719476736L;
      }
      pointTipsVisibility = hasPointTips ? 0 : 8;
      avatarVisibility = hasAvatar ? 0 : 8;
      if ((dirtyFlags & 0xeL) != 0L) {
        dirtyFlags |= !hasAvatar ? 2199023255552L : 1099511627776L;
      }
      // The name view and the avatar swap: exactly one of them is visible.
      nameVisibility = !hasAvatar ? 0 : 8;
    } else {
      nameVisibility = 0;
      avatarVisibility = 0;
      pointTipsVisibility = 0;
    }
    if ((dirtyFlags & 0x2000000L) != 0L) {
      if (nameIsNull) {
        name = "";
      }
    } else {
      name = null;
    }
    // String.valueOf renders the count as text, with "0" for a null count; example: a count of 12
    // gives "12".
    String reviewCountText = (dirtyFlags & 0x20000L) != 0L
        ? "" + String.valueOf(reviewCountIsNull ? "0" : reviewCount) : null;
    if ((dirtyFlags & 0x20000000L) != 0L) {
      if (avatarIsNull) {
        avatar = "";
      }
    } else {
      avatar = null;
    }
    String rewardText;
    if ((dirtyFlags & 0x20L) != 0L) {
      rewardText = "" + String.valueOf(rewardIsNull ? "0" : reward);
    } else {
      rewardText = null;
    }
    if ((dirtyFlags & 0x200000000L) != 0L) {
      if (pointTipsIsNull) {
        pointTips = "";
      }
    } else {
      pointTips = null;
    }
    long textFlags = dirtyFlags & 0xeL;
    String rewardLabel;
    String displayName;
    if (textFlags != 0L) {
      // Without a profile every text falls back to a default: "0" for the reward and review count,
      // and "" for the name, avatar and point tips.
      if (!hasCurrentItem) {
        rewardText = "0";
      }
      if (!hasCurrentItem) {
        reviewCountText = "0";
      }
      displayName = hasCurrentItem ? name : "";
      if (!hasCurrentItem) {
        avatar = "";
      }
      if (!hasCurrentItem) {
        pointTips = "";
      }
      // The reward label joins a fixed prefix and the reward text; example: a reward of 50 yields
      // the prefix followed by "50", and no profile yields the prefix followed by "0".
      rewardLabel = "美賞分: " + rewardText;
    } else {
      avatar = null;
      displayName = null;
      rewardLabel = null;
      rewardText = null;
      reviewCountText = null;
      pointTips = null;
    }
    // Profile views are written on bits 0x2, 0x4 or 0x8; mboundView2 and mboundView3 both get the
    // display name, but only mboundView2 is toggled against the avatar.
    if (textFlags != 0L) {
      this.mboundView1.setVisibility(avatarVisibility);
      CommonUtils.loadImageCropped(this.mboundView1, avatar,
          AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_daldatix_placeholder_circle));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, displayName);
      this.mboundView2.setVisibility(nameVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, displayName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, rewardLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, reviewCountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, rewardText);
      this.mboundView7.setVisibility(pointTipsVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, pointTips);
    }
    if ((0xdL & dirtyFlags) != 0L) {
      this.reviewTabView.setBackground(reviewTabBackground);
      this.reviewTabView.setTextColor(reviewTabColor);
      this.profileTabView.setTextColor(profileTabColor);
      this.profileTabView.setBackground(profileTabBackground);
    }
    // Listeners are attached only on a full rebind; the callbacks do not change, so later rebinds
    // need not reattach them.
    if ((dirtyFlags & 0x8L) != 0L) {
      this.reviewTabView.setOnClickListener(mCallback1);
      this.profileTabView.setOnClickListener(mCallback2);
    }
  }

  /** The screen's one variable is the view model, set as a field by the activity; nothing is set by id. */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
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
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns 0x8 rather than OR-ing; 0x8 alone falls in every mask and so redraws everything.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // local field 0 is the tab index flow, local field 1 the current item flow
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true asks ViewDataBinding to schedule a rebind; local ids other than 0 and 1
    // return false.
    if (localFieldId != 0) {
      boolean changed = false;
      if (localFieldId != 1) {
        return false;
      }
      StateFlow currentItemFlow = (StateFlow) object;
      // Only fieldId 0 marks bit 0x2; any other id is ignored.
      if (fieldId == 0) {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    StateFlow tabIndexFlow = (StateFlow) object;
    return onChangeTabIndex(fieldId);
  }

  public final boolean onChangeTabIndex(int fieldId) {
    // Sets bit 0x1 so the next rebind restyles the tabs without rereading the profile.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
}
