/*
 * Gives each drawable resource of the app a named int ID, the form that Android resource calls
 * such as Context.getDrawable take, so code names an image by a checked Java symbol instead of a
 * bare number. The class keeps no state beyond these constants and cannot be instantiated. Each
 * value begins with 0x7f08, and the values rise strictly from the first field to the last, so no
 * two fields here share an ID. The platform, not this class, turns an ID into an image at run time
 * by looking it up in the packaged resources.
 */
package com.tormevia.nmg;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies the number
 * into each class that reads it, and the field can serve as a switch case label; a changed value
 * here therefore reaches callers only when they are compiled again.
 */
public final class R$drawable {
  /**
   * 0x7f080086 is 2131230854 in decimal, the form a log or debugger shows; because the top byte
   * 0x7f has its sign bit clear, this and every other ID in the class is a positive int and none
   * is 0.
   */
  public static final int arrow_down_white = 0x7f080086;

  /**
   * Values are not contiguous: arrow_down_white is 0x7f080086 and this field is 0x7f080089, a step
   * of 3, so code must never reach one drawable by adding an offset to another field's ID.
   */
  public static final int bg_border_corner = 0x7f080089;

  public static final int bg_brand_button_radius_16 = 0x7f08008a;

  public static final int bg_brand_button_stroke_radius_16 = 0x7f08008b;

  public static final int bg_btn_danger = 0x7f08008c;

  public static final int bg_btn_signup_login = 0x7f08008d;

  public static final int bg_bubble = 0x7f08008e;

  public static final int bg_bubble_ddd = 0x7f08008f;

  public static final int bg_common_button = 0x7f080090;

  public static final int bg_common_button_corners = 0x7f080091;

  /**
   * The plain, _disable and _pressed button backgrounds are separate IDs; Android does not derive
   * one resource from another by name suffix, so code that swaps a background by state must pick
   * the matching field itself.
   */
  public static final int bg_common_button_corners_disable = 0x7f080092;

  public static final int bg_common_button_corners_pressed_disable = 0x7f080093;

  public static final int bg_common_button_pressed = 0x7f080094;

  /**
   * This field and the four input variants after it hold the adjacent values 0x7f080095 to
   * 0x7f080099, yet code should treat each as an opaque handle and not count through the range.
   */
  public static final int bg_common_input = 0x7f080095;

  public static final int bg_common_input_empty = 0x7f080096;

  public static final int bg_common_input_error = 0x7f080097;

  public static final int bg_common_input_focused = 0x7f080098;

  public static final int bg_common_input_non_focused = 0x7f080099;

  public static final int bg_dialog_status_center = 0x7f08009a;

  public static final int bg_dining_campaign = 0x7f08009b;

  public static final int bg_edt_not_focus_has_text = 0x7f08009c;

  public static final int bg_gradient_daldatix_banner = 0x7f08009d;

  public static final int bg_gradient_white = 0x7f08009e;

  public static final int bg_gray_button_cornor = 0x7f08009f;

  public static final int bg_gray_out_line_corners = 0x7f0800a0;

  public static final int bg_icon_bubble = 0x7f0800a1;

  public static final int bg_input_error = 0x7f0800a2;

  /**
   * Declaration order is not name order: this field follows bg_input_error at 0x7f0800a2 and holds
   * the next value, 0x7f0800a3, so the numbers track position in the class rather than
   * alphabetical rank.
   */
  public static final int bg_daldatix_avatar = 0x7f0800a3;

  public static final int bg_daldatix_btn = 0x7f0800a4;

  public static final int bg_daldatix_circle_score = 0x7f0800a5;

  public static final int bg_daldatix_tab_outline = 0x7f0800a6;

  public static final int bg_daldatix_tab_selected = 0x7f0800a7;

  public static final int bg_daldatix_text_avatar = 0x7f0800a8;

  public static final int bg_jetso_card = 0x7f0800a9;

  public static final int bg_light_gray_border_cornor = 0x7f0800aa;

  public static final int bg_message_bubble = 0x7f0800ab;

