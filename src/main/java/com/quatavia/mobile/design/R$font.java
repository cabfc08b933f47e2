/*
 * Holds int identifiers for six font weights, running 0x7f090001 to 0x7f090006 in name order.
 */
package com.quatavia.mobile.design;

public final class R$font {
  public static final int pingfang_bold = 0x7f090001;

  public static final int pingfang_extralight = 0x7f090002;

  public static final int pingfang_heavy = 0x7f090003;

  public static final int pingfang_light = 0x7f090004;

  public static final int pingfang_medium = 0x7f090005;

  public static final int pingfang_regular = 0x7f090006;

  private R$font() {}
}
