/*
 * Holds typed references to the views of the video detail layout and builds itself by inflating
 * that layout into a VideoDetailView. inflate adds the inflated root to the parent, then looks up
 * each required child by id in a fixed order inside a labeled block. A missing child breaks out of
 * the block and ends in a NullPointerException that names its id. Some lookups only check that a
 * view exists and keep it in no field. The included member-exclusive layout is wrapped in its own
 * MemberExclusiveBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.tormevia.nmg.widget.CustomButton;
import com.tormevia.nmg.widget.VideoDetailView;

import hk.gotrip.mobileapp.R;


import androidx.viewbinding.ViewBindings;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final KPSwitchFSPanelFrameLayout rootView;

  @NonNull
  public final View aboveSwipe;

  @NonNull
  public final EditText elComment;

  @NonNull
  public final RecyclerView floatRecyclerView;

  @NonNull
  public final SwipeRefreshLayout floatRefresh;

  @NonNull
  public final ImageView ivFloatPlayListClose;

  @NonNull
  public final ImageView ivSend;

  /**
   * A nested binding for the included layout, built with MemberExclusiveBinding.bind, not a plain
   * view.
   */
  @NonNull
  public final MemberExclusiveBinding layoutVideoMemberExclusive;

  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final RecyclerView playerListRecyclerView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RelativeLayout rlInputComment;

  @NonNull
  public final RelativeLayout rlPostComment;

  @NonNull
  public final RelativeLayout rlSwipe;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvFloatPlayListName;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvPlayerListName;

  @NonNull
  public final TextView tvPostCommentCount;

  @NonNull
  public final TextView tvWatchInfo;

  /**
   * The lookup's generic return is cast to CustomButton on assignment, so a view of another type
   * with this id throws ClassCastException.
   */
  @NonNull
  public final CustomButton vdvBtnRetry;

  @NonNull
  public final LinearLayout vdvHeader;

  @NonNull
  public final RelativeLayout vdvRlAdView;

  @NonNull
  public final RelativeLayout vdvRlNoNet;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View videoPlayerView;

  /**
   * Stores references only, and all checks happen in inflate. The argument order must match the
   * call at the end of inflate: many parameters share a type, so a swapped pair would still
   * compile.
   */
  public VideoDetailBinding(@NonNull KPSwitchFSPanelFrameLayout rootView,
      @NonNull View aboveSwipe, @NonNull EditText elComment,
      @NonNull RecyclerView floatRecyclerView, @NonNull SwipeRefreshLayout floatRefresh,
      @NonNull ImageView ivFloatPlayListClose, @NonNull ImageView ivSend,
      @NonNull MemberExclusiveBinding layoutVideoMemberExclusive, @NonNull LinearLayout llFloat,
      @NonNull RecyclerView playerListRecyclerView, @NonNull ProgressBar progressLoading,
      @NonNull RelativeLayout rlInputComment, @NonNull RelativeLayout rlPostComment,
      @NonNull RelativeLayout rlSwipe, @NonNull NestedScrollView slView,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvFloatPlayListName,
      @NonNull TextView tvLookMore, @NonNull TextView tvPlayerListName,
      @NonNull TextView tvPostCommentCount, @NonNull TextView tvWatchInfo,
      @NonNull CustomButton vdvBtnRetry, @NonNull LinearLayout vdvHeader,
      @NonNull RelativeLayout vdvRlAdView, @NonNull RelativeLayout vdvRlNoNet,
      @NonNull View videoPlayerView) {
    this.rootView = rootView;
    this.aboveSwipe = aboveSwipe;
    this.elComment = elComment;
    this.floatRecyclerView = floatRecyclerView;
    this.floatRefresh = floatRefresh;
    this.ivFloatPlayListClose = ivFloatPlayListClose;
    this.ivSend = ivSend;
    this.layoutVideoMemberExclusive = layoutVideoMemberExclusive;
    this.llFloat = llFloat;
    this.playerListRecyclerView = playerListRecyclerView;
    this.progressLoading = progressLoading;
    this.rlInputComment = rlInputComment;
    this.rlPostComment = rlPostComment;
    this.rlSwipe = rlSwipe;
    this.slView = slView;
    this.tvDetailTitle = tvDetailTitle;
    this.tvFloatPlayListName = tvFloatPlayListName;
    this.tvLookMore = tvLookMore;
    this.tvPlayerListName = tvPlayerListName;
    this.tvPostCommentCount = tvPostCommentCount;
    this.tvWatchInfo = tvWatchInfo;
    this.vdvBtnRetry = vdvBtnRetry;
    this.vdvHeader = vdvHeader;
    this.vdvRlAdView = vdvRlAdView;
    this.vdvRlNoNet = vdvRlNoNet;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the inflated layout root, which inflate has already added to the VideoDetailView.
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull VideoDetailView parent) {
    // With attachToRoot false, inflate returns the layout's own root view, not the parent; the
    // next line adds it to parent explicitly.
    View root = inflater.inflate(R.layout.fragment_detail_video, parent, false);
    // The root joins parent before any child is checked, so it stays in parent even when inflate
    // then throws.
    parent.addView(root);
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // id that was not found; the code after the block reports that id.
    missingId: {
      id = R.id.above_swipe;
      // findChildViewById searches the views below root, not root itself.
      View aboveSwipe = ViewBindings.findChildViewById(root, id);
      if (aboveSwipe == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is of another type; it comes after
      // the first lookup, so a layout without above_swipe reports that view first.
      KPSwitchFSPanelFrameLayout rootLayout = (KPSwitchFSPanelFrameLayout) root;

      id = R.id.el_comment;
      EditText elComment = ViewBindings.findChildViewById(root, id);
      if (elComment == null) {
        break missingId;
      }

      id = R.id.float_recycler_view;
      RecyclerView floatRecyclerView = ViewBindings.findChildViewById(root, id);
      if (floatRecyclerView == null) {
        break missingId;
      }

      id = R.id.float_refresh;
      SwipeRefreshLayout floatRefresh = ViewBindings.findChildViewById(root, id);
      if (floatRefresh == null) {
        break missingId;
      }

      id = R.id.iv_float_play_list_close;
      ImageView ivFloatPlayListClose = ViewBindings.findChildViewById(root, id);
      if (ivFloatPlayListClose == null) {
        break missingId;
      }

      // iv_nowifi is required but not kept: if it is absent the method still throws.
      id = R.id.iv_nowifi;
      ImageView ivNowifi = ViewBindings.findChildViewById(root, id);
      if (ivNowifi == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(root, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout_video_member_exclusive;
      View layoutVideoMemberExclusive = ViewBindings.findChildViewById(root, id);
      if (layoutVideoMemberExclusive == null) {
        break missingId;
      }
      // The included layout's root view is handed to MemberExclusiveBinding.bind, which builds the
      // nested binding from it.
      MemberExclusiveBinding binding_layoutVideoMemberExclusive = MemberExclusiveBinding.bind(layoutVideoMemberExclusive);

      id = R.id.ll_float;
      LinearLayout llFloat = ViewBindings.findChildViewById(root, id);
      if (llFloat == null) {
        break missingId;
      }

      // player_container is likewise only checked; no field holds it.
      id = R.id.player_container;
      LinearLayout playerContainer = ViewBindings.findChildViewById(root, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_list_recycler_view;
      RecyclerView playerListRecyclerView = ViewBindings.findChildViewById(root, id);
      if (playerListRecyclerView == null) {
        break missingId;
      }

      // post_recycleView is only checked and kept nowhere.
      id = R.id.post_recycleView;
      RecyclerView postRecycleView = ViewBindings.findChildViewById(root, id);
      if (postRecycleView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(root, id);
      if (progressLoading == null) {
        break missingId;
      }

      // rl_bottom and the rl_cover lookup after it are only checked and not kept.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(root, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(root, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_input_comment;
      RelativeLayout rlInputComment = ViewBindings.findChildViewById(root, id);
      if (rlInputComment == null) {
        break missingId;
      }

      id = R.id.rl_post_comment;
      RelativeLayout rlPostComment = ViewBindings.findChildViewById(root, id);
      if (rlPostComment == null) {
        break missingId;
      }

      id = R.id.rl_swipe;
      RelativeLayout rlSwipe = ViewBindings.findChildViewById(root, id);
      if (rlSwipe == null) {
        break missingId;
      }

      id = R.id.sl_view;
      NestedScrollView slView = ViewBindings.findChildViewById(root, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(root, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_float_play_list_name;
      TextView tvFloatPlayListName = ViewBindings.findChildViewById(root, id);
      if (tvFloatPlayListName == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(root, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_player_list_name;
      TextView tvPlayerListName = ViewBindings.findChildViewById(root, id);
      if (tvPlayerListName == null) {
        break missingId;
      }

      id = R.id.tv_post_comment_count;
      TextView tvPostCommentCount = ViewBindings.findChildViewById(root, id);
      if (tvPostCommentCount == null) {
        break missingId;
      }

      // tv_post_id is only checked and not kept.
      id = R.id.tv_post_id;
      TextView tvPostId = ViewBindings.findChildViewById(root, id);
      if (tvPostId == null) {
        break missingId;
      }

      id = R.id.tv_watch_info;
      TextView tvWatchInfo = ViewBindings.findChildViewById(root, id);
      if (tvWatchInfo == null) {
        break missingId;
      }

      id = R.id.vdv_btn_retry;
      CustomButton vdvBtnRetry = ViewBindings.findChildViewById(root, id);
      if (vdvBtnRetry == null) {
        break missingId;
      }

      id = R.id.vdv_header;
      LinearLayout vdvHeader = ViewBindings.findChildViewById(root, id);
      if (vdvHeader == null) {
        break missingId;
      }

      id = R.id.vdv_rl_ad_view;
      RelativeLayout vdvRlAdView = ViewBindings.findChildViewById(root, id);
      if (vdvRlAdView == null) {
        break missingId;
      }

      id = R.id.vdv_rl_no_net;
      RelativeLayout vdvRlNoNet = ViewBindings.findChildViewById(root, id);
      if (vdvRlNoNet == null) {
        break missingId;
      }

      // This is the last required view; reaching the return means every lookup, checked-only ones
      // included, found a view.
      id = R.id.videoPlayerView;
      View videoPlayerView = ViewBindings.findChildViewById(root, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Passes rootLayout first, then the kept views in lookup order, and leaves out the
      // checked-only views.
      return new VideoDetailBinding(rootLayout, aboveSwipe, elComment,
          floatRecyclerView, floatRefresh, ivFloatPlayListClose, ivSend,
          binding_layoutVideoMemberExclusive, llFloat, playerListRecyclerView, progressLoading,
          rlInputComment, rlPostComment, rlSwipe, slView, tvDetailTitle, tvFloatPlayListName,
          tvLookMore, tvPlayerListName, tvPostCommentCount, tvWatchInfo, vdvBtnRetry, vdvHeader,
          vdvRlAdView, vdvRlNoNet, videoPlayerView);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing view by its layout name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
