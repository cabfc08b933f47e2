/*
 * Maps each string resource name to its int ID. The text itself lives in the packaged resource
 * table and is fetched by ID, for example through Context.getString, so every translation of one
 * string shares a single constant. All members are static final ints set from literals, which
 * callers inline at compile time. Values rise down the list from 2131951643 to 2131952166, so no
 * two names share an ID.
 */
package com.tormevia.nmg;

/**
 * Final and holding only static members, so it serves purely as a namespace for string IDs.
 */
public final class R$string {
    public static final int account_deletion_notes = 2131951643;
    /**
     * The ad_unit_id_ entries run unbroken from 2131951644 to 2131951657, 14 IDs for 14 names.
     * Only the index is kept here: the unit text it refers to is read from resources, so that text
     * can change in the resource files without editing this class.
     */
    public static final int ad_unit_id_album_banner = 2131951644;
    public static final int ad_unit_id_album_top_sticky = 2131951645;
    public static final int ad_unit_id_app_open = 2131951646;
    public static final int ad_unit_id_article_sticky = 2131951647;
    public static final int ad_unit_id_home_banner = 2131951648;
    public static final int ad_unit_id_home_sticky = 2131951649;
    public static final int ad_unit_id_inread_banner = 2131951650;
    public static final int ad_unit_id_interstitial = 2131951651;
    /**
     * Spelled interstitial_2 here, while the prebid entry further down is
     * prebid_adunit_interstitial2. Each spelling is its own constant, and neither resolves to the
     * other.
     */
    public static final int ad_unit_id_interstitial_2 = 2131951652;
    public static final int ad_unit_id_list_banner = 2131951653;
    public static final int ad_unit_id_list_sticky = 2131951654;
    public static final int ad_unit_id_news_share_banner = 2131951655;
    public static final int ad_unit_id_related_post_banner = 2131951656;
    public static final int ad_unit_id_search_sticky = 2131951657;
    /**
     * The numbering steps from 2131951657 to 2131951677. String IDs are spread like this
     * throughout, so none should be computed from a neighbour.
     */
    public static final int agree_receiving_promotion = 2131951677;
    public static final int agree_to_the_above_terms_and_conditions = 2131951678;
    public static final int agree_to_the_above_terms_and_conditions_link_text = 2131951679;
    public static final int all = 2131951680;
    public static final int all_regions = 2131951681;
    public static final int app_name = 2131951683;
    public static final int app_name_internal = 2131951684;
    public static final int app_scheme = 2131951685;
    public static final int bookmarks = 2131951687;
    /**
     * Like the facebook_, gcm_ and google_ names below, this constant holds only a resource index.
     * The configured value sits in the resource table and can be changed there without editing
     * this file, as long as the name stays the same.
     */
    public static final int branch_key = 2131951694;
    public static final int collapse = 2131951713;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951714;
    public static final int confirm_right_now = 2131951756;
    public static final int confirm_update = 2131951757;
    public static final int confirmation = 2131951758;
    public static final int content_member_exclusive = 2131951759;
    public static final int coupon_code_copied = 2131951762;
    public static final int default_web_client_id = 2131951765;
    public static final int email_dont_match_notice = 2131951769;
    public static final int empty_string = 2131951770;
    /**
     * The long name is the resource name word for word. Renaming the resource changes this field's
     * name, and every reference must follow or the build fails.
     */
    public static final int enter_the_6_digit_verification_code_provided_by_the = 2131951771;
    public static final int expend = 2131951829;
    public static final int facebook_app_id = 2131951833;
    public static final int facebook_client_token = 2131951834;
    public static final int fb_login_protocol_scheme = 2131951838;
    public static final int firebase_database_url = 2131951840;
    public static final int food = 2131951841;
    public static final int force_update_btn_text = 2131951842;
    public static final int forgot_password = 2131951843;
    public static final int free_trial_magazine = 2131951844;
    public static final int from = 2131951845;
    public static final int gcm_defaultSenderId = 2131951846;
    public static final int get_subscription_plans_error = 2131951847;
    public static final int go_to_open_device_push_settings = 2131951848;
    public static final int go_to_open_push_settings = 2131951849;
    /**
     * The seven google_ names from google_ad_manager_app_id to google_storage_bucket occupy
     * 2131951850 to 2131951856; being adjacent gives them no shared meaning at runtime.
     */
    public static final int google_ad_manager_app_id = 2131951850;
    public static final int google_api_key = 2131951851;
    public static final int google_app_id = 2131951852;
    public static final int google_app_token = 2131951853;
    public static final int google_crash_reporting_api_key = 2131951854;
    public static final int google_play_url = 2131951855;
    public static final int google_storage_bucket = 2131951856;
    /**
     * had_subscribe at 2131951860 follows google_storage_bucket at 2131951856, a step of 4. The
     * numbering can't be used to tell whether two strings belong together.
     */
    public static final int had_subscribe = 2131951860;
    public static final int html_tip_agreement = 2131951862;
    public static final int html_tip_agreement_new = 2131951863;
    public static final int input_can_not_be_empty = 2131951867;
    public static final int join_voting_event_dialog_btn = 2131951869;
    public static final int join_voting_event_dialog_content = 2131951870;
    public static final int keeps_you_up_to_date_with_the_latest_travel_information = 2131951871;
    public static final int label_author_article_detail_page = 2131951872;
    public static final int label_entered_mail_com = 2131951873;
    public static final int label_previous_email = 2131951874;
    public static final int label_suggested_search = 2131951875;
    public static final int labels_login_or_register = 2131951876;
    public static final int login_and_register = 2131951887;
    public static final int login_main_screen_email_cannot_be_empty = 2131951888;
    public static final int login_member = 2131951889;
    public static final int login_or_register_now = 2131951890;
    public static final int login_with_email_and_password = 2131951891;
    public static final int login_with_email_verification = 2131951892;
    public static final int map = 2131951904;
    public static final int map_search_title = 2131951905;
    public static final int near_good_place = 2131951988;
    /**
     * tips1 and tips2 are adjacent (2131951989, 2131951990), but IDs are assigned by the Android
     * build, not by any arithmetic rule. Adding 1 to one ID to reach the other is not something
     * code should rely on.
     */
    public static final int news_detail_subscribe_login_tips1 = 2131951989;
    public static final int news_detail_subscribe_login_tips2 = 2131951990;
    public static final int news_detail_subscribe_title = 2131951991;
    public static final int news_detail_subscribe_video_tips = 2131951992;
    public static final int news_share_title = 2131951993;
    public static final int not_connected_to_the_network = 2131951995;
    public static final int notification_list_title = 2131951998;
    public static final int or = 2131952010;
    public static final int paid_zone_article_list_title = 2131952011;
    public static final int paid_zone_article_more = 2131952012;
    public static final int paid_zone_article_title = 2131952013;
    public static final int paid_zone_author_title = 2131952014;
    public static final int paid_zone_magazine_more = 2131952015;
    public static final int paid_zone_magazine_new_phase = 2131952016;
    public static final int paid_zone_magazine_title = 2131952017;
    public static final int paid_zone_question_text = 2131952018;
    public static final int paid_zone_subscribe_sub_title = 2131952019;
    /**
     * paid_zone_subscribe_tips_1 to tips_6 take 2131952020 to 2131952025. Code that shows them in
     * sequence should list the six constants explicitly rather than counting up from the first ID.
     */
    public static final int paid_zone_subscribe_tips_1 = 2131952020;
    public static final int paid_zone_subscribe_tips_2 = 2131952021;
    public static final int paid_zone_subscribe_tips_3 = 2131952022;
    public static final int paid_zone_subscribe_tips_4 = 2131952023;
    public static final int paid_zone_subscribe_tips_5 = 2131952024;
    public static final int paid_zone_subscribe_tips_6 = 2131952025;
    public static final int paid_zone_subscribe_title = 2131952026;
    public static final int paid_zone_video_more = 2131952027;
    public static final int paid_zone_video_title = 2131952028;
    public static final int password_reset_email_sent = 2131952029;
    public static final int please_enter_6_digit_verification_code = 2131952036;
    public static final int please_make_sure_the_email_address_is_correct = 2131952037;
    public static final int please_make_sure_the_email_address_is_entered_correctly = 2131952038;
    public static final int please_make_sure_the_information_is_entered_correctly = 2131952039;
    public static final int please_make_sure_the_mobile_number_is_entered_correctly = 2131952040;
    public static final int please_tick_to_read_the_personal_privacy_policy = 2131952041;
    public static final int please_use_the_new_email_address_for_future_logins = 2131952042;
    public static final int popular_articles = 2131952043;
    public static final int popular_searches = 2131952044;
    /**
     * The 12 prebid_adunit_ names (2131952045 to 2131952056) don't pair one for one with the 14
     * ad_unit_id_ names: listing_ here against list_ there, and no news_share entry. A name for
     * one can't be built by swapping the prefix of the other.
     */
    public static final int prebid_adunit_album_banner = 2131952045;
    public static final int prebid_adunit_album_sticky = 2131952046;
    public static final int prebid_adunit_app_open = 2131952047;
    public static final int prebid_adunit_article_sticky = 2131952048;
    public static final int prebid_adunit_home_banner = 2131952049;
    public static final int prebid_adunit_home_sticky = 2131952050;
    public static final int prebid_adunit_inread_banner = 2131952051;
    public static final int prebid_adunit_interstitial2 = 2131952052;
    public static final int prebid_adunit_listing_banner = 2131952053;
    public static final int prebid_adunit_listing_sticky = 2131952054;
    public static final int prebid_adunit_related_post_banner = 2131952055;
    public static final int prebid_adunit_search_sticky = 2131952056;
    public static final int prebid_wrapper_id = 2131952057;
    public static final int privacy_link = 2131952059;
    public static final int privacy_policy_link = 2131952060;
    public static final int project_id = 2131952061;
    public static final int push_notifications_not_staged = 2131952062;
    public static final int read_detail = 2131952065;
    public static final int reg_button_title = 2131952066;
    public static final int reg_marketing_agreement = 2131952067;
    public static final int reg_marketing_agreement_new = 2131952068;
    /**
     * The _0s variant (2131952071) is a separate string from this one (2131952070). Plain string
     * resources aren't chosen by count, so choosing between the two is up to the caller.
     */
    public static final int resend_code_in_seconds_format = 2131952070;
    public static final int resend_code_in_seconds_format_0s = 2131952071;
    public static final int resend_email = 2131952072;
    public static final int resend_verification_email = 2131952073;
    public static final int resend_verification_sms = 2131952074;
    public static final int reset_password = 2131952075;
    public static final int share_to = 2131952085;
    public static final int sign_in_now = 2131952086;
    public static final int six_digit_verification_code = 2131952087;
    public static final int skip = 2131952088;
    public static final int skip_temporarily = 2131952089;
    public static final int submit = 2131952111;
    public static final int subscribe_now = 2131952112;
    public static final int subscription_plan_terms = 2131952113;
    public static final int suggest_enable_push_notification = 2131952114;
    /**
     * This is a string ID, not a layout: tab_home and the other tab_ constants in R$layout share
     * the prefix but belong to another resource type. Passing this one to an inflater fails at
     * runtime, not at compile time.
     */
    public static final int tab_tv = 2131952118;
    public static final int text_hint_email_address = 2131952130;
    public static final int text_hint_email_address_mobile_number = 2131952131;
    public static final int text_hint_email_address_not_focused = 2131952132;
    public static final int text_return = 2131952134;
    public static final int title_member_exclusive = 2131952138;
    public static final int title_video_member_exclusive = 2131952139;
    public static final int tnc_link = 2131952140;
    public static final int travel = 2131952143;
    public static final int update_account = 2131952152;
    public static final int update_to = 2131952153;
    public static final int verification_code = 2131952156;
    public static final int verification_email_has_been_sent_to_your_email_address = 2131952157;
    public static final int verification_has_been_resent = 2131952158;
    public static final int verification_sms_sent_to_format = 2131952159;
    public static final int verify_account = 2131952160;
    public static final int verify_email = 2131952161;
    public static final int video_page_title = 2131952163;
    public static final int vote = 2131952164;
    public static final int voted = 2131952165;
    /**
     * This is the highest string ID, 2131952166, closing the run of three vote-related names that
     * starts at 2131952164.
     */
    public static final int voted_failed = 2131952166;

    /**
     * Private and empty, so no instance can be created; the class only groups constants.
     */
    private R$string() {
    }
}
