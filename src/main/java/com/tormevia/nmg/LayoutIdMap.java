/*
 * Holds one static lookup from layout tag strings of the form "layout/<name>_0" to their generated
 * layout resource ids, filled once when the class is first loaded. The static block adds entries
 * two at a time through putTwo and adds the last one directly, for 33 entries in all. Callers look
 * up a tag's id with get, which returns null for a tag that is not in the map.
 */
package com.tormevia.nmg;

import hk.gotrip.mobileapp.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
  /**
   * Capacity 33 matches the entry count; HashMap rounds it up to 64 buckets, and 33 entries stay
   * under the resize threshold of 48 at the default 0.75 load factor.
   */
  public static final HashMap layoutIds = new HashMap<String, Integer>(33);

  // Each call registers two layout tags with their layout ids
  static {
    // Sixteen putTwo calls give 32 entries, and the single put at the end adds the 33rd; a
    // repeated tag would silently replace the earlier id.
    putTwo(R.layout.activity_email_input_verification_code, layoutIds, "layout/activity_email_input_verification_code_0",
        R.layout.activity_daldatix_kol_profile_detail, "layout/activity_daldatix_kol_profile_detail_0");
    putTwo(R.layout.activity_daldatix_memeber_profile_detail, layoutIds, "layout/activity_daldatix_memeber_profile_detail_0",
        R.layout.activity_daldatix_profile, "layout/activity_daldatix_profile_0");
    putTwo(R.layout.activity_login_main_screen, layoutIds, "layout/activity_login_main_screen_0",
        R.layout.activity_unverified_user_input_email, "layout/activity_unverified_user_input_email_0");
    putTwo(R.layout.activity_update_login_email, layoutIds, "layout/activity_update_login_email_0",
        R.layout.dlg_memeber_review_detail, "layout/dlg_memeber_review_detail_0");
    putTwo(R.layout.fragment_daldatix_kol_review, layoutIds, "layout/fragment_daldatix_kol_review_0",
        R.layout.layout_daldatix_carousel_header, "layout/layout_daldatix_carousel_header_0");
    putTwo(R.layout.layout_daldatix_event_header, layoutIds, "layout/layout_daldatix_event_header_0",
        R.layout.layout_daldatix_hot_product_card, "layout/layout_daldatix_hot_product_card_0");
    putTwo(R.layout.layout_daldatix_jetso_card, layoutIds, "layout/layout_daldatix_jetso_card_0",
        R.layout.layout_daldatix_other_comment, "layout/layout_daldatix_other_comment_0");
    putTwo(R.layout.layout_daldatix_pagination_list, layoutIds, "layout/layout_daldatix_pagination_list_0",
        R.layout.layout_daldatix_product_card, "layout/layout_daldatix_product_card_0");
    putTwo(R.layout.layout_daldatix_product_header, layoutIds, "layout/layout_daldatix_product_header_0",
        R.layout.layout_daldatix_record_item, "layout/layout_daldatix_record_item_0");
    putTwo(R.layout.layout_daldatix_review_header, layoutIds, "layout/layout_daldatix_review_header_0",
        R.layout.layout_daldatix_review_item, "layout/layout_daldatix_review_item_0");
    putTwo(R.layout.layout_daldatix_review_item2, layoutIds, "layout/layout_daldatix_review_item2_0",
        R.layout.layout_daldatix_review_item_cell, "layout/layout_daldatix_review_item_cell_0");
    putTwo(R.layout.layout_daldatix_review_profile_item, layoutIds, "layout/layout_daldatix_review_profile_item_0",
        R.layout.layout_daldatix_reward_header, "layout/layout_daldatix_reward_header_0");
    putTwo(R.layout.layout_itrialer_item, layoutIds, "layout/layout_itrialer_item_0", R.layout.layout_vp_daldatix_record,
        "layout/layout_vp_daldatix_record_0");
    putTwo(R.layout.map_search_header_region_layout, layoutIds, "layout/map_search_header_region_layout_0",
        R.layout.map_search_item_article_preview_layout, "layout/map_search_item_article_preview_layout_0");
    putTwo(R.layout.map_search_item_region_layout, layoutIds, "layout/map_search_item_region_layout_0",
        R.layout.map_search_item_tag_layout, "layout/map_search_item_tag_layout_0");
    putTwo(R.layout.map_search_item_thumbnail_layout, layoutIds, "layout/map_search_item_thumbnail_layout_0",
        R.layout.phone_number_validation_screen_layout, "layout/phone_number_validation_screen_layout_0");
    // toolbar_with_back is the one entry left over after the pairs, so it is added on its own.
    layoutIds.put("layout/toolbar_with_back_0", R.layout.toolbar_with_back);
  }

  /**
   * Parameters run id, map, tag, id, tag, and each tag becomes the key for the id just before it;
   * because ids are int and tags are String, the compiler rejects a call that swaps them.
   */
  private static void putTwo(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
    map.put(firstTag, firstId);
    // The second pair is written after the first, so if both tags were equal the second id would
    // win.
    map.put(secondTag, secondId);
  }
}
