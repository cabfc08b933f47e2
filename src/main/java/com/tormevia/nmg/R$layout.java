/*
 * Maps each layout resource name to the int ID under which the Android resource system stores that
 * view tree, the kind of ID that LayoutInflater.inflate or Activity.setContentView accepts. The
 * class keeps no state and runs no code. Every member is a static final int set from a literal, so
 * javac copies the number into each caller at compile time. A changed value therefore reaches only
 * code compiled against it, and these numbers must agree with the resource table packaged in the
 * same APK.
 */
package com.tormevia.nmg;

/**
 * Declared final and holding only static members, so it works purely as a namespace: code reads
 * R$layout.activity_main and never needs an object of this type.
 */
public final class R$layout {
    /**
     * This is the lowest value in the class, 2131558428. Reading down, each constant is larger
     * than the one above it, up to view_tab_text at 2131558798, so no two layout names resolve to
     * the same ID.
     */
    public static final int activity_account_deletion = 2131558428;
    /**
     * One above activity_account_deletion (2131558429 against 2131558428). Versions of one layout
     * for different screen sizes or orientations share a single ID, so a distinct name like this
     * always means a distinct resource, not a variant picked by device configuration.
     */
    public static final int activity_account_deletion_verify = 2131558429;
    public static final int activity_agent_web_view = 2131558430;
    public static final int activity_contact_us = 2131558431;
    public static final int activity_deep_link = 2131558432;
    public static final int activity_detail = 2131558433;
    /**
     * A separate resource from activity_detail (2131558434 against 2131558433). Passing one where
     * the other is expected still compiles, because both are plain ints.
     */
    public static final int activity_detail2 = 2131558434;
    public static final int activity_email_input_verification_code = 2131558435;
    public static final int activity_email_login = 2131558436;
    public static final int activity_forgot_password = 2131558437;
    public static final int activity_guide = 2131558438;
    public static final int activity_image_gallery = 2131558439;
    public static final int activity_in_app_webview = 2131558440;
    /**
     * The values stay consecutive here (2131558440 for activity_in_app_webview, 2131558441 for
     * this one), but the names do not sort in that order. Nothing can rely on list position or
     * spelling to find an ID, so refer to each constant by name.
     */
    public static final int activity_daldatix_detail = 2131558441;
    public static final int activity_daldatix_event_detail = 2131558442;
    public static final int activity_daldatix_kol_profile_detail = 2131558443;
    public static final int activity_daldatix_listing = 2131558444;
    public static final int activity_daldatix_memeber_profile_detail = 2131558445;
    public static final int activity_daldatix_profile = 2131558446;
    public static final int activity_daldatix_tag_review_listing = 2131558447;
    public static final int activity_daldatix_user_profile = 2131558448;
    public static final int activity_login = 2131558449;
    public static final int activity_login_main_screen = 2131558450;
    public static final int activity_magazine = 2131558451;
    public static final int activity_magazine_detail = 2131558452;
    public static final int activity_main = 2131558453;
    public static final int activity_map_search = 2131558454;
    public static final int activity_modify_pwd = 2131558455;
    public static final int activity_notification = 2131558456;
    public static final int activity_paid_zone_subscribe_tips = 2131558457;
    public static final int activity_register = 2131558458;
    public static final int activity_register_v2 = 2131558459;
    public static final int activity_reset_pwd = 2131558460;
    public static final int activity_search = 2131558461;
    public static final int activity_selectinterest = 2131558462;
    public static final int activity_splash = 2131558463;
    public static final int activity_subscription = 2131558464;
    public static final int activity_subscription_history = 2131558465;
    public static final int activity_tag_list = 2131558466;
    public static final int activity_tv_list = 2131558467;
    public static final int activity_tvdetail = 2131558468;
    public static final int activity_unverified_user_input_email = 2131558469;
    public static final int activity_update_login_email = 2131558470;
    /**
     * The numbering is not contiguous: activity_update_login_email is 2131558470 and
     * classics_footer is 2131558479, a step of 9. Code must never derive one layout's ID by adding
     * an offset to another's.
     */
    public static final int classics_footer = 2131558479;
    public static final int classics_header = 2131558480;
    public static final int common_text_input = 2131558486;
    /**
     * Two prefixes sit side by side: dialog_ (2131558503, 2131558504) and dlg_ (2131558505 to
     * 2131558512). Each is an independent constant, and the prefix is nothing the resource system
     * checks.
     */
    public static final int dialog_on_boarding_popup = 2131558503;
    public static final int dialog_status_center = 2131558504;
    public static final int dlg_bottom_catalogue = 2131558505;
    public static final int dlg_consume_guide = 2131558506;
    public static final int dlg_daldatix_guide = 2131558507;
    public static final int dlg_login_sheet = 2131558508;
    public static final int dlg_memeber_review_detail = 2131558509;
    public static final int dlg_new_daldatix_account_alert = 2131558510;
    public static final int dlg_new_daldatix_account_migrate = 2131558511;
    public static final int dlg_trun_on_push_notification = 2131558512;
    /**
     * A layout ID carries no type, since fragment_, item_ and activity_ constants are all ints.
     * Handing a fragment layout to an activity or a list row compiles, and the mistake only shows
     * when the inflated views lack the children the caller looks up.
     */
    public static final int fragment_detail = 2131558528;
    public static final int fragment_detail2 = 2131558529;
    public static final int fragment_detail2_container = 2131558530;
    public static final int fragment_detail_video = 2131558531;
    public static final int fragment_daldatix_2 = 2131558532;
    public static final int fragment_daldatix_kol_review = 2131558533;
    public static final int fragment_news_detail_share = 2131558534;
    public static final int fragment_notification_list = 2131558535;
    public static final int fragment_reset_password_email_input_screen = 2131558536;
    public static final int fragment_reset_password_input_screen = 2131558537;
    public static final int fragment_reset_password_verification_code_input_screen = 2131558538;
    public static final int guide_image_item = 2131558539;
    public static final int in_app_popup_notification = 2131558543;
    public static final int input_verification_code = 2131558544;
    /**
     * The item_ constants run without a break from 2131558545 to 2131558583, 39 IDs for 39 names.
     * Being final compile-time constants, any of them can serve as a case label in a switch over
     * layout IDs.
     */
    public static final int item_article_voting_content = 2131558545;
    public static final int item_bubble = 2131558546;
    public static final int item_carousel_banner = 2131558547;
    public static final int item_collect_news = 2131558548;
    public static final int item_comment = 2131558549;
    public static final int item_interest = 2131558550;
    public static final int item_daldatix_banner = 2131558551;
    public static final int item_news = 2131558552;
    public static final int item_notification = 2131558553;
    /**
     * item_notification_group and its _footer and _round_style siblings (2131558554 to 2131558556)
     * are three unrelated IDs to the resource system. The shared stem groups them only for
     * readers.
     */
    public static final int item_notification_group = 2131558554;
    public static final int item_notification_group_footer = 2131558555;
    public static final int item_notification_group_round_style = 2131558556;
    public static final int item_notification_round_style = 2131558557;
    public static final int item_paid_zone_article = 2131558558;
    public static final int item_paid_zone_article_list = 2131558559;
    public static final int item_paid_zone_author = 2131558560;
    public static final int item_paid_zone_author_list = 2131558561;
    public static final int item_paid_zone_banner = 2131558562;
    public static final int item_paid_zone_magazine = 2131558563;
    public static final int item_paid_zone_magazine_list = 2131558564;
    public static final int item_paid_zone_magazine_more = 2131558565;
    public static final int item_paid_zone_video = 2131558566;
    public static final int item_paid_zone_video_list = 2131558567;
    public static final int item_paid_zone_video_more = 2131558568;
    public static final int item_play_list = 2131558569;
    public static final int item_search_auto = 2131558570;
    /**
     * An _old name gets its own ID: 2131558571 here, 2131558570 for item_search_auto. Both layouts
     * stay in the package, and whichever constant a caller passes decides which one is inflated.
     */
    public static final int item_search_auto_old = 2131558571;
    public static final int item_search_hot = 2131558572;
    public static final int item_search_hot_old = 2131558573;
    public static final int item_search_result = 2131558574;
    public static final int item_search_tag = 2131558575;
    public static final int item_search_tag_old = 2131558576;
    public static final int item_style_list_news = 2131558577;
    public static final int item_style_list_video = 2131558578;
    public static final int item_tag = 2131558579;
    public static final int item_tag_round_corner = 2131558580;
    public static final int item_video = 2131558581;
    public static final int item_webview = 2131558582;
    public static final int item_youtube = 2131558583;
    /**
     * The numbering steps again, from item_youtube at 2131558583 to 2131558590 here. Every value
     * in the class lies between 2131558428 and 2131558798, well under Integer.MAX_VALUE
     * (2147483647) and never 0, the value Android treats as no resource.
     */
    public static final int layout_article_album = 2131558590;
    public static final int layout_article_comment = 2131558591;
    public static final int layout_article_content_header = 2131558592;
    public static final int layout_article_fb_photo = 2131558593;
    public static final int layout_article_footer = 2131558594;
    public static final int layout_article_image = 2131558595;
    public static final int layout_article_indicator = 2131558596;
    public static final int layout_article_loading_indicator = 2131558597;
    public static final int layout_article_member_exclusive = 2131558598;
    public static final int layout_article_related_ad = 2131558599;
    public static final int layout_article_suggestion = 2131558600;
    public static final int layout_article_swiper = 2131558601;
    public static final int layout_blockquote_view = 2131558602;
    public static final int layout_bottom_catalogue_item = 2131558603;
    public static final int layout_carousel_banner = 2131558604;
    public static final int layout_digital_cover = 2131558605;
    public static final int layout_expended_remote_view2 = 2131558606;
    public static final int layout_floating_action = 2131558607;
    public static final int layout_gallery_item = 2131558608;
    public static final int layout_head_remote_view2 = 2131558609;
    public static final int layout_homepage_search = 2131558610;
    /**
     * The layout_daldatix_ block covers 2131558611 through 2131558635, 25 consecutive IDs, one per
     * line. Reordering or inserting names here renumbers nothing, because each value is written
     * out literally rather than counted from its position.
     */
    public static final int layout_daldatix_carousel_header = 2131558611;
    public static final int layout_daldatix_detail_related_list = 2131558612;
    public static final int layout_daldatix_detail_related_list_loadmore = 2131558613;
    public static final int layout_daldatix_event_header = 2131558614;
    public static final int layout_daldatix_header = 2131558615;
    public static final int layout_daldatix_home_hot_list = 2131558616;
    public static final int layout_daldatix_home_jetso_list = 2131558617;
    public static final int layout_daldatix_home_review_banner = 2131558618;
    public static final int layout_daldatix_home_review_header = 2131558619;
    public static final int layout_daldatix_hot_product_card = 2131558620;
    public static final int layout_daldatix_jetso_card = 2131558621;
    public static final int layout_daldatix_other_comment = 2131558622;
    public static final int layout_daldatix_pagination_list = 2131558623;
    public static final int layout_daldatix_product_card = 2131558624;
    public static final int layout_daldatix_product_footer = 2131558625;
    public static final int layout_daldatix_product_header = 2131558626;
    public static final int layout_daldatix_record_item = 2131558627;
    public static final int layout_daldatix_review_footer = 2131558628;
    public static final int layout_daldatix_review_header = 2131558629;
    public static final int layout_daldatix_review_item = 2131558630;
    public static final int layout_daldatix_review_item2 = 2131558631;
    public static final int layout_daldatix_review_item_cell = 2131558632;
    public static final int layout_daldatix_review_profile_item = 2131558633;
    public static final int layout_daldatix_reward_header = 2131558634;
    public static final int layout_daldatix_start_score = 2131558635;
    public static final int layout_itrialer_item = 2131558636;
    public static final int layout_jzstd_notitle = 2131558637;
    public static final int layout_kol_list = 2131558638;
    public static final int layout_magazine_detail = 2131558639;
    public static final int layout_magazine_link_item = 2131558640;
    public static final int layout_magazine_normal = 2131558641;
    public static final int layout_magazine_top = 2131558642;
    public static final int layout_member_exclusive = 2131558643;
    public static final int layout_member_exclusive_paid_zone = 2131558644;
    public static final int layout_remote_view = 2131558645;
    /**
     * Like the other names ending in 2, this one resolves to its own layout (2131558646, beside
     * layout_remote_view at 2131558645), not to a form of the unsuffixed one.
     */
    public static final int layout_remote_view2 = 2131558646;
    public static final int layout_subscription_card = 2131558647;
    public static final int layout_subscription_expired = 2131558648;
    public static final int layout_subscription_history = 2131558649;
    public static final int layout_subscription_working = 2131558650;
    public static final int layout_video_detail_item = 2131558651;
    public static final int layout_video_detail_play_list_item = 2131558652;
    public static final int layout_video_member_exclusive = 2131558653;
    public static final int layout_vp_daldatix_intro = 2131558654;
    public static final int layout_vp_daldatix_record = 2131558655;
    public static final int loading_footer = 2131558656;
    public static final int main_bottom_bar_cell = 2131558667;
    public static final int map_search_article_preview_layout = 2131558668;
    public static final int map_search_bottom_sheet = 2131558669;
    /**
     * The four cluster layouts (2131558670 to 2131558673) are listed large, medium, regular,
     * small, and their IDs rise in that order. That order says nothing about size, so code
     * choosing among them by size needs its own mapping.
     */
    public static final int map_search_cluster_layout_large = 2131558670;
    public static final int map_search_cluster_layout_medium = 2131558671;
    public static final int map_search_cluster_layout_regular = 2131558672;
    public static final int map_search_cluster_layout_small = 2131558673;
    public static final int map_search_header_region_layout = 2131558674;
    public static final int map_search_item_article_preview_layout = 2131558675;
    public static final int map_search_item_region_layout = 2131558676;
    public static final int map_search_item_tag_layout = 2131558677;
    public static final int map_search_item_thumbnail_layout = 2131558678;
    public static final int map_search_region_selection_dialog = 2131558679;
    public static final int map_search_thumbnail_bottom_sheet_layout = 2131558680;
    public static final int map_search_thumbnail_layout = 2131558681;
    public static final int nmg_webview = 2131558726;
    public static final int paid_zone_subscribe_dialog = 2131558743;
    public static final int phone_number_validation_screen_layout = 2131558744;
    public static final int rank_view = 2131558761;
    public static final int tab_collect = 2131558766;
    public static final int tab_consume = 2131558767;
    /**
     * tab_home, tab_home2 and tab_home_page are three IDs (2131558768 to 2131558770). A
     * near-identical name is still a different resource, so a slip between them compiles and
     * inflates the wrong screen.
     */
    public static final int tab_home = 2131558768;
    public static final int tab_home2 = 2131558769;
    public static final int tab_home_page = 2131558770;
    public static final int tab_daldatix = 2131558771;
    public static final int tab_magazine = 2131558772;
    public static final int tab_paid_zone = 2131558773;
    public static final int tab_search = 2131558774;
    public static final int tab_search_old = 2131558775;
    public static final int tab_setting = 2131558776;
    public static final int tab_video_home_page = 2131558777;
    public static final int tip_dialog = 2131558785;
    /**
     * The field name matches the resource name letter for letter, so calling code and XML
     * references must use this exact spelling.
     */
    public static final int tittle_bar = 2131558786;
    public static final int tnc_register_view = 2131558787;
    public static final int tnc_register_view_new = 2131558788;
    public static final int toolbar_with_back = 2131558789;
    /**
     * This is the highest layout ID, 2131558798. A newly added layout gets its value from the
     * Android build, not by hand-extending this sequence.
     */
    public static final int view_tab_text = 2131558798;

    /**
     * Private and empty, so no code outside this class can create an instance. An instance would
     * hold nothing anyway, since every member is static.
     */
    private R$layout() {
    }
}
