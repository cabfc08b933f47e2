/*
 * Holds IDs of integer resources, not their values; code reads each value through
 * Resources.getInteger at run time.
 */
package com.tormevia.nmg;

public final class R$integer {
  public static final int default_show_top_category_when_scrolling = 0x7f0b0007;

  public static final int show_category_nav_bar_when_scrolling_article_detail = 0x7f0b004f;

  public static final int show_group_label_icon = 0x7f0b0050;

  public static final int show_top_category_when_scrolling = 0x7f0b0052;

  private R$integer() {}
}