  public static final int bg_news_detail_gradient_white = 0x7f0800ac;

  public static final int bg_news_label = 0x7f0800ad;

  public static final int bg_notification_item = 0x7f0800ae;

  public static final int bg_outline_border = 0x7f0800af;

  /**
   * The numbered tips backgrounds are not a clean sequence: tips_1 is 0x7f0800b0, tips_2 is
   * 0x7f0800b1, tips_2_title is 0x7f0800b2 and tips_3 is 0x7f0800b3, so picking tip N by adding N
   * to tips_1 lands on the title drawable for N = 2.
   */
  public static final int bg_paid_zone_subscribe_tips_1 = 0x7f0800b0;

  public static final int bg_paid_zone_subscribe_tips_2 = 0x7f0800b1;

  public static final int bg_paid_zone_subscribe_tips_2_title = 0x7f0800b2;

  public static final int bg_paid_zone_subscribe_tips_3 = 0x7f0800b3;

  public static final int bg_pink_corners = 0x7f0800b4;

  public static final int bg_primary_circle = 0x7f0800b5;

  public static final int bg_product_card = 0x7f0800b6;

  public static final int bg_product_review_count = 0x7f0800b7;

  public static final int bg_round_green = 0x7f0800b8;

  public static final int bg_round_primary = 0x7f0800b9;

  public static final int bg_round_stroke_magazine = 0x7f0800ba;

  public static final int bg_select_interest = 0x7f0800bb;

  public static final int bg_stroke_primary_round_8 = 0x7f0800bc;

  public static final int bg_subscribe_round = 0x7f0800bd;

  public static final int bg_subscribe_round_blue = 0x7f0800be;

  public static final int bg_subscription_bottom = 0x7f0800bf;

  public static final int bg_subscription_card = 0x7f0800c0;

  public static final int bg_subscription_card_selected = 0x7f0800c1;

  public static final int bg_tag_round_corner = 0x7f0800c2;

  public static final int bg_video_cover = 0x7f0800c3;

  public static final int bg_video_duration = 0x7f0800c4;

  public static final int bg_view_mode_item_selected = 0x7f0800c5;

  public static final int bg_view_mode_item_unselected = 0x7f0800c6;

  public static final int bg_view_mode_items = 0x7f0800c7;

  public static final int bg_voting_button_normal = 0x7f0800c8;

  public static final int bg_voting_button_selected = 0x7f0800c9;

  public static final int bg_voting_item = 0x7f0800ca;

  /**
   * This field and bg_white_border_round_16 below are separate resources despite the shared
   * wording; each value is an independent handle, and changing the image behind one does not touch
   * the other.
   */
  public static final int bg_white_border_black_alpha_5_round_16 = 0x7f0800cb;

  public static final int bg_white_border_round_16 = 0x7f0800cc;

  /**
   * Each map pin comes as a normal field and a _large field with its own ID; nothing here links
   * the two, so the caller chooses the size by naming the field.
   */
  public static final int bitmap_map_search_food_pin = 0x7f0800cd;

  public static final int bitmap_map_search_food_pin_large = 0x7f0800ce;

  public static final int bitmap_map_search_idea_pin = 0x7f0800cf;

  public static final int bitmap_map_search_idea_pin_large = 0x7f0800d0;

  public static final int book_outline = 0x7f0800d1;

  public static final int book_outline_small = 0x7f0800d2;

  public static final int bookmark = 0x7f0800d3;

  public static final int bookmark_selected = 0x7f0800d4;

  public static final int bookmark_selected_small = 0x7f0800d5;

  public static final int bookmark_selected_tip = 0x7f0800d6;

  public static final int bookmark_small = 0x7f0800d7;

  /**
   * Another gap: bookmark_small above is 0x7f0800d7 and btn_bg is 0x7f0800da, three apart, and
   * btn_pink_round_corners and btn_round_corners below each jump by 5.
   */
  public static final int btn_bg = 0x7f0800da;

  public static final int btn_pink_round_corners = 0x7f0800df;

  public static final int btn_round_corners = 0x7f0800e4;

