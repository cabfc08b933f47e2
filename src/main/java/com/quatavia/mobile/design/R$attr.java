/*
 * Holds int identifiers for named theme values, with no methods and no instances; every value here
 * begins 0x7f04, and each other identifier class here uses its own leading digits, so values never
 * collide across classes.
 */
package com.quatavia.mobile.design;

public final class R$attr {
  public static final int alert = 0x7f040032;
  public static final int black = 0x7f04007b;
  public static final int commonNeutralGray10 = 0x7f040142;
  public static final int commonNeutralGray20 = 0x7f040143;
  public static final int commonNeutralGray30 = 0x7f040144;
  public static final int commonNeutralGray40 = 0x7f040145;
  /**
   * Names are ordered by character code, so Gray5 follows Gray40, and the values still rise in
   * that same order.
   */
  public static final int commonNeutralGray5 = 0x7f040146;
  public static final int commonNeutralGray50 = 0x7f040147;
  public static final int commonNeutralGray60 = 0x7f040148;
  public static final int commonNeutralGray70 = 0x7f040149;
  public static final int commonNeutralGray80 = 0x7f04014a;
  public static final int commonNeutralGray90 = 0x7f04014b;
  public static final int primaryMain = 0x7f040402;
  public static final int success = 0x7f04050d;
  public static final int white = 0x7f04060e;

  private R$attr() {}
}
