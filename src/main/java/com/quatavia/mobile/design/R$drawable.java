/*
 * Holds int identifiers for drawable images, all beginning 0x7f08, in name order with values
 * rising alongside. Entries sharing a prefix, such as the dining, reel and video_player groups,
 * therefore get consecutive values.
 */
package com.quatavia.mobile.design;

public final class R$drawable {
  public static final int dining_list_view_close_button = 0x7f08011d;

  public static final int dining_voting = 0x7f08011e;

  public static final int dining_voting_selected = 0x7f08011f;

  public static final int ic_arrow_right = 0x7f08019a;

  public static final int ic_bell_normal = 0x7f0801a1;

  public static final int ic_close = 0x7f0801b1;

  public static final int ic_dm = 0x7f0801be;

  public static final int ic_like_36dp = 0x7f0801da;

  public static final int ic_outlined_camera = 0x7f0801f5;

  public static final int ic_outlined_comment = 0x7f0801f6;

  public static final int ic_outlined_favorite = 0x7f0801f7;

  public static final int ic_playlist_item_play = 0x7f080202;

  public static final int ic_round_next = 0x7f080212;

  public static final int ic_share_36dp = 0x7f080215;

  public static final int ic_tv_player = 0x7f08021b;

  public static final int like = 0x7f080273;

  public static final int map_campaign_close = 0x7f08027e;

  /**
   * R$color also has a placeholder, with a different value, 0x7f060322 against 0x7f0802d9, so the
   * owning class must be named wherever it is used.
   */
  public static final int placeholder = 0x7f0802d9;

  public static final int placeholdertext = 0x7f0802da;

  public static final int play = 0x7f0802db;

  public static final int reel_like_normal = 0x7f0802e8;

  public static final int reel_like_selected = 0x7f0802e9;

  public static final int reel_link = 0x7f0802ea;

  public static final int reel_mask = 0x7f0802eb;

  public static final int reel_share = 0x7f0802ec;

  public static final int share = 0x7f080303;

  public static final int test_bitmap_map_search_idea_pin_large = 0x7f080339;

  /**
   * The eight video_player entries run from 0x7f080356 to 0x7f08035d with no gaps, while other
   * neighbours, such as ic_tv_player and like, differ by more than one.
   */
  public static final int video_player_back = 0x7f080356;

  public static final int video_player_expand = 0x7f080357;

  public static final int video_player_loading = 0x7f080358;

  public static final int video_player_next = 0x7f080359;

  public static final int video_player_pause = 0x7f08035a;

  public static final int video_player_play = 0x7f08035b;

  public static final int video_player_pre = 0x7f08035c;

  public static final int video_player_replay = 0x7f08035d;

  /**
   * With a final class and a private constructor, the constants are only reached statically.
   */
  private R$drawable() {}
}