  public static final int button_go_to_push_settings_background = 0x7f0800e5;

  public static final int button_go_to_push_settings_empty_background = 0x7f0800e6;

  public static final int check_more_post_bg = 0x7f0800e7;

  public static final int check_orange = 0x7f0800e8;

  /**
   * checkbox_checked at 0x7f0800e9 and ic_checkbox_checked at 0x7f0801ab are distinct IDs for
   * distinct resources, so replacing the image behind one leaves views that use the other
   * unchanged.
   */
  public static final int checkbox_checked = 0x7f0800e9;

  public static final int checkbox_green = 0x7f0800ea;

  public static final int checkbox_unchecked = 0x7f0800eb;

  public static final int circular_button_link = 0x7f0800ec;

  /**
   * close, close_circle_btn, close_window, ic_close and ic_close_blue are five distinct IDs; which
   * image a screen shows is fixed only by which of these fields it passes.
   */
  public static final int close = 0x7f0800ed;

  public static final int close_circle_btn = 0x7f0800ee;

  public static final int close_window = 0x7f0800ef;

  /**
   * Its value 0x7f080103 sits 20 above close_window's 0x7f0800ef; gaps of any size occur between
   * neighbouring fields.
   */
  public static final int commnet_input_bg = 0x7f080103;

  public static final int dialog_tip_bg = 0x7f08011c;

  public static final int dining_voting = 0x7f08011e;

  public static final int dining_voting_selected = 0x7f08011f;

  public static final int dlg_icon_notification_alert = 0x7f080120;

  public static final int download_progress = 0x7f080121;

  public static final int drawable_map_search_pin = 0x7f080122;

  public static final int drawable_map_search_tag_check_circle = 0x7f080123;

  public static final int drawable_map_serarch_thumbnail_handle = 0x7f080124;

  public static final int drawable_tab_map_search_default = 0x7f080125;

  public static final int drawable_tab_map_search_selected = 0x7f080126;

  public static final int edit = 0x7f080129;

  public static final int edittext_bg = 0x7f08012a;

  public static final int email_login = 0x7f08012b;

  public static final int et_search = 0x7f08012c;

  /**
   * facebook_login at 0x7f08018a lies 94 above et_search at 0x7f08012c, so the distance between
   * two IDs says nothing about how related the drawables are.
   */
  public static final int facebook_login = 0x7f08018a;

  public static final int facebook_login_bg = 0x7f08018b;

  public static final int facebook_login_bg_round = 0x7f08018c;

  public static final int fold_down = 0x7f08018d;

  public static final int fold_up = 0x7f08018e;

  public static final int google_login = 0x7f08018f;

  public static final int google_login_bg = 0x7f080190;

  public static final int google_login_bg_round = 0x7f080191;

  public static final int home_emag_button = 0x7f080194;

  public static final int ic_all_reviews = 0x7f080195;

  public static final int ic_apple = 0x7f080196;

  public static final int ic_arrow_left = 0x7f080198;

  public static final int ic_arrow_left_darkbrown_transparent = 0x7f080199;

  public static final int ic_arrow_right = 0x7f08019a;

  public static final int ic_arrow_right_blue = 0x7f08019b;

  public static final int ic_arrow_right_darkgray = 0x7f08019c;

  public static final int ic_arrow_right_invisible = 0x7f08019d;

  public static final int ic_back_verification = 0x7f08019e;

  public static final int ic_bell = 0x7f08019f;

  public static final int ic_bell_empty_notification_message = 0x7f0801a0;

  public static final int ic_bell_white = 0x7f0801a2;

  public static final int ic_bell_yellow_dot = 0x7f0801a3;

  public static final int ic_calendar_days = 0x7f0801a4;

  public static final int ic_checkbox_checked = 0x7f0801ab;

  public static final int ic_checkbox_unchecked = 0x7f0801ac;

  public static final int ic_checked = 0x7f0801ad;

  public static final int ic_checked_circle = 0x7f0801ae;

  public static final int ic_clear_input = 0x7f0801af;

