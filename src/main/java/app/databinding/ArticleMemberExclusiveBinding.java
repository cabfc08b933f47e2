/*
 * Inflates the article member-exclusive layout into an ArticleExclusiveView and gives callers
 * typed references to its views. inflate adds the root to the parent, then looks up each required
 * id in a fixed order, first beneath the root and then beneath the included paid-zone layout. Only
 * when every lookup succeeds does it build the nested paid-zone binding and then this binding,
 * which keeps a subset of the found views as fields. The first id that is not found stops the
 * search, and inflate throws a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.lihang.ShadowLayout;
import com.tormevia.nmg.widget.ArticleExclusiveView;
import com.tormevia.nmg.widget.MemberExclusiveView;
import com.tormevia.nmg.widget.TopCropImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.viewbinding.ViewBindings;
import hk.gotrip.mobileapp.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds references only; every view it exposes was found and null-checked by inflate before the
 * constructor ran, which is why each field can be marked NonNull.
 */
public final class ArticleMemberExclusiveBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast to LinearLayout in inflate; getRoot hands back this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept as a plain View because its lookup in inflate is not cast to any narrower type.
   */
  @NonNull
  public final View barrierLogo;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final FrameLayout flExclusive;

  @NonNull
  public final FrameLayout flowlayoutWrapper;

  @NonNull
  public final TopCropImageView ivCover;

  @NonNull
  public final ImageView ivFold;

  /**
   * Nested binding for the included paid-zone layout, built in inflate from views found beneath
   * that included view rather than beneath the root.
   */
  @NonNull
  public final hk.gotrip.mobileapp.databinding.LayoutMemberExclusivePaidZoneBinding layoutMemberExclusivePaidZone;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final MemberExclusiveView memberExclusive;

  @NonNull
  public final TagFlowLayout mflowlayout;

  @NonNull
  public final RelativeLayout playBtn;

  @NonNull
  public final LinearLayout playBtnContainer;

  @NonNull
  public final RelativeLayout rlTags;

  @NonNull
  public final ShadowLayout subscriptionTag;

  @NonNull
  public final TextView subscriptionTagText;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWpCat;

  @NonNull
  public final RelativeLayout wpCatView;

  /**
   * Performs no lookups or checks of its own; it only copies the references inflate already found
   * and verified.
   */
  public ArticleMemberExclusiveBinding(@NonNull LinearLayout rootView, @NonNull View barrierLogo,
      @NonNull ConstraintLayout constraintLayoutPaidZone, @NonNull FrameLayout flContentView,
      @NonNull FrameLayout flExclusive, @NonNull FrameLayout flowlayoutWrapper,
      @NonNull TopCropImageView ivCover, @NonNull ImageView ivFold,
      @NonNull hk.gotrip.mobileapp.databinding.LayoutMemberExclusivePaidZoneBinding layoutMemberExclusivePaidZone,
      @NonNull LinearLayout llContentView, @NonNull MemberExclusiveView memberExclusive,
      @NonNull TagFlowLayout mflowlayout, @NonNull RelativeLayout playBtn,
      @NonNull LinearLayout playBtnContainer, @NonNull RelativeLayout rlTags,
      @NonNull ShadowLayout subscriptionTag, @NonNull TextView subscriptionTagText,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvTime, @NonNull TextView tvWpCat,
      @NonNull RelativeLayout wpCatView) {
    this.rootView = rootView;
    this.barrierLogo = barrierLogo;
    this.flContentView = flContentView;
    this.flExclusive = flExclusive;
    this.flowlayoutWrapper = flowlayoutWrapper;
    this.ivCover = ivCover;
    this.ivFold = ivFold;
    this.layoutMemberExclusivePaidZone = layoutMemberExclusivePaidZone;
    this.llContentView = llContentView;
    this.memberExclusive = memberExclusive;
    this.mflowlayout = mflowlayout;
    this.playBtn = playBtn;
    this.playBtnContainer = playBtnContainer;
    this.rlTags = rlTags;
    this.subscriptionTag = subscriptionTag;
    this.subscriptionTagText = subscriptionTagText;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTime = tvTime;
    this.tvWpCat = tvWpCat;
    this.wpCatView = wpCatView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and adds it to parent, then confirms that every required id is present
   * before returning a binding. A view found under an id but of another class fails its cast with
   * a ClassCastException rather than the NullPointerException used for missing ids.
   */
  @NonNull
  public static ArticleMemberExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ArticleExclusiveView parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type without attaching; the next line then attaches the view explicitly.
    View root = inflater.inflate(R.layout.layout_article_member_exclusive, parent, false);
    // The root is attached here, before any lookup, so parent already holds it even if a later
    // lookup throws.
    parent.addView(root);
    // Despite its name this holds a resource id, not an index. Each step sets it before its
    // lookup, so at a break it names the id that was just looked for.
    int childIndex = R.id.barrier_logo;
    // Any break out of this block skips every return and lands on the throw at the end of the
    // method.
    missingView: {
      // findChildViewById searches beneath root, so each id must sit somewhere below the top view.
      View barrierLogo = ViewBindings.findChildViewById(root, R.id.barrier_logo);
      if (barrierLogo == null) {
        break missingView;
      }

      childIndex = R.id.btn_play_paid_zone;
      // Like the other lookups, this one makes its id required: inflate throws if it is absent,
      // whether or not the found view ends up in a field.
      ImageView btnPlayPaidZone = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_play_paid_zone);
      if (btnPlayPaidZone == null) {
        break missingView;
      }

      childIndex = R.id.constraint_layout_paid_zone;
      ConstraintLayout constraintLayoutPaidZone = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.constraint_layout_paid_zone);
      if (constraintLayoutPaidZone == null) {
        break missingView;
      }

      childIndex = R.id.fl_content_view;
      FrameLayout flContentView = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_content_view);
      if (flContentView == null) {
        break missingView;
      }

      childIndex = R.id.fl_exclusive;
      FrameLayout flExclusive = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_exclusive);
      if (flExclusive == null) {
        break missingView;
      }

      childIndex = R.id.flowlayoutWrapper;
      FrameLayout flowlayoutWrapper = (FrameLayout) ViewBindings.findChildViewById(root, R.id.flowlayoutWrapper);
      if (flowlayoutWrapper == null) {
        break missingView;
      }

      childIndex = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_center);
      if (guidelineHorizontalCenter == null) {
        break missingView;
      }

      childIndex = R.id.iv_author_logo;
      ImageView ivAuthorLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_author_logo);
      if (ivAuthorLogo == null) {
        break missingView;
      }

      childIndex = R.id.iv_cover;
      TopCropImageView ivCover = (TopCropImageView) ViewBindings.findChildViewById(root, R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      childIndex = R.id.iv_crown_logo;
      ImageView ivCrownLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_crown_logo);
      if (ivCrownLogo == null) {
        break missingView;
      }

      childIndex = R.id.iv_fold;
      ImageView ivFold = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_fold);
      if (ivFold == null) {
        break missingView;
      }

      childIndex = R.id.layout_member_exclusive_paid_zone;
      // Looked up as a plain View here; it is cast to ConstraintLayout only when the nested
      // binding is built.
      View layoutMemberExclusivePaidZone1 = ViewBindings.findChildViewById(root, R.id.layout_member_exclusive_paid_zone);
      if (layoutMemberExclusivePaidZone1 == null) {
        break missingView;
      }

      // Views of the included paid-zone layout are reported against that layout's resources
      int paidZoneViewId = R.id.bg_bottom;
      // An inner break jumps to the throw that uses paidZoneViewId. A break missingView from in
      // here skips that throw and goes to the outer one.
      missingPaidZoneView: {
        // These lookups search beneath the included view, not the root, so each id only counts as
        // found if it lies inside the included layout.
        View bgBottom = ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.bg_bottom);
        if (bgBottom == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.bg_top;
        View bgTop = ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.bg_top);
        if (bgTop == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.btn_subscription;
        TextView btnSubscription = (TextView) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.btn_subscription);
        if (btnSubscription == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.group_login;
        Group groupLogin = (Group) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.group_login);
        if (groupLogin == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.guideline_bottom;
        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.guideline_bottom);
        if (guidelineBottom == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.guideline_end;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.guideline_end);
        if (guidelineEnd == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.guideline_start;
        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.guideline_start);
        if (guidelineStart == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.guideline_top;
        Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.guideline_top);
        if (guidelineTop == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.tv_content;
        TextView tvContent = (TextView) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.tv_content);
        if (tvContent == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.tv_login_tips1;
        TextView tvLoginTips1 = (TextView) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.tv_login_tips1);
        if (tvLoginTips1 == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.tv_login_tips2;
        TextView tvLoginTips2 = (TextView) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.tv_login_tips2);
        if (tvLoginTips2 == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.tv_title);
        if (tvTitle == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.view_line;
        View viewLine = ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.view_line);
        if (viewLine == null) {
          break missingPaidZoneView;
        }

        paidZoneViewId = R.id.view_login_space;
        View viewLoginSpace = ViewBindings.findChildViewById(layoutMemberExclusivePaidZone1, R.id.view_login_space);
        if (viewLoginSpace == null) {
          break missingPaidZoneView;
        }

        // Runs only after every paid-zone lookup above has succeeded. The cast requires the
        // included layout's top view to be a ConstraintLayout.
        hk.gotrip.mobileapp.databinding.LayoutMemberExclusivePaidZoneBinding layoutMemberExclusivePaidZoneBinding = new hk.gotrip.mobileapp.databinding.LayoutMemberExclusivePaidZoneBinding((ConstraintLayout) layoutMemberExclusivePaidZone1,
            bgBottom, bgTop, btnSubscription, groupLogin, tvContent, tvLoginTips2, tvTitle,
            viewLine, viewLoginSpace);

        // The remaining lookups are back on root and break missingView, so a failure from here on
        // is reported through childIndex, not paidZoneViewId.
        childIndex = R.id.ll_content_view;
        LinearLayout llContentView = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_content_view);
        if (llContentView == null) {
          break missingView;
        }

        childIndex = R.id.ll_tags;
        LinearLayout llTags = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_tags);
        if (llTags == null) {
          break missingView;
        }

        childIndex = R.id.member_exclusive;
        MemberExclusiveView memberExclusive = (MemberExclusiveView) ViewBindings.findChildViewById(root, R.id.member_exclusive);
        if (memberExclusive == null) {
          break missingView;
        }

        childIndex = R.id.mflowlayout;
        TagFlowLayout mflowlayout = (TagFlowLayout) ViewBindings.findChildViewById(root, R.id.mflowlayout);
        if (mflowlayout == null) {
          break missingView;
        }

        childIndex = R.id.playBtn;
        RelativeLayout playBtn = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.playBtn);
        if (playBtn == null) {
          break missingView;
        }

        childIndex = R.id.playBtnContainer;
        LinearLayout playBtnContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.playBtnContainer);
        if (playBtnContainer == null) {
          break missingView;
        }

        childIndex = R.id.rl_tags;
        RelativeLayout rlTags = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_tags);
        if (rlTags == null) {
          break missingView;
        }

        childIndex = R.id.subscriptionTag;
        ShadowLayout subscriptionTag = (ShadowLayout) ViewBindings.findChildViewById(root, R.id.subscriptionTag);
        if (subscriptionTag == null) {
          break missingView;
        }

        childIndex = R.id.subscriptionTagText;
        TextView subscriptionTagText = (TextView) ViewBindings.findChildViewById(root, R.id.subscriptionTagText);
        if (subscriptionTagText == null) {
          break missingView;
        }

        // Required like every lookup here: if tv_author is absent, inflate throws with childIndex
        // set to R.id.tv_author.
        childIndex = R.id.tv_author;
        TextView tvAuthor = (TextView) ViewBindings.findChildViewById(root, R.id.tv_author);
        if (tvAuthor == null) {
          break missingView;
        }

        childIndex = R.id.tv_detail_title;
        TextView tvDetailTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_detail_title);
        if (tvDetailTitle == null) {
          break missingView;
        }

        childIndex = R.id.tv_news_cat;
        TextView tvNewsCat = (TextView) ViewBindings.findChildViewById(root, R.id.tv_news_cat);
        if (tvNewsCat == null) {
          break missingView;
        }

        childIndex = R.id.tv_news_time;
        TextView tvNewsTime = (TextView) ViewBindings.findChildViewById(root, R.id.tv_news_time);
        if (tvNewsTime == null) {
          break missingView;
        }

        childIndex = R.id.tv_post_id;
        TextView tvPostId = (TextView) ViewBindings.findChildViewById(root, R.id.tv_post_id);
        if (tvPostId == null) {
          break missingView;
        }

        childIndex = R.id.tv_time;
        TextView tvTime = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time);
        if (tvTime == null) {
          break missingView;
        }

        childIndex = R.id.tv_wp_cat;
        TextView tvWpCat = (TextView) ViewBindings.findChildViewById(root, R.id.tv_wp_cat);
        if (tvWpCat == null) {
          break missingView;
        }

        childIndex = R.id.tv_writer;
        TextView tvWriter = (TextView) ViewBindings.findChildViewById(root, R.id.tv_writer);
        if (tvWriter == null) {
          break missingView;
        }

        childIndex = R.id.wp_cat_view;
        RelativeLayout wpCatView = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.wp_cat_view);
        if (wpCatView == null) {
          break missingView;
        }

        // Reached only once every lookup has found its view. The cast means the layout's top view
        // must be a LinearLayout.
        return new ArticleMemberExclusiveBinding((LinearLayout) root, barrierLogo,
            constraintLayoutPaidZone, flContentView, flExclusive, flowlayoutWrapper, ivCover,
            ivFold, layoutMemberExclusivePaidZoneBinding, llContentView, memberExclusive,
            mflowlayout, playBtn, playBtnContainer, rlTags, subscriptionTag,
            subscriptionTagText, tvDetailTitle, tvTime, tvWpCat, wpCatView);
      }
      // Reached only by a break out of missingPaidZoneView. For example, if tv_title were the
      // first absent paid-zone view, paidZoneViewId would hold R.id.tv_title here.
      String missingId = layoutMemberExclusivePaidZone1.getResources().getResourceName(paidZoneViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only by a break out of missingView. For example, if tv_time were absent, childIndex
    // would still hold R.id.tv_time, and getResourceName would turn it into the full
    // package:type/entry name.
    String missingId = root.getResources().getResourceName(childIndex);
    // A NullPointerException is thrown whenever a required view is missing; its message is the
    // fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
