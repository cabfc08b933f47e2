/*
 * Declares the shared shape of a member review binding: a mutable reviewData slot and ten view
 * references that a concrete subclass looks up and passes in. The subclass sets reviewData and
 * copies its values into these views when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData;

public abstract class DaldatixMemberReviewBaseBinding extends ViewDataBinding {
  /**
   * Public and non-final, so a subclass can set it before requesting a rebind; it starts null.
   */
  public DaldatixMemberReviewData reviewData;

  public final RelativeLayout avatarLayout;
  public final ImageView reviewPhotoView;
  public final Button expandButton;
  public final LinearLayout nameLayout;
  public final ImageButton reportButton;
  public final LinearLayout rootLayout;
  public final TextView contentText;
  public final TextView titleText;
  public final TextView updatedAtText;
  public final TextView scoreText;

  public DaldatixMemberReviewBaseBinding(DataBindingComponent bindingComponent, View root_,
      RelativeLayout avatarLayout, ImageView reviewPhotoView,
      Button expandButton, LinearLayout nameLayout, ImageButton reportButton,
      LinearLayout rootLayout, TextView contentText, TextView titleText, TextView updatedAtText,
      TextView scoreText) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, so changes inside
    // reviewData do not trigger a rebind by themselves.
    super(bindingComponent, root_, 0);
    this.avatarLayout = avatarLayout;
    this.reviewPhotoView = reviewPhotoView;
    this.expandButton = expandButton;
    this.nameLayout = nameLayout;
    this.reportButton = reportButton;
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.updatedAtText = updatedAtText;
    this.scoreText = scoreText;
  }
}