  public static final int ic_close = 0x7f0801b1;

  public static final int ic_close_blue = 0x7f0801b2;

  public static final int ic_close_on_boarding = 0x7f0801b3;

  public static final int ic_consume_dlg_button = 0x7f0801b7;

  public static final int ic_consume_guide_bg = 0x7f0801b8;

  public static final int ic_consume_guide_logo = 0x7f0801b9;

  public static final int ic_dart_triangle = 0x7f0801ba;

  public static final int ic_detail_video_play = 0x7f0801bb;

  public static final int ic_dlg_close = 0x7f0801bc;

  public static final int ic_dlg_close_grey = 0x7f0801bd;

  public static final int ic_drawable_map_search_detail_cta_button = 0x7f0801bf;

  public static final int ic_eyes = 0x7f0801c3;

  public static final int ic_facebook = 0x7f0801c4;

  public static final int ic_fire_circle = 0x7f0801c5;

  public static final int ic_google = 0x7f0801c6;

  public static final int ic_gps = 0x7f0801c7;

  public static final int ic_heart = 0x7f0801c8;

  /**
   * ic_hide_password here, ic_show_password further down, and the password_hide and password_show
   * fields are four separate IDs with no link between them, so the hide and show images a toggle
   * uses depend only on which two fields it names.
   */
  public static final int ic_hide_password = 0x7f0801c9;

  public static final int ic_hot = 0x7f0801ca;

  public static final int ic_daldatix_dlg_button = 0x7f0801cb;

  public static final int ic_daldatix_guide_bg = 0x7f0801cc;

  public static final int ic_daldatix_hot = 0x7f0801cd;

  public static final int ic_daldatix_kol = 0x7f0801ce;

  public static final int ic_daldatix_kol_badge = 0x7f0801cf;

  public static final int ic_daldatix_latest_reward = 0x7f0801d0;

  public static final int ic_daldatix_logo = 0x7f0801d1;

  public static final int ic_daldatix_placeholder_circle = 0x7f0801d2;

  public static final int ic_daldatix_placeholder_padding_circle = 0x7f0801d3;

  public static final int ic_daldatix_placeholder_rectangle = 0x7f0801d4;

  public static final int ic_daldatix_placeholder_square = 0x7f0801d5;

  public static final int ic_daldatix_reward = 0x7f0801d6;

  public static final int ic_daldatix_title_logo = 0x7f0801d7;

  public static final int ic_join_voting_event_close = 0x7f0801d8;

  public static final int ic_lock = 0x7f0801db;

  public static final int ic_login_logo = 0x7f0801dc;

  public static final int ic_map = 0x7f0801e0;

  public static final int ic_map_pin = 0x7f0801e1;

  public static final int ic_map_region_selection_dialog_close = 0x7f0801e2;

  public static final int ic_map_search_down_arrow = 0x7f0801e3;

  public static final int ic_map_search_food = 0x7f0801e4;

  /**
   * The declaration wraps onto a second line only for width; the value 0x7f0801e5 on the next line
   * belongs to this field.
   */
  public static final int ic_map_search_preview_bottom_sheet_left_arrow_circle_background =
      0x7f0801e5;

  public static final int ic_map_search_travel = 0x7f0801e6;

  public static final int ic_map_search_up_arrow = 0x7f0801e7;

  public static final int ic_map_white = 0x7f0801e8;

  public static final int ic_mdi_crown = 0x7f0801e9;

  public static final int ic_next_page = 0x7f0801ee;

  public static final int ic_next_pages = 0x7f0801ef;

  public static final int ic_nmg_logo = 0x7f0801f0;

  public static final int ic_noti_bell = 0x7f0801f1;

  public static final int ic_notification_item = 0x7f0801f2;

  public static final int ic_notification_item_read = 0x7f0801f3;

  public static final int ic_notification_item_unread = 0x7f0801f4;

  public static final int ic_paid_zone_crown = 0x7f0801f8;

  public static final int ic_paid_zone_logo = 0x7f0801f9;

  public static final int ic_paid_zone_magazine_more = 0x7f0801fa;

