/*
 * Holds int identifiers for styles and themes, all beginning 0x7f14. Each of the eight short names
 * has a Theme_ entry plus _Dark and _DayNight variants, and Theme_MDL_Base_Theme stands alone.
 */
package com.quatavia.mobile.design;

public final class R$style {
  public static final int ED = 0x7f140123;

  public static final int GOTRIP = 0x7f14014a;

  public static final int KISS = 0x7f14014b;

  public static final int MORE = 0x7f14014c;

  public static final int NM = 0x7f140161;

  public static final int OH = 0x7f140165;

  public static final int OS = 0x7f140166;

  /**
   * Each theme's three variants hold consecutive values, for example Theme_ED, Theme_ED_Dark and
   * Theme_ED_DayNight at 0x7f14026d, 0x7f14026e and 0x7f14026f.
   */
  public static final int Theme_ED = 0x7f14026d;

  public static final int Theme_ED_Dark = 0x7f14026e;

  public static final int Theme_ED_DayNight = 0x7f14026f;

  public static final int Theme_GOTRIP = 0x7f140270;

  public static final int Theme_GOTRIP_Dark = 0x7f140271;

  public static final int Theme_GOTRIP_DayNight = 0x7f140272;

  public static final int Theme_KISS = 0x7f140274;

  public static final int Theme_KISS_Dark = 0x7f140275;

  public static final int Theme_KISS_DayNight = 0x7f140276;

  /**
   * It sits here, not at the end, because names sort by character code and MDL falls between KISS
   * and MORE.
   */
  public static final int Theme_MDL_Base_Theme = 0x7f140277;

  public static final int Theme_MORE = 0x7f140278;

  public static final int Theme_MORE_Dark = 0x7f140279;

  public static final int Theme_MORE_DayNight = 0x7f14027a;

  public static final int Theme_NM = 0x7f1402c2;

  public static final int Theme_NM_Dark = 0x7f1402c3;

  public static final int Theme_NM_DayNight = 0x7f1402c4;

  public static final int Theme_OH = 0x7f1402c5;

  public static final int Theme_OH_Dark = 0x7f1402c6;

  public static final int Theme_OH_DayNight = 0x7f1402c7;

  public static final int Theme_OS = 0x7f1402c8;

  public static final int Theme_OS_Dark = 0x7f1402c9;

  public static final int Theme_OS_DayNight = 0x7f1402ca;

  public static final int Theme_WW = 0x7f1402cb;

  public static final int Theme_WW_Dark = 0x7f1402cc;

  public static final int Theme_WW_DayNight = 0x7f1402cd;

  /**
   * WW comes after every Theme_ entry since W sorts after T, and its value is the largest in the
   * class.
   */
  public static final int WW = 0x7f140339;

  private R$style() {}
}
