/*
 * Holds int identifiers for three text entries, all beginning 0x7f13.
 */
package com.quatavia.mobile.design;

public final class R$string {
  public static final int description = 0x7f130097;

  public static final int load_more = 0x7f13010e;

  public static final int playing_now = 0x7f1301a3;

  private R$string() {}
}