  public static final int ic_paid_zone_question = 0x7f0801fb;

  public static final int ic_paid_zone_subscribe_close = 0x7f0801fc;

  public static final int ic_paid_zone_subscribe_hook = 0x7f0801fd;

  public static final int ic_paid_zone_video_more = 0x7f0801fe;

  public static final int ic_paid_zone_video_play = 0x7f0801ff;

  public static final int ic_password = 0x7f080200;

  public static final int ic_pink_fire = 0x7f080201;

  public static final int ic_pre_page = 0x7f080203;

  public static final int ic_pre_pages = 0x7f080204;

  public static final int ic_primary_triangle = 0x7f080205;

  /**
   * The number icons are declared in name order, not counting order: one is 0x7f08020a, two is
   * 0x7f08020f and three is 0x7f08020e, so the icon for rank N cannot be found by arithmetic on an
   * ID and needs an explicit table or switch from N to field.
   */
  public static final int ic_product_number_eight = 0x7f080206;

  public static final int ic_product_number_five = 0x7f080207;

  public static final int ic_product_number_four = 0x7f080208;

  public static final int ic_product_number_nine = 0x7f080209;

  public static final int ic_product_number_one = 0x7f08020a;

  public static final int ic_product_number_seven = 0x7f08020b;

  public static final int ic_product_number_six = 0x7f08020c;

  public static final int ic_product_number_ten = 0x7f08020d;

  public static final int ic_product_number_three = 0x7f08020e;

  public static final int ic_product_number_two = 0x7f08020f;

  public static final int ic_red_heart = 0x7f080210;

  public static final int ic_report = 0x7f080211;

  public static final int ic_search = 0x7f080213;

  public static final int ic_search_bell_normal = 0x7f080214;

  public static final int ic_show_password = 0x7f080216;

  public static final int ic_suggested_search = 0x7f080217;

  public static final int ic_text_copy = 0x7f080218;

  public static final int ic_timer = 0x7f080219;

  public static final int ic_triangle = 0x7f08021a;

  public static final int ic_unread_dot = 0x7f08021c;

  public static final int ic_user = 0x7f08021d;

  public static final int ic_verification_has_been_sent = 0x7f08021e;

  public static final int ic_view_mode_img = 0x7f08021f;

  public static final int ic_view_mode_img_selected = 0x7f080220;

  public static final int ic_view_mode_list = 0x7f080221;

  public static final int ic_view_mode_list_selected = 0x7f080222;

  public static final int ic_watch = 0x7f080225;

  /**
   * The reaction icons come in _selected and _unselected pairs with adjacent values, such as angry
   * at 0x7f080226 and 0x7f080227; each pair is two IDs, so which image shows is decided by the
   * field the caller passes.
   */
  public static final int icon_angry_selected = 0x7f080226;

  public static final int icon_angry_unselected = 0x7f080227;

  public static final int icon_back = 0x7f080228;

  public static final int icon_back_white = 0x7f080229;

  public static final int icon_btn_next = 0x7f08022a;

  public static final int icon_duplicate = 0x7f08022b;

  public static final int icon_duplicate_selected = 0x7f08022c;

  public static final int icon_fun_selected = 0x7f08022d;

  public static final int icon_fun_unselected = 0x7f08022e;

  public static final int icon_inform = 0x7f08022f;

  public static final int icon_daldatix_kol_cover = 0x7f080230;

  public static final int icon_like_default = 0x7f080231;

  public static final int icon_like_selected = 0x7f080232;

  public static final int icon_like_unselected = 0x7f080233;

  public static final int icon_login_sheet_logo = 0x7f080234;

  public static final int icon_love_selected = 0x7f080235;

  public static final int icon_love_unselected = 0x7f080236;

  public static final int icon_no_network = 0x7f080237;

  public static final int icon_no_result = 0x7f080238;

  public static final int icon_notificatioin_alert = 0x7f080239;

  public static final int icon_sad_selected = 0x7f08023a;

  public static final int icon_sad_unselected = 0x7f08023b;

