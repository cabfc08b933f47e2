/*
 * Wraps the article content header layout so callers can reach its views through fields instead of
 * repeated lookups. The static inflate method builds the view tree under an ArticleHeaderView,
 * checks a fixed list of view ids one at a time, and stops with an exception naming the first id
 * it cannot find. Two constructors fill the same fields from different view types and record which
 * one ran in classId. getRoot uses that value to decide which view to return. Only the second
 * constructor is reached from inflate, so a binding made there reports the inflated LinearLayout
 * as its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tormevia.nmg.widget.ArticleHeaderView;
import com.tormevia.nmg.widget.MyJzvdStdNoTitleNoClarity;
import com.tormevia.nmg.widget.TopCropImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import compat.CompatUtils;
import hk.gotrip.mobileapp.R;

/**
 * Fields are typed as general View, ViewGroup or widget classes so both constructors can fill
 * them, even though they receive different concrete widget types.
 */
public final class ArticleContentHeaderBinding implements ViewBinding {
  // Two layouts share these fields; 1 means the article content header layout.
  public final int classId;

  /**
   * getRoot returns this whenever classId is not 0; through inflate it is the inflated layout's
   * top LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View barrierLogo;

  @NonNull
  public final ViewGroup flowlayoutWrapper;

  @NonNull
  public final View coverImage;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final View llTags;

  @NonNull
  public final View mflowlayout;

  /**
   * getRoot returns this view instead of rootView when classId is 0.
   */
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
  public final View videoPlayerView;

  @NonNull
  public final RelativeLayout wpCatView;

  /**
   * A binding built here reports rlTags from getRoot, because classId is set to 0; its TextView
   * and RelativeLayout arguments fit the broader View and ViewGroup field types.
   */
  public ArticleContentHeaderBinding(@NonNull RelativeLayout rlTags, @NonNull RelativeLayout wpCatView,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull ImageView ivFold,
      @NonNull RelativeLayout flowlayoutWrapper, @NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ShadowLayout subscriptionTag,
      @NonNull TextView subscriptionTagText, @NonNull View barrierLogo,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvTime, @NonNull TextView tvWpCat,
      @NonNull TextView llTags, @NonNull TextView mflowlayout, @NonNull TextView videoPlayerView,
      @NonNull RelativeLayout coverImage) {
    this.classId = 0;
    this.rlTags = rlTags;
    this.wpCatView = wpCatView;
    this.ivFold = ivFold;
    this.flowlayoutWrapper = flowlayoutWrapper;
    this.rootView = rootView;
    this.subscriptionTag = subscriptionTag;
    this.subscriptionTagText = subscriptionTagText;
    this.barrierLogo = barrierLogo;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTime = tvTime;
    this.tvWpCat = tvWpCat;
    this.llTags = llTags;
    this.mflowlayout = mflowlayout;
    this.videoPlayerView = videoPlayerView;
    this.coverImage = coverImage;
  }

  /**
   * Inflates layout_article_content_header against parent without attaching it, then adds it to
   * parent once. Each required id is then looked up inside the new root in a fixed order; the
   * first null leads to the throw below, and otherwise a binding is built with classId 1.
   */
  @NonNull
  public static ArticleContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ArticleHeaderView parent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params while
    // leaving the single addView to the next line.
    View root = inflater.inflate(R.layout.layout_article_content_header, parent, false);
    parent.addView(root);

