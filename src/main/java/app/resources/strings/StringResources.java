/*
 * Maps each string name to a fixed int value, grouped by name prefix, and holds no logic or state
 * of its own. Every field is a public static final int with a literal initializer, which makes it
 * a compile-time constant: javac copies the number into each class that reads it, and reading it
 * never runs this class's initialization. Changing a value here therefore reaches a caller only
 * after that caller is recompiled too. Within the listing below, each value is larger than the one
 * on the line above it, so no two names share a value.
 */
package app.resources.strings;

/**
 * Being final, the class cannot be subclassed. It declares only fields, so callers read it
 * statically as StringResources.name and never need an instance.
 */
public final class StringResources {
    /**
     * These 27 constants, from here down to abc_toolbar_collapse_description, take consecutive
     * values 2131755010 through 2131755036. Each is one more than the line above. For example,
     * abc_action_mode_done is 2131755010 + 3 = 2131755013.
     */
    public static final int abc_action_bar_home_description = 2131755010;
    public static final int abc_action_bar_up_description = 2131755011;
    public static final int abc_action_menu_overflow_description = 2131755012;
    public static final int abc_action_mode_done = 2131755013;
    public static final int abc_activity_chooser_view_see_all = 2131755014;
    public static final int abc_activitychooserview_choose_application = 2131755015;
    public static final int abc_capital_off = 2131755016;
    public static final int abc_capital_on = 2131755017;
    public static final int abc_menu_alt_shortcut_label = 2131755018;
    public static final int abc_menu_ctrl_shortcut_label = 2131755019;
    public static final int abc_menu_delete_shortcut_label = 2131755020;
    public static final int abc_menu_enter_shortcut_label = 2131755021;
    public static final int abc_menu_function_shortcut_label = 2131755022;
    public static final int abc_menu_meta_shortcut_label = 2131755023;
    public static final int abc_menu_shift_shortcut_label = 2131755024;
    public static final int abc_menu_space_shortcut_label = 2131755025;
    public static final int abc_menu_sym_shortcut_label = 2131755026;
    /**
     * The values run without a gap into the search and share names below, so inserting a name in
     * this block needs a value that no other field already uses. Because these are constants, two
     * equal values used as case labels in one switch would fail to compile.
     */
    public static final int abc_prepend_shortcut_label = 2131755027;
    public static final int abc_search_hint = 2131755028;
    public static final int abc_searchview_description_clear = 2131755029;
    public static final int abc_searchview_description_query = 2131755030;
    public static final int abc_searchview_description_search = 2131755031;
    public static final int abc_searchview_description_submit = 2131755032;
    public static final int abc_searchview_description_voice = 2131755033;
    public static final int abc_shareactionprovider_share_with = 2131755034;
    public static final int abc_shareactionprovider_share_with_application = 2131755035;
    public static final int abc_toolbar_collapse_description = 2131755036;
    /**
     * The sequence jumps here from 2131755036 to 2131755060, a step of 24. Values only rise
     * through the file, but they are not always consecutive.
     */
    public static final int appbar_scrolling_view_behavior = 2131755060;
    /**
     * This single constant sits between two gaps: it is 56 above appbar_scrolling_view_behavior
     * and 144 below gmts_ad_format_load_success_title.
     */
    public static final int common_google_play_services_unknown_issue = 2131755116;
    /**
     * The gmts_ block covers 112 names through gmts_yield_partner_not_tested_message, with
     * consecutive values 2131755260 through 2131755371. A field's value is 2131755260 plus its
     * position from here. For example, gmts_error_internal_error is the 24th entry, at offset 23,
     * giving 2131755283.
     */
    public static final int gmts_ad_format_load_success_title = 2131755260;
    public static final int gmts_ad_load = 2131755261;
    public static final int gmts_ad_load_in_progress_title = 2131755262;
    public static final int gmts_ad_source_custom_event_title_format = 2131755263;
    public static final int gmts_ad_unit_details_title = 2131755264;
    public static final int gmts_ad_unit_format_label_format = 2131755265;
    public static final int gmts_ad_unit_id = 2131755266;
    public static final int gmts_ad_units = 2131755267;
    public static final int gmts_adapter = 2131755268;
    public static final int gmts_adapter_initialization_status = 2131755269;
    public static final int gmts_button_agree = 2131755270;
    public static final int gmts_button_cancel = 2131755271;
    public static final int gmts_button_load_ad = 2131755272;
    public static final int gmts_button_load_ads = 2131755273;
    public static final int gmts_button_ok = 2131755274;
    public static final int gmts_button_show_ad = 2131755275;
    public static final int gmts_button_try_again = 2131755276;
    public static final int gmts_compatible_with_format_ads = 2131755277;
    public static final int gmts_custom_event = 2131755278;
    public static final int gmts_disclaimer_confirmation = 2131755279;
    public static final int gmts_disclaimer_link_text = 2131755280;
    public static final int gmts_disclaimer_text = 2131755281;
    public static final int gmts_disclaimer_title = 2131755282;
    /**
     * The gmts_error_ constants are plain ints like the rest. Code choosing among them by value
     * can use them directly as switch case labels, because each is a constant expression.
     */
    public static final int gmts_error_internal_error = 2131755283;
    public static final int gmts_error_invalid_request = 2131755284;
    public static final int gmts_error_missing_components_message = 2131755285;
    public static final int gmts_error_missing_components_title = 2131755286;
    public static final int gmts_error_network_error = 2131755287;
    public static final int gmts_error_no_fill_message = 2131755288;
    public static final int gmts_error_no_fill_title = 2131755289;
    public static final int gmts_error_unsupported_ad_load_format = 2131755290;
    public static final int gmts_error_yield_partner_no_fill_message = 2131755291;
    public static final int gmts_error_yield_partner_no_fill_title = 2131755292;
    public static final int gmts_failing_ad_units = 2131755293;
    public static final int gmts_format = 2131755294;
    public static final int gmts_format_banner = 2131755295;
    public static final int gmts_format_banner_interstitial = 2131755296;
    public static final int gmts_format_interstitial = 2131755297;
    public static final int gmts_format_native = 2131755298;
    public static final int gmts_format_rewarded = 2131755299;
    public static final int gmts_found = 2131755300;
    public static final int gmts_info_label = 2131755301;
    public static final int gmts_link_text_learn_more = 2131755302;
    public static final int gmts_loading_ads_message = 2131755303;
    public static final int gmts_loading_ads_title = 2131755304;
    public static final int gmts_log_text_app_id_missing = 2131755305;
    public static final int gmts_log_text_device_not_registered = 2131755306;
    public static final int gmts_manifest = 2131755307;
    public static final int gmts_mapped_ad_unit_details_title = 2131755308;
    public static final int gmts_mapped_ad_units = 2131755309;
    public static final int gmts_native_advertiser = 2131755310;
    public static final int gmts_native_body = 2131755311;
    public static final int gmts_native_contains_video_false = 2131755312;
    public static final int gmts_native_contains_video_true = 2131755313;
    public static final int gmts_native_cta = 2131755314;
    public static final int gmts_native_headline = 2131755315;
    public static final int gmts_native_icon = 2131755316;
    public static final int gmts_native_image = 2131755317;
    public static final int gmts_native_price = 2131755318;
    public static final int gmts_native_star_rating = 2131755319;
    public static final int gmts_native_store = 2131755320;
    public static final int gmts_no_ad_units_found = 2131755321;
    public static final int gmts_no_yield_groups_found = 2131755322;
    public static final int gmts_no_yield_partners_found = 2131755323;
    public static final int gmts_not_found = 2131755324;
    public static final int gmts_not_tested_label = 2131755325;
    public static final int gmts_not_tested_message = 2131755326;
    public static final int gmts_not_tested_title = 2131755327;
    public static final int gmts_num_ads_selected = 2131755328;
    /**
     * Callers must use this name exactly as spelled here, because any other spelling does not
     * resolve to a field and fails at compile time.
     */
    public static final int gmts_open_bidding_load_error_inititialization_format = 2131755329;
    public static final int gmts_open_bidding_load_error_test_device_format = 2131755330;
    public static final int gmts_open_bidding_partner = 2131755331;
    public static final int gmts_open_bidding_partner_format = 2131755332;
    public static final int gmts_open_bidding_partners = 2131755333;
    public static final int gmts_parameter_label = 2131755334;
    public static final int gmts_placeholder_search_ad_source = 2131755335;
    public static final int gmts_placeholder_search_ad_units = 2131755336;
    public static final int gmts_placeholder_search_yield_groups = 2131755337;
    public static final int gmts_placeholder_search_yield_partner = 2131755338;
    public static final int gmts_register_device_button = 2131755339;
    public static final int gmts_register_device_detail = 2131755340;
    public static final int gmts_register_device_dismiss = 2131755341;
    public static final int gmts_register_device_title = 2131755342;
    public static final int gmts_retrieved_assets = 2131755343;
    public static final int gmts_sdk = 2131755344;
    public static final int gmts_search_title = 2131755345;
    /**
     * The gmts_section_ names continue the same step of one, from 2131755346 for
     * gmts_section_ad_load to 2131755359 for gmts_section_yield_partner_configuration, which is 14
     * values.
     */
    public static final int gmts_section_ad_load = 2131755346;
    public static final int gmts_section_ad_source_configuration = 2131755347;
    public static final int gmts_section_ad_unit_info = 2131755348;
    public static final int gmts_section_configuration_errors = 2131755349;
    public static final int gmts_section_implementation = 2131755350;
    public static final int gmts_section_mapped_ad_unit_info = 2131755351;
    public static final int gmts_section_missing_components = 2131755352;
    public static final int gmts_section_open_bidding_ad_sources = 2131755353;
    public static final int gmts_section_open_bidding_yield_partners = 2131755354;
    public static final int gmts_section_waterfall_ad_sources = 2131755355;
    public static final int gmts_section_waterfall_ad_yield_partners = 2131755356;
    public static final int gmts_section_working = 2131755357;
    public static final int gmts_section_yield_group_info = 2131755358;
    public static final int gmts_section_yield_partner_configuration = 2131755359;
    public static final int gmts_status_not_ready = 2131755360;
    public static final int gmts_status_ready = 2131755361;
    public static final int gmts_subtitle_open_bidding_ad_source = 2131755362;
    public static final int gmts_subtitle_waterfall_ad_source = 2131755363;
    public static final int gmts_used_by = 2131755364;
    public static final int gmts_version_string_format = 2131755365;
    public static final int gmts_working_ad_units = 2131755366;
    /**
     * The capital ID in gmts_yield_groupID still lists before gmts_yield_group_details_title: by
     * character code, 'I' comes before '_'. Its value, 2131755367, is one below that next field's.
     */
    public static final int gmts_yield_groupID = 2131755367;
    public static final int gmts_yield_group_details_title = 2131755368;
    public static final int gmts_yield_group_format_label_format = 2131755369;
    public static final int gmts_yield_groups = 2131755370;
    public static final int gmts_yield_partner_not_tested_message = 2131755371;
    /**
     * After the gmts_ block ends at 2131755371, this value jumps by 26 to 2131755397.
     */
    public static final int item_view_role_description = 2131755397;
    /**
     * The mtrl_ values skip one number: 2131755434 here, then 2131755436 and 2131755437 on the
     * next two lines. No field in this class holds 2131755435.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755434;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755436;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755437;
    /**
     * The seven offline_ constants run consecutively from 2131755483 to 2131755489. For example,
     * offline_opt_in_title is 2131755483 + 6.
     */
    public static final int offline_notification_text = 2131755483;
    public static final int offline_notification_title = 2131755484;
    public static final int offline_opt_in_confirm = 2131755485;
    public static final int offline_opt_in_confirmation = 2131755486;
    public static final int offline_opt_in_decline = 2131755487;
    public static final int offline_opt_in_message = 2131755488;
    public static final int offline_opt_in_title = 2131755489;
    /**
     * s1 through s7 take consecutive values 2131755512 to 2131755518, so sN equals 2131755511 + N.
     * For example, s4 is 2131755515.
     */
    public static final int s1 = 2131755512;
    public static final int s2 = 2131755513;
    public static final int s3 = 2131755514;
    public static final int s4 = 2131755515;
    public static final int s5 = 2131755516;
    public static final int s6 = 2131755517;
    public static final int s7 = 2131755518;
    /**
     * The step from s7 is 6, to 2131755524, and the next constant adds 12 more.
     */
    public static final int search_menu_title = 2131755524;
    /**
     * At 2131755536, this is the largest value in the class. Any field added after it must use a
     * higher value to keep the values rising through the file.
     */
    public static final int status_bar_notification_info_overflow = 2131755536;
}