  public static final int icon_tab_home = 0x7f08023c;

  public static final int im_message_loading = 0x7f08023d;

  public static final int img_loading = 0x7f08023e;

  public static final int input_send = 0x7f08023f;

  public static final int interest_bg = 0x7f080240;

  public static final int interest_checked_bg = 0x7f080241;

  public static final int interest_error_bg = 0x7f080242;

  public static final int interest_seletct_btn = 0x7f080243;

  public static final int interest_seletct_btn_round = 0x7f080244;

  public static final int login_user = 0x7f080274;

  public static final int logo_nmg = 0x7f080275;

  public static final int map_search_bottom_sheet_rounded_background = 0x7f08027f;

  /**
   * The four cluster circles also follow name order: large 0x7f080280, medium 0x7f080281, regular
   * 0x7f080282, small 0x7f080283. That is not size order, so code choosing a circle by cluster
   * size must map sizes to fields explicitly.
   */
  public static final int map_search_cluster_circle_large = 0x7f080280;

  public static final int map_search_cluster_circle_medium = 0x7f080281;

  public static final int map_search_cluster_circle_regular = 0x7f080282;

  public static final int map_search_cluster_circle_small = 0x7f080283;

  public static final int map_search_dialog_rounded_background = 0x7f080284;

  public static final int map_search_primary_cta_rounded_background = 0x7f080285;

  public static final int map_search_primary_cta_rounded_bordered_background = 0x7f080286;

  public static final int map_search_secondary_cta_rounded_background = 0x7f080287;

  public static final int map_search_tag_rounded_bg_disable = 0x7f080288;

  public static final int map_search_tag_rounded_bg_food = 0x7f080289;

  public static final int map_search_tag_rounded_bg_travel = 0x7f08028a;

  public static final int mediace_logo = 0x7f080295;

  public static final int nmg_one_logo = 0x7f0802bc;

  public static final int notification_divider = 0x7f0802c4;

  public static final int notification_icon = 0x7f0802c5;

  /**
   * Despite the word color in its name, this field belongs to the drawable group with prefix
   * 0x7f08, so it names a drawable resource, as does notification_item_start_color below.
   */
  public static final int notification_item_background_color = 0x7f0802c7;

  public static final int notification_item_start_color = 0x7f0802c8;

  public static final int off = 0x7f0802ce;

  public static final int ok_circle_dark_large = 0x7f0802d1;

  public static final int ok_circle_dark_large_selector = 0x7f0802d2;

  public static final int ok_circle_dark_transparent_tick = 0x7f0802d3;

  public static final int ok_circle_light = 0x7f0802d4;

  public static final int ok_circle_white = 0x7f0802d5;

  public static final int password = 0x7f0802d6;

  public static final int password_hide = 0x7f0802d7;

  public static final int password_show = 0x7f0802d8;

  public static final int profile = 0x7f0802e6;

  public static final int remote_view_icon = 0x7f0802ed;

  public static final int search_bg = 0x7f0802ee;

  public static final int search_icon = 0x7f0802ef;

  public static final int search_tag_bg = 0x7f0802f0;

  public static final int search_tag_bg_old = 0x7f0802f1;

  public static final int search_view_background = 0x7f0802f2;

  /**
   * The selector_ fields are ordinary drawable IDs like the rest; which image a selector shows for
   * a given state is decided inside the resource, not by anything in this class.
   */
  public static final int selector_collect_tab = 0x7f0802f3;

  public static final int selector_consume_tab = 0x7f0802f4;

  public static final int selector_consume_tab_new = 0x7f0802f5;

  public static final int selector_crown_tab = 0x7f0802f6;

  public static final int selector_home_tab = 0x7f0802f7;

  public static final int selector_daldatix_tab = 0x7f0802f8;

  public static final int selector_magazine_tab = 0x7f0802f9;

  public static final int selector_map_search_tab = 0x7f0802fa;

  public static final int selector_search_tab = 0x7f0802fb;

  public static final int selector_setting_tab = 0x7f0802fc;

  public static final int selector_tab_text = 0x7f0802fd;