    // id is reassigned before every lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    // The labeled block sends every failed lookup to the error path below; only the return inside
    // the block skips that path.
    missingId: {
      id = R.id.barrier_logo;
      View barrierLogo = CompatUtils.findChildViewById(root, R.id.barrier_logo);
      if (barrierLogo == null) {
        break missingId;
      }

      id = R.id.constraint_layout_paid_zone;
      // The result is cast straight to the expected widget class, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayoutPaidZone = (ConstraintLayout) CompatUtils.findChildViewById(root, R.id.constraint_layout_paid_zone);
      if (constraintLayoutPaidZone == null) {
        break missingId;
      }

      id = R.id.flowlayoutWrapper;
      FrameLayout flowlayoutWrapper = (FrameLayout) CompatUtils.findChildViewById(root, R.id.flowlayoutWrapper);
      if (flowlayoutWrapper == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = (Guideline) CompatUtils.findChildViewById(root, R.id.guideline_horizontal_center);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.iv_author_logo;
      ImageView ivAuthorLogo = (ImageView) CompatUtils.findChildViewById(root, R.id.iv_author_logo);
      if (ivAuthorLogo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      TopCropImageView coverImage = (TopCropImageView) CompatUtils.findChildViewById(root, R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_crown_logo;
      ImageView ivCrownLogo = (ImageView) CompatUtils.findChildViewById(root, R.id.iv_crown_logo);
      if (ivCrownLogo == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = (ImageView) CompatUtils.findChildViewById(root, R.id.iv_fold);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = (LinearLayout) CompatUtils.findChildViewById(root, R.id.ll_tags);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.mflowlayout;
      TagFlowLayout mflowlayout = (TagFlowLayout) CompatUtils.findChildViewById(root, R.id.mflowlayout);
      if (mflowlayout == null) {
        break missingId;
      }

      id = R.id.rl_tags;
      RelativeLayout rlTags = (RelativeLayout) CompatUtils.findChildViewById(root, R.id.rl_tags);
      if (rlTags == null) {
        break missingId;
      }

      id = R.id.subscriptionTag;
      ShadowLayout subscriptionTag = (ShadowLayout) CompatUtils.findChildViewById(root, R.id.subscriptionTag);
      if (subscriptionTag == null) {
        break missingId;
      }

      id = R.id.subscriptionTagText;
      TextView subscriptionTagText = (TextView) CompatUtils.findChildViewById(root, R.id.subscriptionTagText);
      if (subscriptionTagText == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) CompatUtils.findChildViewById(root, R.id.tv_author);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = (TextView) CompatUtils.findChildViewById(root, R.id.tv_detail_title);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_cat;
      TextView tvNewsCat = (TextView) CompatUtils.findChildViewById(root, R.id.tv_news_cat);
      if (tvNewsCat == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = (TextView) CompatUtils.findChildViewById(root, R.id.tv_news_time);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_post_id;
      TextView tvPostId = (TextView) CompatUtils.findChildViewById(root, R.id.tv_post_id);
      if (tvPostId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) CompatUtils.findChildViewById(root, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wp_cat;
      TextView tvWpCat = (TextView) CompatUtils.findChildViewById(root, R.id.tv_wp_cat);
      if (tvWpCat == null) {
        break missingId;
      }

      id = R.id.tv_writer;
      TextView tvWriter = (TextView) CompatUtils.findChildViewById(root, R.id.tv_writer);
      if (tvWriter == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      MyJzvdStdNoTitleNoClarity videoPlayerView = (MyJzvdStdNoTitleNoClarity) CompatUtils.findChildViewById(root, R.id.videoPlayerView);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.wp_cat_view;
      RelativeLayout wpCatView = (RelativeLayout) CompatUtils.findChildViewById(root, R.id.wp_cat_view);
      if (wpCatView == null) {
        break missingId;
      }

      // Argument order matches the second constructor, which records classId 1, so getRoot on the
      // result returns this root; the cast needs the layout's top element to be a LinearLayout.
      return new ArticleContentHeaderBinding((LinearLayout) root, barrierLogo, flowlayoutWrapper,
          coverImage, ivFold, llTags, mflowlayout, rlTags, subscriptionTag, subscriptionTagText,
          tvDetailTitle, tvTime, tvWpCat, videoPlayerView, wpCatView);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_time gives
    // a message ending in :id/tv_time.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // classId 0 comes only from the first constructor and selects rlTags; 1 from the second
    // constructor, or any other value, falls through to rootView.
    switch (classId) {
      case 0:
        return rlTags;
      default:
        return rootView;
    }
  }

  /**
   * Used by inflate with the concrete widget classes found in the layout; it sets classId to 1 so
   * getRoot returns rootView.
   */
  public ArticleContentHeaderBinding(@NonNull LinearLayout rootView, @NonNull View barrierLogo,
      @NonNull FrameLayout flowlayoutWrapper, @NonNull TopCropImageView coverImage,
      @NonNull ImageView ivFold, @NonNull LinearLayout llTags,
      @NonNull TagFlowLayout mflowlayout, @NonNull RelativeLayout rlTags,
      @NonNull ShadowLayout subscriptionTag, @NonNull TextView subscriptionTagText,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvTime, @NonNull TextView tvWpCat,
      @NonNull MyJzvdStdNoTitleNoClarity videoPlayerView, @NonNull RelativeLayout wpCatView) {
    this.classId = 1;
    this.rootView = rootView;
    this.barrierLogo = barrierLogo;
    this.flowlayoutWrapper = flowlayoutWrapper;
    this.coverImage = coverImage;
    this.ivFold = ivFold;
    this.llTags = llTags;
    this.mflowlayout = mflowlayout;
    this.rlTags = rlTags;
    this.subscriptionTag = subscriptionTag;
    this.subscriptionTagText = subscriptionTagText;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTime = tvTime;
    this.tvWpCat = tvWpCat;
    this.videoPlayerView = videoPlayerView;
    this.wpCatView = wpCatView;
  }
}
