/*
 * Holds attribute id arrays for custom views, each with index constants into it, in the shape
 * passed to obtainStyledAttributes. Each array lists a view's attributes, and each constant is
 * that attribute's position both in the array and in the TypedArray returned for it.
 */
package com.tormevia.nmg;

public final class R$styleable {
  /**
   * Five attributes, read at indexes 0 to 4 by the BezierBannerDot constants below; their order
   * must stay in step with those constants.
   */
  public static final int[] BezierBannerDot = new int[] {
    2130969672, 
    2130969673, 
    2130969725, 
    2130970089, 
    2130970090
  };
  
  public static final int BezierBannerDot_selectedColor = 0;
  
  public static final int BezierBannerDot_selectedRaduis = 1;
  
  public static final int BezierBannerDot_spacing = 2;
  
  public static final int BezierBannerDot_unSelectedColor = 3;
  
  public static final int BezierBannerDot_unSelectedRaduis = 4;
  
  /**
   * Twelve attributes at indexes 0 to 11; for example CommonTextInput_text is 8, so the text value
   * sits at position 8 of the TypedArray.
   */
  public static final int[] CommonTextInput = new int[] {
    2130969164, 
    2130969169, 
    2130969170, 
    2130969236, 
    2130969365, 
    2130969632, 
    2130969701, 
    2130969705, 
    2130969921, 
    2130969983, 
    2130969984, 
    2130970029
  };
  
  public static final int CommonTextInput_hint = 0;
  
  public static final int CommonTextInput_hint_enabled = 1;
  
  public static final int CommonTextInput_hint_on_focused = 2;
  
  public static final int CommonTextInput_input_type = 3;
  
  public static final int CommonTextInput_left_drawable = 4;
  
  public static final int CommonTextInput_right_drawable = 5;
  
  public static final int CommonTextInput_show_left_drawable = 6;
  
  public static final int CommonTextInput_show_right_drawable = 7;
  
  public static final int CommonTextInput_text = 8;
  
  public static final int CommonTextInput_text_color = 9;
  
  public static final int CommonTextInput_text_size = 10;
  
  public static final int CommonTextInput_toggle_show_password = 11;
  
  /**
   * Single attribute, so its only index, CustomButton_buttonType, is 0.
   */
  public static final int[] CustomButton = new int[] { 2130968741 };
  
  public static final int CustomButton_buttonType = 0;
  
  public static final int[] VideoDetailView = new int[] {
    2130970102, 
    2130970103, 
    2130970104, 
    2130970105, 
    2130970106, 
    2130970107, 
    2130970108
  };
  
  public static final int VideoDetailView_vdv_auto_start = 0;
  
  public static final int VideoDetailView_vdv_sub_page = 1;
  
  public static final int VideoDetailView_vdv_support_ad = 2;
  
  public static final int VideoDetailView_vdv_support_comment = 3;
  
  public static final int VideoDetailView_vdv_support_error = 4;
  
  public static final int VideoDetailView_vdv_support_loading = 5;
  
  public static final int VideoDetailView_vdv_support_member_exclusive = 6;

  /**
   * Private, so the class is used only for its static fields.
   */
  private R$styleable() {}
}