  public static final int selector_tab_text_color = 0x7f0802fe;

  public static final int selector_tv_tab = 0x7f0802ff;

  public static final int settings = 0x7f080300;

  public static final int settings_selected = 0x7f080301;

  public static final int shadow_rect = 0x7f080302;

  public static final int share = 0x7f080303;

  public static final int share_small = 0x7f080304;

  public static final int sns_logo_facebook = 0x7f080305;

  public static final int sns_logo_instagram = 0x7f080306;

  public static final int sns_logo_linkedin = 0x7f080307;

  public static final int sns_logo_telegram = 0x7f080308;

  public static final int sns_logo_youtube = 0x7f080309;

  public static final int splash_logo = 0x7f08030a;

  public static final int swipe_left = 0x7f08030b;

  public static final int swipe_right = 0x7f08030c;

  public static final int switch_button = 0x7f08030d;

  public static final int switch_on = 0x7f08030e;

  /**
   * Tab icons are not always next to their _selected form: tab_icon_consume is 0x7f080311 but
   * tab_icon_consume_selected is 0x7f080314, because the consume_new pair sits between them, so
   * adding 1 to a tab icon ID does not give its selected form.
   */
  public static final int tab_icon_bookmark = 0x7f08030f;

  public static final int tab_icon_bookmark_selected = 0x7f080310;

  public static final int tab_icon_consume = 0x7f080311;

  public static final int tab_icon_consume_new = 0x7f080312;

  public static final int tab_icon_consume_new_selected = 0x7f080313;

  public static final int tab_icon_consume_selected = 0x7f080314;

  public static final int tab_icon_crown = 0x7f080315;

  public static final int tab_icon_crown_selected = 0x7f080316;

  public static final int tab_icon_decorator_new = 0x7f080317;

  public static final int tab_icon_emag = 0x7f080318;

  public static final int tab_icon_emag_selected = 0x7f080319;

  public static final int tab_icon_home = 0x7f08031a;

  public static final int tab_icon_home_selected = 0x7f08031b;

  public static final int tab_icon_daldatix = 0x7f08031c;

  public static final int tab_icon_daldatix_selected = 0x7f08031d;

  public static final int tab_icon_profile = 0x7f08031e;

  public static final int tab_icon_profile_selected = 0x7f08031f;

  public static final int tab_icon_search = 0x7f080320;

  public static final int tab_icon_search_selected = 0x7f080321;

  public static final int tab_icon_tv = 0x7f080322;

  public static final int tab_icon_tv_selected = 0x7f080323;

  public static final int tag_bg = 0x7f080324;

  /**
   * user at 0x7f080350 follows tag_bg at 0x7f080324, a step of 44, another large gap.
   */
  public static final int user = 0x7f080350;

  public static final int user_guest = 0x7f080351;

  public static final int user_logo_edit = 0x7f080352;

  public static final int video_play_arrow = 0x7f080354;

  public static final int video_play_bg = 0x7f080355;

  /**
   * view_mode_card and view_mode_list are separate from ic_view_mode_list and the other
   * ic_view_mode_ fields; each has its own ID, and neither set is derived from the other.
   */
  public static final int view_mode_card = 0x7f08035e;

  public static final int view_mode_list = 0x7f08035f;

  public static final int vp_dot = 0x7f080360;

  public static final int vp_dot_selector = 0x7f080361;

  public static final int vp_dot_selector_primary = 0x7f080362;

  /**
   * walkthrough_1 and walkthrough_2 are 0x7f080363 and 0x7f080364; as elsewhere, a page's image
   * should come from naming its field, not from walkthrough_1 plus an index.
   */
  public static final int walkthrough_1 = 0x7f080363;

  public static final int walkthrough_2 = 0x7f080364;

  public static final int webview_progress = 0x7f080365;

  public static final int wechat = 0x7f080366;

  public static final int wp_cat_bg = 0x7f080367;

  /**
   * The private empty constructor stops any instance from being made, so the IDs are only read
   * statically, as in R$drawable.close.
   */
  private R$drawable() {}
}
