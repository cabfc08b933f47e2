/*
 * Holds int identifiers for named colors, all beginning 0x7f06; as constant static final ints,
 * their values are copied into any class that reads them, so a changed value needs those classes
 * recompiled too.
 */
package com.quatavia.mobile.design;

public final class R$color {
  public static final int Alert = 0x7f060000;

  public static final int Black = 0x7f060001;

  public static final int Common_Neutral_Gray_10 = 0x7f060002;

  public static final int Common_Neutral_Gray_15 = 0x7f060003;

  /**
   * Gray_2 sits between Gray_15 and Gray_20 because of character-code ordering; Gray_2 and Gray_15
   * have no matching gray in R$attr.
   */
  public static final int Common_Neutral_Gray_2 = 0x7f060004;

  public static final int Common_Neutral_Gray_20 = 0x7f060005;

  public static final int Common_Neutral_Gray_30 = 0x7f060006;

  public static final int Common_Neutral_Gray_40 = 0x7f060007;

  public static final int Common_Neutral_Gray_5 = 0x7f060008;

  public static final int Common_Neutral_Gray_50 = 0x7f060009;

  public static final int Common_Neutral_Gray_60 = 0x7f06000a;

  public static final int Common_Neutral_Gray_70 = 0x7f06000b;

  public static final int Common_Neutral_Gray_80 = 0x7f06000c;

  public static final int Common_Neutral_Gray_90 = 0x7f06000d;

  public static final int Success = 0x7f06000e;

  public static final int White = 0x7f06000f;

  /**
   * The prefixes of these eight primaryMain colors, in upper case, are the short style names in
   * R$style.
   */
  public static final int ed_primaryMain = 0x7f0600da;

  public static final int gotrip_primaryMain = 0x7f0600e7;

  public static final int kiss_primaryMain = 0x7f0600fc;

  public static final int more_primaryMain = 0x7f0602c6;

  public static final int nm_primaryMain = 0x7f0602ff;

  public static final int oh_primaryMain = 0x7f060315;

  public static final int os_primaryMain = 0x7f060317;

  public static final int placeholder = 0x7f060322;

  public static final int primaryMain = 0x7f060324;

  public static final int ww_primaryMain = 0x7f060374;

  private R$color() {}
}
