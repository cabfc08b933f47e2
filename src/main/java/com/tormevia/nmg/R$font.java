/*
 * Names the single bundled font's ID for font-loading calls.
 */
package com.tormevia.nmg;

public final class R$font {
  public static final int noto_sans_tc_bold = 0x7f090000;

  private R$font() {}
}
