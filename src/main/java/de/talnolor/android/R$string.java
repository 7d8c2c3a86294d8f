/*
 * Maps each string resource name to a fixed int ID that platform lookups such as
 * Resources.getString(int) or Context.getString(int) take to fetch the localized text. There are
 * no methods and no mutable state; the class is only a table of constants read by code elsewhere.
 * Every value shares the high bytes 0x7f10 and only the low 16 bits change. Running down the
 * table, that low part grows by exactly one per constant, from 0x0000 to 0x07e9. The names run in
 * plain character-code order, so the value of any constant depends on where its name falls in that
 * order.
 */
package de.talnolor.android;

/**
 * Holds 2026 constants, 0x7f100000 through 0x7f1007e9, and nothing else. Each is static final and
 * set from a constant expression, so Java copies the value into every class that reads it at
 * compile time and allows it as a switch case label. A class compiled against an older copy of
 * this table therefore keeps the old numbers until it is recompiled. In the platform's resource ID
 * layout the top byte 0x7f marks the app's own package, the next byte 0x10 is the type index, and
 * the low 16 bits are the entry index. None of the values is 0, so 0 can serve as a "no resource"
 * marker beside them.
 */
public final class R$string {
    /**
     * Entry index 0, the lowest value here (0x7f100000 & 0xFFFF = 0). Names in capitals come first
     * because uppercase letters (0x41 to 0x5A) have lower character codes than lowercase ones. 'F'
     * is 0x46 and 'a' is 0x61, so these three names sort ahead of every lowercase name.
     */
    public static final int FLOWLAYOUT_LICENSE = 0x7f100000;
    /**
     * Value 0x7f100001, one above the previous constant. 'G' (0x47) sorts after 'F' and before
     * 'V', which fixes this name in the middle of the three capitalised names.
     */
    public static final int GSON_LICENSE = 0x7f100001;
    /**
     * Entry 2 is the last capitalised name. The next constant starts the lowercase names at entry
     * 3.
     */
    public static final int VIEWPAGERINDICATOR_LICENSE = 0x7f100002;
    /**
     * Starts the 31 constants with the abc_ prefix, which run from 0x7f100003 to 0x7f100021
     * (entries 3 to 33). Worked split of this value: 0x7f100003 >>> 24 = 0x7f, (0x7f100003 >> 16)
     * & 0xFF = 0x10, and 0x7f100003 & 0xFFFF = 3.
     */
    public static final int abc_action_bar_home_description = 0x7f100003;
    /**
     * The name extends the previous one, and a name always sorts right after the shorter name it
     * starts with when nothing else shares that start. That is why this value is exactly one more,
     * 0x7f100004.
     */
    public static final int abc_action_bar_home_description_format = 0x7f100004;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f100005;
    public static final int abc_action_bar_up_description = 0x7f100006;
    public static final int abc_action_menu_overflow_description = 0x7f100007;
    /**
     * Entry 8 (0x08). The abc_action_mode_ name sorts after the abc_action_menu_ names because 'o'
     * follows 'e' at the first place where the two differ.
     */
    public static final int abc_action_mode_done = 0x7f100008;
    public static final int abc_activity_chooser_view_see_all = 0x7f100009;
    public static final int abc_activitychooserview_choose_application = 0x7f10000a;
    /**
     * abc_capital_off (0x0b) comes before abc_capital_on (0x0c) because 'f' (0x66) is lower than
     * 'n' (0x6e). The same off-then-on order recurs in several other groups further down.
     */
    public static final int abc_capital_off = 0x7f10000b;
    public static final int abc_capital_on = 0x7f10000c;
    /**
     * The twelve abc_font_family_ constants take entries 0x0d to 0x18 with no other names between
     * them. body_1 and body_2 are adjacent because only their last digit differs.
     */
    public static final int abc_font_family_body_1_material = 0x7f10000d;
    public static final int abc_font_family_body_2_material = 0x7f10000e;
    public static final int abc_font_family_button_material = 0x7f10000f;
    public static final int abc_font_family_caption_material = 0x7f100010;
    /**
     * display_1 to display_4 are 0x7f100011 to 0x7f100014. Within this run, display_n works out to
     * 0x7f100010 + n; for n = 3 that is 0x7f100013.
     */
    public static final int abc_font_family_display_1_material = 0x7f100011;
    public static final int abc_font_family_display_2_material = 0x7f100012;
    public static final int abc_font_family_display_3_material = 0x7f100013;
    public static final int abc_font_family_display_4_material = 0x7f100014;
    public static final int abc_font_family_headline_material = 0x7f100015;
    public static final int abc_font_family_menu_material = 0x7f100016;
    public static final int abc_font_family_subhead_material = 0x7f100017;
    public static final int abc_font_family_title_material = 0x7f100018;
    /**
     * Entry 0x19 = 25. The abc_search and abc_searchview_ names follow the font names because 's'
     * is later than 'f'.
     */
    public static final int abc_search_hint = 0x7f100019;
    /**
     * The five abc_searchview_description_ constants (clear, query, search, submit, voice) take
     * entries 0x1a to 0x1e in alphabetical order of their last word.
     */
    public static final int abc_searchview_description_clear = 0x7f10001a;
    public static final int abc_searchview_description_query = 0x7f10001b;
    public static final int abc_searchview_description_search = 0x7f10001c;
    public static final int abc_searchview_description_submit = 0x7f10001d;
    public static final int abc_searchview_description_voice = 0x7f10001e;
    /**
     * abc_shareactionprovider_share_with (0x1f) sorts before its _application form (0x20) because
     * a name sorts ahead of any longer name that starts with it.
     */
    public static final int abc_shareactionprovider_share_with = 0x7f10001f;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100020;
    /**
     * Entry 33 (0x21) is the last abc_ value. Anything that assumes the abc_ range stops here
     * holds only while no later abc_ name is placed in the table.
     */
    public static final int abc_toolbar_collapse_description = 0x7f100021;
    /**
     * Entry 34. The names move on from abc_ to appbar_ because 'p' is later than 'b' in the second
     * character.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f100022;
    /**
     * The six attrib_text_ constants run from 0x7f100023 to 0x7f100028. The dur_ names come in the
     * order st, w2c, w2d: 's' (0x73) is lower than 'w' (0x77), and after "w2" the letter 'c' is
     * lower than 'd'.
     */
    public static final int attrib_text_az_id = 0x7f100023;
    public static final int attrib_text_distance = 0x7f100024;
    public static final int attrib_text_dur_st = 0x7f100025;
    public static final int attrib_text_dur_w2c = 0x7f100026;
    public static final int attrib_text_dur_w2d = 0x7f100027;
    public static final int attrib_text_walk_default = 0x7f100028;
    /**
     * Entry 0x29 = 41. The next constant, character_counter_pattern, is entry 0x2a = 42.
     */
    public static final int bottom_sheet_behavior = 0x7f100029;
    public static final int character_counter_pattern = 0x7f10002a;
    /**
     * Starts the 17 constants with the common_ prefix, entries 0x2b to 0x3b (43 to 59). The three
     * enable_ names share one stem and are kept together: button, text, title.
     */
    public static final int common_google_play_services_enable_button = 0x7f10002b;
    public static final int common_google_play_services_enable_text = 0x7f10002c;
    public static final int common_google_play_services_enable_title = 0x7f10002d;
    /**
     * The install_ triple (0x2e to 0x30) and the update_ triple (0x34 to 0x36) both keep the
     * button, text, title order that enable_ has, because each set differs only in its last word.
     */
    public static final int common_google_play_services_install_button = 0x7f10002e;
    public static final int common_google_play_services_install_text = 0x7f10002f;
    public static final int common_google_play_services_install_title = 0x7f100030;
    public static final int common_google_play_services_notification_ticker = 0x7f100031;
    public static final int common_google_play_services_unknown_issue = 0x7f100032;
    public static final int common_google_play_services_unsupported_text = 0x7f100033;
    public static final int common_google_play_services_update_button = 0x7f100034;
    public static final int common_google_play_services_update_text = 0x7f100035;
    public static final int common_google_play_services_update_title = 0x7f100036;
    /**
     * updating_text (0x37) follows update_title (0x36) because after "updat" the letter 'e' is
     * lower than 'i'.
     */
    public static final int common_google_play_services_updating_text = 0x7f100037;
    public static final int common_google_play_services_wear_update_text = 0x7f100038;
    /**
     * Entry 0x39. The common_open_ name sorts between the common_google_ names and the
     * common_signin_ names because 'o' lies between 'g' and 's'.
     */
    public static final int common_open_on_phone = 0x7f100039;
    /**
     * common_signin_button_text (0x3a) and its _long form (0x3b) are adjacent because one name is
     * the start of the other.
     */
    public static final int common_signin_button_text = 0x7f10003a;
    public static final int common_signin_button_text_long = 0x7f10003b;
    /**
     * These two emergency_ constants (0x3c, 0x3d) are separate from the haf_emergency_ constants
     * at 0x218 to 0x223. Names that look alike in different groups do not share a value or a
     * range.
     */
    public static final int emergency_title_editscreen_edit = 0x7f10003c;
    public static final int emergency_title_editscreen_new = 0x7f10003d;
    /**
     * Entry 0x3e = 62 is the last value before the haf_ names begin.
     */
    public static final int google_app_id = 0x7f10003e;
    /**
     * Starts the 1955 constants whose names begin with haf_, entries 0x3f (63) to 0x7e1 (2017).
     * They fill most of the table, so nearly any value between 0x7f10003f and 0x7f1007e1 belongs
     * to a haf_ name.
     */
    public static final int haf_accept = 0x7f10003f;
    /**
     * The twelve haf_action_ constants take entries 0x40 to 0x4b. Their suffixes are alphabetical,
     * from clear_input to take_me_home.
     */
    public static final int haf_action_clear_input = 0x7f100040;
    /**
     * haf_action_dial_edit_favorites (0x41) and haf_action_dial_emergency (0x42) are adjacent:
     * after "dial_e" the letter 'd' is lower than 'm'.
     */
    public static final int haf_action_dial_edit_favorites = 0x7f100041;
    public static final int haf_action_dial_emergency = 0x7f100042;
    public static final int haf_action_done = 0x7f100043;
    public static final int haf_action_edit_home_screen = 0x7f100044;
    public static final int haf_action_kids_connection_details = 0x7f100045;
    public static final int haf_action_kids_mobility_map = 0x7f100046;
    public static final int haf_action_location_search = 0x7f100047;
    public static final int haf_action_mark_position = 0x7f100048;
    public static final int haf_action_panoramas = 0x7f100049;
    public static final int haf_action_settings = 0x7f10004a;
    public static final int haf_action_take_me_home = 0x7f10004b;
    /**
     * The section_description (0x4c) and section_title (0x4d) constants are adjacent, and
     * description comes first because 'd' is lower than 't'.
     */
    public static final int haf_active_modules_section_description = 0x7f10004c;
    public static final int haf_active_modules_section_title = 0x7f10004d;
    /**
     * The bare haf_address_access (0x4e) comes before its _ask (0x4f) and _settings_hint (0x50)
     * forms. A shorter name always sorts ahead of the longer names that start with it.
     */
    public static final int haf_address_access = 0x7f10004e;
    public static final int haf_address_access_ask = 0x7f10004f;
    public static final int haf_address_access_settings_hint = 0x7f100050;
    public static final int haf_all_events = 0x7f100051;
    public static final int haf_altitude_meter = 0x7f100052;
    /**
     * The two haf_anti_via_ constants, description (0x53) and title_base (0x54), are adjacent.
     */
    public static final int haf_anti_via_description = 0x7f100053;
    public static final int haf_anti_via_title_base = 0x7f100054;
    /**
     * The haf_app_ names (0x55 to 0x57) sort before haf_appshortcut_disabled (0x58) because '_'
     * (0x5F) is lower than 's' (0x73).
     */
    public static final int haf_app_ask_quit = 0x7f100055;
    public static final int haf_app_name = 0x7f100056;
    public static final int haf_app_name_action = 0x7f100057;
    public static final int haf_appshortcut_disabled = 0x7f100058;
    /**
     * Starts the twenty haf_ar_ constants, entries 0x59 to 0x6c. They sort before the next prefix
     * group because, after "haf_ar", '_' (0x5F) is lower than 'r' (0x72).
     */
    public static final int haf_ar_ask_for_station_update = 0x7f100059;
    /**
     * The capital 'B' inside this name does not affect its place, since the name already differs
     * from its neighbour at an earlier character. Entry 0x5a.
     */
    public static final int haf_ar_btnBack = 0x7f10005a;
    public static final int haf_ar_connection_from_here = 0x7f10005b;
    public static final int haf_ar_entrypoint_instruction = 0x7f10005c;
    public static final int haf_ar_error_title = 0x7f10005d;
    public static final int haf_ar_gps_settings = 0x7f10005e;
    /**
     * The abbreviated and full unit names sit in pairs: haf_ar_meters (0x63) comes before
     * haf_ar_meters_abbr (0x64), and haf_ar_minutes (0x65) before haf_ar_minutes_abbr (0x66).
     * haf_ar_hours_abbr (0x5f) has no bare partner next to it.
     */
    public static final int haf_ar_hours_abbr = 0x7f10005f;
    public static final int haf_ar_lm_title = 0x7f100060;
    public static final int haf_ar_locating = 0x7f100061;
    public static final int haf_ar_location = 0x7f100062;
    public static final int haf_ar_meters = 0x7f100063;
    public static final int haf_ar_meters_abbr = 0x7f100064;
    public static final int haf_ar_minutes = 0x7f100065;
    public static final int haf_ar_minutes_abbr = 0x7f100066;
    /**
     * The three haf_ar_progress_ constants, 0x67 to 0x69, are ordered location, position, then the
     * third name by its letters.
     */
    public static final int haf_ar_progress_location = 0x7f100067;
    public static final int haf_ar_progress_position = 0x7f100068;
    public static final int haf_ar_progress_statons = 0x7f100069;
    public static final int haf_ar_refresh_departures = 0x7f10006a;
    public static final int haf_ar_station_board = 0x7f10006b;
    public static final int haf_ar_stations_instructions = 0x7f10006c;
    /**
     * The next twenty-one constants share one prefix and take entries 0x6d to 0x81. After haf_ar_,
     * the table continues with these longer stems.
     */
    public static final int haf_arriva_contact_chat = 0x7f10006d;
    public static final int haf_arriva_contact_faq = 0x7f10006e;
    public static final int haf_arriva_contact_fb = 0x7f10006f;
    public static final int haf_arriva_contact_feedback = 0x7f100070;
    public static final int haf_arriva_contact_legal = 0x7f100071;
    public static final int haf_arriva_contact_mail = 0x7f100072;
    public static final int haf_arriva_contact_selected_area = 0x7f100073;
    public static final int haf_arriva_contact_twitter = 0x7f100074;
    public static final int haf_arriva_livemap_jouneys_guide = 0x7f100075;
    public static final int haf_arriva_livemap_jouneys_with_rt = 0x7f100076;
    public static final int haf_arriva_livemap_jouneys_with_rt_help = 0x7f100077;
    public static final int haf_arriva_livemap_settings = 0x7f100078;
    public static final int haf_arriva_livemap_settings_show_journeys = 0x7f100079;
    public static final int haf_arriva_livemap_settings_show_stops = 0x7f10007a;
    /**
     * Entry 0x7b. The nearby_ and no_ names follow the livemap_ names because 'n' is later than
     * 'l'.
     */
    public static final int haf_arriva_nearby_bus_map = 0x7f10007b;
    public static final int haf_arriva_no_past_dates = 0x7f10007c;
    public static final int haf_arriva_no_realtime_data = 0x7f10007d;
    public static final int haf_arriva_please_help = 0x7f10007e;
    public static final int haf_arriva_region_not_specified = 0x7f10007f;
    public static final int haf_arriva_tariff_buy_now = 0x7f100080;
    public static final int haf_arriva_version = 0x7f100081;
    /**
     * haf_arrival (0x82), haf_arrival_selector (0x83) and haf_arrival_short (0x84) are in a row:
     * the bare name first, then its longer forms in letter order.
     */
    public static final int haf_arrival = 0x7f100082;
    public static final int haf_arrival_selector = 0x7f100083;
    public static final int haf_arrival_short = 0x7f100084;
    /**
     * haf_arrow_left (0x85) and haf_arrow_right (0x86) are distinct from haf_descr_arrow_left
     * (0x13a) and haf_descr_arrow_right (0x13b). Matching suffixes in different groups are never
     * near each other.
     */
    public static final int haf_arrow_left = 0x7f100085;
    public static final int haf_arrow_right = 0x7f100086;
    public static final int haf_back = 0x7f100087;
    public static final int haf_back_will_end = 0x7f100088;
    public static final int haf_basemap_copyright_notice = 0x7f100089;
    /**
     * Entry 0x8a = 138. The single-word haf_ names are spread through the table by spelling, so
     * related words such as haf_bike and haf_walk (0x7c5) are far apart.
     */
    public static final int haf_bike = 0x7f10008a;
    public static final int haf_button_push_alternatives = 0x7f10008b;
    public static final int haf_button_push_details = 0x7f10008c;
    /**
     * The five haf_calendar_ constants take 0x8d to 0x91.
     */
    public static final int haf_calendar_empty_list = 0x7f10008d;
    public static final int haf_calendar_entry_text = 0x7f10008e;
    public static final int haf_calendar_header_holder_title = 0x7f10008f;
    public static final int haf_calendar_icon_description = 0x7f100090;
    public static final int haf_calendar_no_title = 0x7f100091;
    /**
     * haf_cancel (0x92) falls between the calendar_ and car_ names. "can" sorts after "cal" ('n' >
     * 'l') and before "car" ('n' < 'r').
     */
    public static final int haf_cancel = 0x7f100092;
    public static final int haf_car_mode_fastest = 0x7f100093;
    public static final int haf_car_mode_shortest = 0x7f100094;
    /**
     * The two haf_cd_rt_ constants are 0x95 (alternative) and 0x96 (cancel).
     */
    public static final int haf_cd_rt_alternative = 0x7f100095;
    public static final int haf_cd_rt_cancel = 0x7f100096;
    /**
     * haf_change (0x97) comes before its fourteen haf_change_ forms (0x98 to 0xa5), and those come
     * before haf_changes_ because '_' is lower than 's'.
     */
    public static final int haf_change = 0x7f100097;
    /**
     * The three change_format_ constants are distance (0x98), duration (0x99) and
     * duration_distance (0x9a). The last extends the middle name, so it follows it directly.
     */
    public static final int haf_change_format_distance = 0x7f100098;
    public static final int haf_change_format_duration = 0x7f100099;
    public static final int haf_change_format_duration_distance = 0x7f10009a;
    public static final int haf_change_guaranteed = 0x7f10009b;
    public static final int haf_change_impossible = 0x7f10009c;
    public static final int haf_change_no_info = 0x7f10009d;
    /**
     * The nosot_ set alternates bare and _legend forms: impossible 0x9e and impossible_legend
     * 0x9f, then the bare legend 0xa0, then unlikely 0xa1 and unlikely_legend 0xa2.
     */
    public static final int haf_change_nosot_impossible = 0x7f10009e;
    public static final int haf_change_nosot_impossible_legend = 0x7f10009f;
    public static final int haf_change_nosot_legend = 0x7f1000a0;
    public static final int haf_change_nosot_unlikely = 0x7f1000a1;
    public static final int haf_change_nosot_unlikely_legend = 0x7f1000a2;
    public static final int haf_change_reachable = 0x7f1000a3;
    public static final int haf_change_time_min = 0x7f1000a4;
    public static final int haf_change_unlikely = 0x7f1000a5;
    /**
     * haf_changes_1 to haf_changes_5 are contiguous, so haf_changes_n = 0x7f1000a5 + n for n from
     * 1 to 5. For n = 3 that gives 0x7f1000a8. This holds only while no other name sorts between
     * them.
     */
    public static final int haf_changes_1 = 0x7f1000a6;
    public static final int haf_changes_2 = 0x7f1000a7;
    public static final int haf_changes_3 = 0x7f1000a8;
    public static final int haf_changes_4 = 0x7f1000a9;
    public static final int haf_changes_5 = 0x7f1000aa;
    /**
     * haf_changes_any (0xab) comes after the digit forms because digits (0x30 to 0x39) have lower
     * codes than 'a' (0x61).
     */
    public static final int haf_changes_any = 0x7f1000ab;
    public static final int haf_changes_descr = 0x7f1000ac;
    public static final int haf_changes_direct_only = 0x7f1000ad;
    public static final int haf_changes_short = 0x7f1000ae;
    /**
     * haf_checkin (0xaf) and haf_checkout (0xb0) are adjacent, with 'i' before 'o'.
     */
    public static final int haf_checkin = 0x7f1000af;
    public static final int haf_checkout = 0x7f1000b0;
    /**
     * The five checkout_reminder_ constants take 0xb1 to 0xb5, in the order description,
     * lead_time, notification, off, title.
     */
    public static final int haf_checkout_reminder_description = 0x7f1000b1;
    public static final int haf_checkout_reminder_lead_time = 0x7f1000b2;
    public static final int haf_checkout_reminder_notification = 0x7f1000b3;
    public static final int haf_checkout_reminder_off = 0x7f1000b4;
    public static final int haf_checkout_reminder_title = 0x7f1000b5;
    public static final int haf_cloud_data_read = 0x7f1000b6;
    public static final int haf_cloud_data_write = 0x7f1000b7;
    /**
     * haf_config_language_key (0xb8), key2 (0xb9) and key3 (0xba) are in a row. The bare key comes
     * first because it is the start of the other two.
     */
    public static final int haf_config_language_key = 0x7f1000b8;
    public static final int haf_config_language_key2 = 0x7f1000b9;
    public static final int haf_config_language_key3 = 0x7f1000ba;
    /**
     * The nine haf_conn_ constants take 0xbb to 0xc3. They precede the haf_connection_ constants
     * because '_' is lower than 'e'.
     */
    public static final int haf_conn_address_via_info = 0x7f1000bb;
    public static final int haf_conn_known = 0x7f1000bc;
    public static final int haf_conn_see_details = 0x7f1000bd;
    /**
     * The six sortmode_ constants (0xbe to 0xc3) follow the alphabet (accessibility, comfort,
     * duration, price, time, useable_time), not any ranking of the modes.
     */
    public static final int haf_conn_sortmode_accessibility = 0x7f1000be;
    public static final int haf_conn_sortmode_comfort = 0x7f1000bf;
    public static final int haf_conn_sortmode_duration = 0x7f1000c0;
    public static final int haf_conn_sortmode_price = 0x7f1000c1;
    public static final int haf_conn_sortmode_time = 0x7f1000c2;
    public static final int haf_conn_sortmode_useable_time = 0x7f1000c3;
    /**
     * The four haf_connection_ constants take 0xc4 to 0xc7. subscription_sub (0xc6) and
     * subscription_sub_negative (0xc7) are adjacent because one extends the other.
     */
    public static final int haf_connection_eco = 0x7f1000c4;
    public static final int haf_connection_subscription_disabled = 0x7f1000c5;
    public static final int haf_connection_subscription_sub = 0x7f1000c6;
    public static final int haf_connection_subscription_sub_negative = 0x7f1000c7;
    /**
     * Entry 0xc8 = 200.
     */
    public static final int haf_coord_format = 0x7f1000c8;
    /**
     * The seven haf_core_ constants take 0xc9 to 0xcf. The four version_ names are ordered
     * data_release, kernel, pool, schedule_duration.
     */
    public static final int haf_core_offline_data = 0x7f1000c9;
    public static final int haf_core_plan_dir = 0x7f1000ca;
    public static final int haf_core_plan_missing = 0x7f1000cb;
    public static final int haf_core_version_data_release = 0x7f1000cc;
    public static final int haf_core_version_kernel = 0x7f1000cd;
    public static final int haf_core_version_pool = 0x7f1000ce;
    public static final int haf_core_version_schedule_duration = 0x7f1000cf;
    /**
     * The five currency suffixes are all capitals and sort as CHF < DKK < EUR < GBP < USD, giving
     * 0x7f1000d0 to 0x7f1000d4.
     */
    public static final int haf_currency_CHF = 0x7f1000d0;
    public static final int haf_currency_DKK = 0x7f1000d1;
    public static final int haf_currency_EUR = 0x7f1000d2;
    public static final int haf_currency_GBP = 0x7f1000d3;
    public static final int haf_currency_USD = 0x7f1000d4;
    /**
     * haf_current_modules_section (0xd5) precedes haf_current_position (0xd6) because 'm' is lower
     * than 'p'.
     */
    public static final int haf_current_modules_section = 0x7f1000d5;
    public static final int haf_current_position = 0x7f1000d6;
    /**
     * The thirteen haf_dashboard_ constants take 0xd7 to 0xe3. The very similar
     * haf_dashbord_noconnection (0xe4) comes after them: after "dashbo", 'a' is lower than 'r'.
     */
    public static final int haf_dashboard_countdown = 0x7f1000d7;
    public static final int haf_dashboard_important_information = 0x7f1000d8;
    public static final int haf_dashboard_stop_canceled = 0x7f1000d9;
    /**
     * The nine dashboard_time_ constants take 0xda to 0xe2. The postTimeDate names precede the
     * preTimeDate names because 'o' is lower than 'r'; capital letters inside a name matter only
     * at the first differing character.
     */
    public static final int haf_dashboard_time_postTimeDate_hhmm = 0x7f1000da;
    public static final int haf_dashboard_time_postTimeDate_min = 0x7f1000db;
    public static final int haf_dashboard_time_postTimeDate_time = 0x7f1000dc;
    public static final int haf_dashboard_time_preTimeDate_arrival_after_countdown = 0x7f1000dd;
    public static final int haf_dashboard_time_preTimeDate_arrival_countdown = 0x7f1000de;
    public static final int haf_dashboard_time_preTimeDate_arrival_destination_countdown = 0x7f1000df;
    public static final int haf_dashboard_time_preTimeDate_default = 0x7f1000e0;
    public static final int haf_dashboard_time_preTimeDate_departure_countdown = 0x7f1000e1;
    public static final int haf_dashboard_time_preTimeDate_departure_date = 0x7f1000e2;
    public static final int haf_dashboard_train_canceled = 0x7f1000e3;
    public static final int haf_dashbord_noconnection = 0x7f1000e4;
    /**
     * The ten haf_date_ constants take 0xe5 to 0xee. The format_ variants (0xe5 to 0xea) come
     * before now, today, tomorrow and yesterday.
     */
    public static final int haf_date_format = 0x7f1000e5;
    public static final int haf_date_format_long = 0x7f1000e6;
    public static final int haf_date_format_relative = 0x7f1000e7;
    public static final int haf_date_format_short = 0x7f1000e8;
    public static final int haf_date_format_short_noday = 0x7f1000e9;
    public static final int haf_date_format_xshort = 0x7f1000ea;
    public static final int haf_date_now = 0x7f1000eb;
    public static final int haf_date_today = 0x7f1000ec;
    public static final int haf_date_tomorrow = 0x7f1000ed;
    public static final int haf_date_yesterday = 0x7f1000ee;
    /**
     * haf_datetime_arrdep_format (0xef) follows haf_date_yesterday: after "date", '_' (0x5F) is
     * lower than 't' (0x74).
     */
    public static final int haf_datetime_arrdep_format = 0x7f1000ef;
    public static final int haf_deactivate = 0x7f1000f0;
    /**
     * The three haf_delay_ constants take 0xf1 to 0xf3. format_negative comes before
     * format_positive.
     */
    public static final int haf_delay_circa = 0x7f1000f1;
    public static final int haf_delay_format_negative = 0x7f1000f2;
    public static final int haf_delay_format_positive = 0x7f1000f3;
    /**
     * haf_delete (0xf4) comes first, then delete_history (0xf5), delete_history_confirm (0xf6),
     * delete_history_item (0xf7) and delete_history_item_confirm (0xf8). Each longer name follows
     * the name it starts with.
     */
    public static final int haf_delete = 0x7f1000f4;
    public static final int haf_delete_history = 0x7f1000f5;
    public static final int haf_delete_history_confirm = 0x7f1000f6;
    public static final int haf_delete_history_item = 0x7f1000f7;
    public static final int haf_delete_history_item_confirm = 0x7f1000f8;
    /**
     * haf_departure (0xf9), haf_departure_selector (0xfa) and haf_departure_short (0xfb) repeat
     * the pattern of the arrival trio at 0x82 to 0x84. Each departure value is 0x77 higher than
     * its arrival partner.
     */
    public static final int haf_departure = 0x7f1000f9;
    public static final int haf_departure_selector = 0x7f1000fa;
    public static final int haf_departure_short = 0x7f1000fb;
    /**
     * Starts the sixty haf_deprecated_ constants, entries 0xfc to 0x137.
     */
    public static final int haf_deprecated_ab_caption = 0x7f1000fc;
    public static final int haf_deprecated_aboboarding = 0x7f1000fd;
    public static final int haf_deprecated_active = 0x7f1000fe;
    /**
     * Entry 0xff = 255 is the last value below 0x100. The next constant carries into the next hex
     * digit.
     */
    public static final int haf_deprecated_active_tickets_headline = 0x7f1000ff;
    /**
     * Entry 0x100 = 256. The carry stays inside the low 16 bits, so the 0x10 type byte is
     * unchanged; one type has room for up to 65536 entries before this part would overflow.
     */
    public static final int haf_deprecated_an_caption = 0x7f100100;
    public static final int haf_deprecated_as_start = 0x7f100101;
    public static final int haf_deprecated_as_ziel = 0x7f100102;
    public static final int haf_deprecated_aw_intverb = 0x7f100103;
    public static final int haf_deprecated_aw_moment = 0x7f100104;
    public static final int haf_deprecated_aw_title = 0x7f100105;
    public static final int haf_deprecated_booking_android_market_missing = 0x7f100106;
    /**
     * Entry 0x107. cal_date comes before the cmd_ names because 'a' is lower than 'm'.
     */
    public static final int haf_deprecated_cal_date = 0x7f100107;
    public static final int haf_deprecated_cmd_continue = 0x7f100108;
    public static final int haf_deprecated_cmd_speak = 0x7f100109;
    public static final int haf_deprecated_det_show_map = 0x7f10010a;
    public static final int haf_deprecated_err_not_enough_space = 0x7f10010b;
    public static final int haf_deprecated_future_tickets_headline = 0x7f10010c;
    /**
     * The five gps_ constants inside the deprecated group take 0x10d to 0x111.
     */
    public static final int haf_deprecated_gps_einst_set = 0x7f10010d;
    public static final int haf_deprecated_gps_map_near = 0x7f10010e;
    public static final int haf_deprecated_gps_near_stations = 0x7f10010f;
    public static final int haf_deprecated_gps_not_possible = 0x7f100110;
    public static final int haf_deprecated_gps_proc = 0x7f100111;
    public static final int haf_deprecated_int_datsep = 0x7f100112;
    /**
     * The month names sort by text, not by number: mon1 is 0x113, mon10 to mon12 are 0x114 to
     * 0x116, and mon2 to mon9 are 0x117 to 0x11e. So mon_n = 0x7f100115 + n for n from 2 to 9
     * (mon9 = 0x11e), and mon_n = 0x7f10010a + n for n from 10 to 12 (mon12 = 0x116).
     */
    public static final int haf_deprecated_int_mon1 = 0x7f100113;
    public static final int haf_deprecated_int_mon10 = 0x7f100114;
    public static final int haf_deprecated_int_mon11 = 0x7f100115;
    public static final int haf_deprecated_int_mon12 = 0x7f100116;
    public static final int haf_deprecated_int_mon2 = 0x7f100117;
    public static final int haf_deprecated_int_mon3 = 0x7f100118;
    public static final int haf_deprecated_int_mon4 = 0x7f100119;
    public static final int haf_deprecated_int_mon5 = 0x7f10011a;
    public static final int haf_deprecated_int_mon6 = 0x7f10011b;
    public static final int haf_deprecated_int_mon7 = 0x7f10011c;
    public static final int haf_deprecated_int_mon8 = 0x7f10011d;
    public static final int haf_deprecated_int_mon9 = 0x7f10011e;
    /**
     * we0 to we6 have one digit each, so they stay in numeric order: we_n = 0x7f10011f + n for n
     * from 0 to 6. For n = 4 that gives 0x7f100123.
     */
    public static final int haf_deprecated_int_we0 = 0x7f10011f;
    public static final int haf_deprecated_int_we1 = 0x7f100120;
    public static final int haf_deprecated_int_we2 = 0x7f100121;
    public static final int haf_deprecated_int_we3 = 0x7f100122;
    public static final int haf_deprecated_int_we4 = 0x7f100123;
    public static final int haf_deprecated_int_we5 = 0x7f100124;
    public static final int haf_deprecated_int_we6 = 0x7f100125;
    /**
     * Entry 0x126. int_zeitsep comes after the we names because 'z' is the highest lowercase
     * letter.
     */
    public static final int haf_deprecated_int_zeitsep = 0x7f100126;
    public static final int haf_deprecated_locating_inaccurate = 0x7f100127;
    public static final int haf_deprecated_lv_ask_verify = 0x7f100128;
    public static final int haf_deprecated_lv_err_outputempty = 0x7f100129;
    public static final int haf_deprecated_map_text_map = 0x7f10012a;
    public static final int haf_deprecated_ov_head_ab = 0x7f10012b;
    public static final int haf_deprecated_ov_head_an = 0x7f10012c;
    public static final int haf_deprecated_req_title = 0x7f10012d;
    public static final int haf_deprecated_se_title = 0x7f10012e;
    public static final int haf_deprecated_sl_choosestation = 0x7f10012f;
    public static final int haf_deprecated_sl_input_init_help = 0x7f100130;
    /**
     * time_in_15m (0x131) precedes time_in_1h (0x132) because '5' (0x35) is lower than 'h' (0x68).
     * The order follows the characters, not the length of time.
     */
    public static final int haf_deprecated_time_in_15m = 0x7f100131;
    public static final int haf_deprecated_time_in_1h = 0x7f100132;
    /**
     * The upd_ pair (0x133, 0x134) comes before the update_ pair (0x135, 0x136), since '_' is
     * lower than 'a' after "upd".
     */
    public static final int haf_deprecated_upd_ask_update = 0x7f100133;
    public static final int haf_deprecated_upd_ask_update_update = 0x7f100134;
    public static final int haf_deprecated_update_askmanager = 0x7f100135;
    public static final int haf_deprecated_update_restart = 0x7f100136;
    /**
     * Entry 0x137 = 311 is the last deprecated_ value.
     */
    public static final int haf_deprecated_used = 0x7f100137;
    /**
     * Starts the 192 haf_descr_ constants, entries 0x138 (312) to 0x1f7 (503), the largest group
     * here. The short words arr and dep are far apart (0x138 and 0x162) because other descr_ names
     * sort between them.
     */
    public static final int haf_descr_arr = 0x7f100138;
    public static final int haf_descr_arrival_station = 0x7f100139;
    /**
     * haf_descr_arrow_left (0x13a) and haf_descr_arrow_right (0x13b) keep the left-before-right
     * order of haf_arrow_left and haf_arrow_right, but their values are 0xb5 higher.
     */
    public static final int haf_descr_arrow_left = 0x7f10013a;
    public static final int haf_descr_arrow_right = 0x7f10013b;
    public static final int haf_descr_calendar_entry = 0x7f10013c;
    public static final int haf_descr_close_action = 0x7f10013d;
    /**
     * The twenty-one descr_conn_ constants take 0x13e to 0x152. add_favorite (0x13e) and
     * remove_favorite (0x14d) are fifteen apart because their first letters differ.
     */
    public static final int haf_descr_conn_add_favorite = 0x7f10013e;
    /**
     * arrival_time_block (0x13f) comes before arrival_time_station_block (0x140): after
     * "arrival_time_", 'b' is lower than 's'. start_time_block (0x14e) and
     * start_time_station_block (0x14f) follow the same rule.
     */
    public static final int haf_descr_conn_arrival_time_block = 0x7f10013f;
    public static final int haf_descr_conn_arrival_time_station_block = 0x7f100140;
    public static final int haf_descr_conn_bike_only = 0x7f100141;
    public static final int haf_descr_conn_car_only = 0x7f100142;
    public static final int haf_descr_conn_cluster = 0x7f100143;
    public static final int haf_descr_conn_connection_canceled = 0x7f100144;
    public static final int haf_descr_conn_connection_platform_changed = 0x7f100145;
    public static final int haf_descr_conn_duration_block_begin = 0x7f100146;
    public static final int haf_descr_conn_empty_string = 0x7f100147;
    public static final int haf_descr_conn_loaded = 0x7f100148;
    public static final int haf_descr_conn_loading = 0x7f100149;
    public static final int haf_descr_conn_platform = 0x7f10014a;
    public static final int haf_descr_conn_product_divider = 0x7f10014b;
    public static final int haf_descr_conn_product_prefix = 0x7f10014c;
    public static final int haf_descr_conn_remove_favorite = 0x7f10014d;
    public static final int haf_descr_conn_start_time_block = 0x7f10014e;
    public static final int haf_descr_conn_start_time_station_block = 0x7f10014f;
    public static final int haf_descr_conn_walk_block = 0x7f100150;
    public static final int haf_descr_conn_walk_only = 0x7f100151;
    public static final int haf_descr_conn_walk_start = 0x7f100152;
    /**
     * The three descr_connection_ constants take 0x153 to 0x155. The connectionrequest names that
     * follow come after them because '_' is lower than 'r'.
     */
    public static final int haf_descr_connection_duration = 0x7f100153;
    public static final int haf_descr_connection_from_to = 0x7f100154;
    public static final int haf_descr_connection_number_transfer = 0x7f100155;
    /**
     * connectionrequest_history_item (0x156) precedes the two connectionrequestscreen_ names
     * (0x157, 0x158) because '_' is lower than 's'.
     */
    public static final int haf_descr_connectionrequest_history_item = 0x7f100156;
    public static final int haf_descr_connectionrequestscreen_trip_from = 0x7f100157;
    public static final int haf_descr_connectionrequestscreen_trip_to = 0x7f100158;
    public static final int haf_descr_connectionview_header = 0x7f100159;
    public static final int haf_descr_currpos = 0x7f10015a;
    /**
     * haf_descr_date (0x15b) comes before date_format (0x15c), date_prefix (0x15d) and
     * datetime_arrdep_format (0x15e), the same bare-then-extended order as the top-level date
     * names.
     */
    public static final int haf_descr_date = 0x7f10015b;
    public static final int haf_descr_date_format = 0x7f10015c;
    public static final int haf_descr_date_prefix = 0x7f10015d;
    public static final int haf_descr_datetime_arrdep_format = 0x7f10015e;
    /**
     * delay_negative (0x15f) comes before delay_positive (0x160), which matches the order of
     * haf_delay_format_negative and haf_delay_format_positive at 0xf2 and 0xf3.
     */
    public static final int haf_descr_delay_negative = 0x7f10015f;
    public static final int haf_descr_delay_positive = 0x7f100160;
    public static final int haf_descr_delete_connection = 0x7f100161;
    public static final int haf_descr_dep = 0x7f100162;
    public static final int haf_descr_departure_station = 0x7f100163;
    public static final int haf_descr_details_date = 0x7f100164;
    /**
     * Paired toggles such as details_hide (0x165) and details_show (0x166) always put hide first,
     * because 'h' is lower than 's'. The information_, stops_ and walk_ pairs below follow the
     * same order.
     */
    public static final int haf_descr_details_hide = 0x7f100165;
    public static final int haf_descr_details_show = 0x7f100166;
    /**
     * haf_descr_direction (0x167) comes before direction_delete (0x168) and direction_text
     * (0x169).
     */
    public static final int haf_descr_direction = 0x7f100167;
    public static final int haf_descr_direction_delete = 0x7f100168;
    public static final int haf_descr_direction_text = 0x7f100169;
    /**
     * descr_earlier (0x16a) and descr_later (0x179) are fifteen entries apart; names are not
     * grouped by meaning.
     */
    public static final int haf_descr_earlier = 0x7f10016a;
    public static final int haf_descr_estimated_time = 0x7f10016b;
    /**
     * The three descr_events_ constants, category, date and filter, take 0x16c to 0x16e.
     */
    public static final int haf_descr_events_category = 0x7f10016c;
    public static final int haf_descr_events_date = 0x7f10016d;
    public static final int haf_descr_events_filter = 0x7f10016e;
    public static final int haf_descr_filter_favorites = 0x7f10016f;
    public static final int haf_descr_halt = 0x7f100170;
    public static final int haf_descr_header_suffix = 0x7f100171;
    public static final int haf_descr_home_module_map = 0x7f100172;
    /**
     * The three homescreen_editor_ constants take 0x173 to 0x175. statusicon_active comes before
     * statusicon_inactive because 'a' is lower than 'i'.
     */
    public static final int haf_descr_homescreen_editor_handle = 0x7f100173;
    public static final int haf_descr_homescreen_editor_statusicon_active = 0x7f100174;
    public static final int haf_descr_homescreen_editor_statusicon_inactive = 0x7f100175;
    public static final int haf_descr_in_time = 0x7f100176;
    public static final int haf_descr_information_hide = 0x7f100177;
    public static final int haf_descr_information_show = 0x7f100178;
    public static final int haf_descr_later = 0x7f100179;
    /**
     * loaded_navigation (0x17a) precedes loading_navigation (0x17b): after "load", 'e' is lower
     * than 'i'.
     */
    public static final int haf_descr_loaded_navigation = 0x7f10017a;
    public static final int haf_descr_loading_navigation = 0x7f10017b;
    /**
     * The six descr_location_ constants take 0x17c to 0x181. The input_ trio clear, map, voice
     * takes 0x17e to 0x180.
     */
    public static final int haf_descr_location_arrow = 0x7f10017c;
    public static final int haf_descr_location_history_item = 0x7f10017d;
    public static final int haf_descr_location_input_clear = 0x7f10017e;
    public static final int haf_descr_location_input_map = 0x7f10017f;
    public static final int haf_descr_location_input_voice = 0x7f100180;
    /**
     * The two locationlistadapter_ names (0x181, 0x182) follow the location_ names because '_' is
     * lower than 'l'.
     */
    public static final int haf_descr_locationlistadapter_distance_suffix = 0x7f100181;
    public static final int haf_descr_locationlistadapter_item = 0x7f100182;
    /**
     * The thirty-three descr_map_ constants take 0x183 to 0x1a3, the largest set inside
     * haf_descr_.
     */
    public static final int haf_descr_map_bounding_box = 0x7f100183;
    /**
     * The three map_chooser_ constants take 0x184 to 0x186: augmented_reality, list, map.
     */
    public static final int haf_descr_map_chooser_augmented_reality = 0x7f100184;
    public static final int haf_descr_map_chooser_list = 0x7f100185;
    public static final int haf_descr_map_chooser_map = 0x7f100186;
    public static final int haf_descr_map_close_flyout = 0x7f100187;
    public static final int haf_descr_map_current_position = 0x7f100188;
    public static final int haf_descr_map_flyout_next_stop = 0x7f100189;
    public static final int haf_descr_map_flyout_previous_stop = 0x7f10018a;
    public static final int haf_descr_map_flyout_train_delay = 0x7f10018b;
    public static final int haf_descr_map_journey_details = 0x7f10018c;
    /**
     * journey_off (0x18d) comes before journey_on (0x18e) because 'f' is lower than 'n'. The
     * stationfilter_, pursuit_, selected_exclusive_ and matrix_ pairs are ordered the same way.
     */
    public static final int haf_descr_map_journey_off = 0x7f10018d;
    public static final int haf_descr_map_journey_on = 0x7f10018e;
    public static final int haf_descr_map_list_flyout = 0x7f10018f;
    public static final int haf_descr_map_livemap_flyout_journey = 0x7f100190;
    public static final int haf_descr_map_livemap_stationfilter_off = 0x7f100191;
    public static final int haf_descr_map_livemap_stationfilter_on = 0x7f100192;
    public static final int haf_descr_map_mapmaterial_bottomsheet_suffix = 0x7f100193;
    /**
     * descr_map_mode (0x194) is followed by mode_map (0x195), mode_sat (0x196) and mode_set_north
     * (0x197). sat precedes set because 'a' is lower than 'e'.
     */
    public static final int haf_descr_map_mode = 0x7f100194;
    public static final int haf_descr_map_mode_map = 0x7f100195;
    public static final int haf_descr_map_mode_sat = 0x7f100196;
    public static final int haf_descr_map_mode_set_north = 0x7f100197;
    public static final int haf_descr_map_productlines = 0x7f100198;
    public static final int haf_descr_map_pursuit_off = 0x7f100199;
    public static final int haf_descr_map_pursuit_on = 0x7f10019a;
    public static final int haf_descr_map_reachability_search = 0x7f10019b;
    public static final int haf_descr_map_selected_exclusive_off = 0x7f10019c;
    public static final int haf_descr_map_selected_exclusive_on = 0x7f10019d;
    public static final int haf_descr_map_share = 0x7f10019e;
    public static final int haf_descr_map_show = 0x7f10019f;
    public static final int haf_descr_map_show_departures = 0x7f1001a0;
    /**
     * take_as_destination (0x1a1) precedes take_as_start (0x1a2) because 'd' is lower than 's'.
     */
    public static final int haf_descr_map_take_as_destination = 0x7f1001a1;
    public static final int haf_descr_map_take_as_start = 0x7f1001a2;
    public static final int haf_descr_map_walk_show = 0x7f1001a3;
    public static final int haf_descr_matrix_off = 0x7f1001a4;
    public static final int haf_descr_matrix_on = 0x7f1001a5;
    /**
     * The seven descr_messaging_ constants take 0x1a6 to 0x1ac. short (0x1a9) and short_clickable
     * (0x1aa) are adjacent.
     */
    public static final int haf_descr_messaging_attribute = 0x7f1001a6;
    public static final int haf_descr_messaging_icon = 0x7f1001a7;
    public static final int haf_descr_messaging_long = 0x7f1001a8;
    public static final int haf_descr_messaging_short = 0x7f1001a9;
    public static final int haf_descr_messaging_short_clickable = 0x7f1001aa;
    public static final int haf_descr_messaging_text_icon = 0x7f1001ab;
    public static final int haf_descr_messaging_title = 0x7f1001ac;
    public static final int haf_descr_minimize_map = 0x7f1001ad;
    /**
     * The five nav_prev_ constants take 0x1ae to 0x1b2, then nav_start_filler is 0x1b3. The two
     * navigate_ names (0x1b4, 0x1b5) follow because '_' is lower than 'i' after "nav".
     */
    public static final int haf_descr_nav_prev_exit_block = 0x7f1001ae;
    public static final int haf_descr_nav_prev_prefix_block = 0x7f1001af;
    public static final int haf_descr_nav_prev_product_arrival_block = 0x7f1001b0;
    public static final int haf_descr_nav_prev_product_departure_block = 0x7f1001b1;
    public static final int haf_descr_nav_prev_walk_destination_block = 0x7f1001b2;
    public static final int haf_descr_nav_start_filler = 0x7f1001b3;
    /**
     * one_step_backw (0x1b4) precedes one_step_forw (0x1b5) because 'b' is lower than 'f'.
     */
    public static final int haf_descr_navigate_one_step_backw = 0x7f1001b4;
    public static final int haf_descr_navigate_one_step_forw = 0x7f1001b5;
    public static final int haf_descr_navigation_stop = 0x7f1001b6;
    public static final int haf_descr_nearby = 0x7f1001b7;
    /**
     * The three descr_news_ constants take 0x1b8 to 0x1ba; channel_alarm and channel_description
     * are adjacent.
     */
    public static final int haf_descr_news_channel_alarm = 0x7f1001b8;
    public static final int haf_descr_news_channel_description = 0x7f1001b9;
    public static final int haf_descr_news_subscribed = 0x7f1001ba;
    public static final int haf_descr_next_item = 0x7f1001bb;
    public static final int haf_descr_now = 0x7f1001bc;
    /**
     * one_day_earlier (0x1bd) and one_day_later (0x1be) are adjacent, unlike the bare earlier and
     * later names.
     */
    public static final int haf_descr_one_day_earlier = 0x7f1001bd;
    public static final int haf_descr_one_day_later = 0x7f1001be;
    public static final int haf_descr_oppdir = 0x7f1001bf;
    public static final int haf_descr_options = 0x7f1001c0;
    public static final int haf_descr_options_extended_search_options = 0x7f1001c1;
    public static final int haf_descr_platform = 0x7f1001c2;
    public static final int haf_descr_previous_item = 0x7f1001c3;
    /**
     * The three product_filter_text constants (0x1c4 to 0x1c6) come before the three
     * productfilter_item_ constants (0x1c7 to 0x1c9) because '_' is lower than 'f'.
     */
    public static final int haf_descr_product_filter_text = 0x7f1001c4;
    public static final int haf_descr_product_filter_text_active = 0x7f1001c5;
    public static final int haf_descr_product_filter_text_inactive = 0x7f1001c6;
    public static final int haf_descr_productfilter_item_activated = 0x7f1001c7;
    public static final int haf_descr_productfilter_item_deactivated = 0x7f1001c8;
    public static final int haf_descr_productfilter_item_text = 0x7f1001c9;
    /**
     * The five descr_push_ constants take 0x1ca to 0x1ce. pushdialog_iv (0x1cf) follows because
     * '_' is lower than 'd'.
     */
    public static final int haf_descr_push_connection_alert = 0x7f1001ca;
    public static final int haf_descr_push_messages_available = 0x7f1001cb;
    public static final int haf_descr_push_new_message = 0x7f1001cc;
    public static final int haf_descr_push_new_messages_available = 0x7f1001cd;
    public static final int haf_descr_push_news_channel = 0x7f1001ce;
    public static final int haf_descr_pushdialog_iv = 0x7f1001cf;
    public static final int haf_descr_reachable_to = 0x7f1001d0;
    /**
     * Entry 0x1d1. scheduled_estimated_time is far from estimated_time (0x16b) because the two
     * names start with different letters.
     */
    public static final int haf_descr_scheduled_estimated_time = 0x7f1001d1;
    /**
     * section_prefix_attribute (0x1d2) and section_prefix_block (0x1d3) are adjacent, with 'a'
     * before 'b'.
     */
    public static final int haf_descr_section_prefix_attribute = 0x7f1001d2;
    public static final int haf_descr_section_prefix_block = 0x7f1001d3;
    /**
     * descr_start (0x1d4), start_prefix (0x1d5) and start_station (0x1d6) follow the
     * bare-then-extended pattern. station_prefix (0x1d7) and stationitem (0x1d8) come next because
     * '_' is lower than 'i'.
     */
    public static final int haf_descr_start = 0x7f1001d4;
    public static final int haf_descr_start_prefix = 0x7f1001d5;
    public static final int haf_descr_start_station = 0x7f1001d6;
    public static final int haf_descr_station_prefix = 0x7f1001d7;
    public static final int haf_descr_stationitem = 0x7f1001d8;
    /**
     * The seven descr_stationlist_ constants take 0x1d9 to 0x1df. arrivals (0x1d9) and departures
     * (0x1db) are split by delay (0x1da).
     */
    public static final int haf_descr_stationlist_arrivals = 0x7f1001d9;
    public static final int haf_descr_stationlist_delay = 0x7f1001da;
    public static final int haf_descr_stationlist_departures = 0x7f1001db;
    public static final int haf_descr_stationlist_lines = 0x7f1001dc;
    public static final int haf_descr_stationlist_meansoftransport = 0x7f1001dd;
    public static final int haf_descr_stationlist_minuten = 0x7f1001de;
    public static final int haf_descr_stationlist_time = 0x7f1001df;
    /**
     * The two descr_stationtable_ constants take 0x1e0 and 0x1e1. "stationt" sorts after
     * "stationl" because 't' is higher than 'l'.
     */
    public static final int haf_descr_stationtable_product_entry = 0x7f1001e0;
    public static final int haf_descr_stationtable_rt_icon_status = 0x7f1001e1;
    /**
     * The seven descr_stop_ constants take 0x1e2 to 0x1e8. Each name also ending in _poi sits
     * right after its shorter form. The two stops_ names (0x1e9, 0x1ea) follow because '_' is
     * lower than 's'.
     */
    public static final int haf_descr_stop_arrival_platform_block = 0x7f1001e2;
    public static final int haf_descr_stop_arrival_time_block = 0x7f1001e3;
    public static final int haf_descr_stop_departure_platform_block = 0x7f1001e4;
    public static final int haf_descr_stop_departure_time_block = 0x7f1001e5;
    public static final int haf_descr_stop_departure_time_block_poi = 0x7f1001e6;
    public static final int haf_descr_stop_prefix_block = 0x7f1001e7;
    public static final int haf_descr_stop_prefix_block_poi = 0x7f1001e8;
    public static final int haf_descr_stops_hide = 0x7f1001e9;
    public static final int haf_descr_stops_show = 0x7f1001ea;
    public static final int haf_descr_tabhostview_tabdescription = 0x7f1001eb;
    /**
     * The two descr_takemethere_ constants take 0x1ec and 0x1ed, apart from the main
     * haf_takemethere_ constants at 0x6ef and above.
     */
    public static final int haf_descr_takemethere_add_item = 0x7f1001ec;
    public static final int haf_descr_takemethere_empty_text = 0x7f1001ed;
    /**
     * descr_target (0x1ee) and target_prefix (0x1ef) are adjacent, and time_prefix (0x1f0) follows
     * because 'i' is higher than 'a'.
     */
    public static final int haf_descr_target = 0x7f1001ee;
    public static final int haf_descr_target_prefix = 0x7f1001ef;
    public static final int haf_descr_time_prefix = 0x7f1001f0;
    public static final int haf_descr_time_with_delay = 0x7f1001f1;
    public static final int haf_descr_tutorial_close = 0x7f1001f2;
    public static final int haf_descr_tutorial_generic_picture_title = 0x7f1001f3;
    /**
     * The two descr_via_ constants take 0x1f4 and 0x1f5, then walk_hide and walk_show take 0x1f6
     * and 0x1f7.
     */
    public static final int haf_descr_via_address_info = 0x7f1001f4;
    public static final int haf_descr_via_delete = 0x7f1001f5;
    public static final int haf_descr_walk_hide = 0x7f1001f6;
    /**
     * Entry 0x1f7 = 503 is the last haf_descr_ value.
     */
    public static final int haf_descr_walk_show = 0x7f1001f7;
    /**
     * haf_details (0x1f8) comes before its eleven details_ forms, 0x1f9 to 0x203.
     */
    public static final int haf_details = 0x7f1001f8;
    public static final int haf_details_calendar = 0x7f1001f9;
    public static final int haf_details_export = 0x7f1001fa;
    public static final int haf_details_hood = 0x7f1001fb;
    public static final int haf_details_map = 0x7f1001fc;
    public static final int haf_details_navigate = 0x7f1001fd;
    public static final int haf_details_push = 0x7f1001fe;
    /**
     * Entry 0x1ff = 511. The next constant carries into 0x200.
     */
    public static final int haf_details_save = 0x7f1001ff;
    /**
     * Entry 0x200 = 512. send_to_wear and send_to_wear_confirm (0x201) are adjacent because one
     * extends the other.
     */
    public static final int haf_details_send_to_wear = 0x7f100200;
    public static final int haf_details_send_to_wear_confirm = 0x7f100201;
    public static final int haf_details_tickets = 0x7f100202;
    public static final int haf_details_wear = 0x7f100203;
    /**
     * Entry 0x204. haf_deviation comes before haf_dialog_ because 'v' is lower than... the second
     * differing character after "haf_d" is 'e' against 'i', and 'e' is lower.
     */
    public static final int haf_deviation = 0x7f100204;
    /**
     * The dialog_choice_ pair is negative_button (0x205) then positive_button (0x206).
     */
    public static final int haf_dialog_choice_negative_button = 0x7f100205;
    public static final int haf_dialog_choice_positive_button = 0x7f100206;
    /**
     * haf_direction (0x207) and haf_direction_description (0x208) are adjacent; the longer name
     * extends the shorter one.
     */
    public static final int haf_direction = 0x7f100207;
    public static final int haf_direction_description = 0x7f100208;
    /**
     * The four haf_distance_ constants are feet (0x209), kilometer (0x20a), meter (0x20b) and mile
     * (0x20c), in letter order rather than by size.
     */
    public static final int haf_distance_feet = 0x7f100209;
    public static final int haf_distance_kilometer = 0x7f10020a;
    public static final int haf_distance_meter = 0x7f10020b;
    public static final int haf_distance_mile = 0x7f10020c;
    public static final int haf_download_p2w = 0x7f10020d;
    public static final int haf_drawer_head_text = 0x7f10020e;
    public static final int haf_driving_route = 0x7f10020f;
    public static final int haf_drop_here_to_fade_out = 0x7f100210;
    /**
     * The four haf_duration_ constants take 0x211 to 0x214: descr, hours, minutes, short.
     */
    public static final int haf_duration_descr = 0x7f100211;
    public static final int haf_duration_hours = 0x7f100212;
    public static final int haf_duration_minutes = 0x7f100213;
    public static final int haf_duration_short = 0x7f100214;
    /**
     * haf_earlier (0x215) is followed by edit_history (0x216) and edit_history_done (0x217).
     */
    public static final int haf_earlier = 0x7f100215;
    public static final int haf_edit_history = 0x7f100216;
    public static final int haf_edit_history_done = 0x7f100217;
    /**
     * The twelve haf_emergency_ constants take 0x218 to 0x223. The two ask_ names are adjacent:
     * ask_delete_contact comes before ask_leave_without_save.
     */
    public static final int haf_emergency_ask_delete_contact = 0x7f100218;
    public static final int haf_emergency_ask_leave_without_save = 0x7f100219;
    public static final int haf_emergency_call_now = 0x7f10021a;
    public static final int haf_emergency_delete_contact_not_allowed = 0x7f10021b;
    public static final int haf_emergency_hint_phone = 0x7f10021c;
    public static final int haf_emergency_location_update_in_progress = 0x7f10021d;
    public static final int haf_emergency_message_template = 0x7f10021e;
    public static final int haf_emergency_no_location_available = 0x7f10021f;
    /**
     * no_phone_app (0x220) precedes no_sms_app (0x221) because 'p' is lower than 's'.
     */
    public static final int haf_emergency_no_phone_app = 0x7f100220;
    public static final int haf_emergency_no_sms_app = 0x7f100221;
    public static final int haf_emergency_not_possible = 0x7f100222;
    public static final int haf_emergency_send_message = 0x7f100223;
    /**
     * The two haf_equivalent_ constants take 0x224 and 0x225.
     */
    public static final int haf_equivalent_input = 0x7f100224;
    public static final int haf_equivalent_station_table_input = 0x7f100225;
    /**
     * Starts the 183 haf_error_ constants, entries 0x226 (550) to 0x2dc (732). The six error_ar_
     * constants at the front take 0x226 to 0x22b.
     */
    public static final int haf_error_ar_camera = 0x7f100226;
    public static final int haf_error_ar_current_position_not_found = 0x7f100227;
    public static final int haf_error_ar_departures = 0x7f100228;
    public static final int haf_error_ar_gps_disabled = 0x7f100229;
    public static final int haf_error_ar_sensor = 0x7f10022a;
    public static final int haf_error_ar_stations = 0x7f10022b;
    /**
     * haf_error_bhf_empty (0x22c) and haf_error_caption (0x22d) come before the error_code_ set
     * because 'b' and "cap" sort ahead of "cod".
     */
    public static final int haf_error_bhf_empty = 0x7f10022c;
    public static final int haf_error_caption = 0x7f10022d;
    /**
     * The sixty-one error_code_ constants take 0x22e to 0x26a. Their suffixes are in capitals, and
     * '_' (0x5F) is higher than any capital letter, so CGI_COMMUNICATION comes after CANCELLED but
     * before CGI_FAIL.
     */
    public static final int haf_error_code_AUTHENTIFICATION = 0x7f10022e;
    public static final int haf_error_code_CANCELLED = 0x7f10022f;
    public static final int haf_error_code_CGI_COMMUNICATION = 0x7f100230;
    public static final int haf_error_code_CGI_FAIL = 0x7f100231;
    public static final int haf_error_code_CGI_MEMORY = 0x7f100232;
    public static final int haf_error_code_CGI_VERSION = 0x7f100233;
    public static final int haf_error_code_DEVICE_OFFLINE = 0x7f100234;
    /**
     * The thirty H_ codes take 0x235 to 0x252. For these codes, text order and numeric order
     * agree, so the value rises with the code: H_200 is 0x7f100235 and H_9400 is 0x7f100252.
     */
    public static final int haf_error_code_H_200 = 0x7f100235;
    public static final int haf_error_code_H_390 = 0x7f100236;
    public static final int haf_error_code_H_410 = 0x7f100237;
    public static final int haf_error_code_H_455 = 0x7f100238;
    public static final int haf_error_code_H_460 = 0x7f100239;
    public static final int haf_error_code_H_480 = 0x7f10023a;
    public static final int haf_error_code_H_481 = 0x7f10023b;
    public static final int haf_error_code_H_482 = 0x7f10023c;
    public static final int haf_error_code_H_500 = 0x7f10023d;
    public static final int haf_error_code_H_887 = 0x7f10023e;
    public static final int haf_error_code_H_888 = 0x7f10023f;
    public static final int haf_error_code_H_889 = 0x7f100240;
    public static final int haf_error_code_H_890 = 0x7f100241;
    public static final int haf_error_code_H_891 = 0x7f100242;
    public static final int haf_error_code_H_892 = 0x7f100243;
    public static final int haf_error_code_H_895 = 0x7f100244;
    public static final int haf_error_code_H_899 = 0x7f100245;
    public static final int haf_error_code_H_900 = 0x7f100246;
    public static final int haf_error_code_H_901 = 0x7f100247;
    /**
     * H_9220 (0x248) follows H_901 (0x247): after "H_9", '0' is lower than '2'. Four-digit codes
     * therefore land after the three-digit 900s here.
     */
    public static final int haf_error_code_H_9220 = 0x7f100248;
    public static final int haf_error_code_H_9230 = 0x7f100249;
    public static final int haf_error_code_H_9240 = 0x7f10024a;
    public static final int haf_error_code_H_9250 = 0x7f10024b;
    public static final int haf_error_code_H_9260 = 0x7f10024c;
    public static final int haf_error_code_H_9280 = 0x7f10024d;
    public static final int haf_error_code_H_9300 = 0x7f10024e;
    public static final int haf_error_code_H_9320 = 0x7f10024f;
    public static final int haf_error_code_H_9360 = 0x7f100250;
    public static final int haf_error_code_H_9380 = 0x7f100251;
    public static final int haf_error_code_H_9400 = 0x7f100252;
    /**
     * NO_RESPONSE (0x253) follows the H_ codes because 'N' is higher than 'H'.
     */
    public static final int haf_error_code_NO_RESPONSE = 0x7f100253;
    public static final int haf_error_code_ONLINE_MATCH_FAILED = 0x7f100254;
    /**
     * The three P2W_ codes take 0x255 to 0x257; FAILED, HC_DATA and TOO_MUCH are ordered by their
     * first capital.
     */
    public static final int haf_error_code_P2W_FAILED = 0x7f100255;
    public static final int haf_error_code_P2W_HC_DATA = 0x7f100256;
    public static final int haf_error_code_P2W_TOO_MUCH = 0x7f100257;
    /**
     * The four REQUEST_ codes take 0x258 to 0x25b. RESPONSE_EMPTY (0x25c) comes after them: after
     * "RE", 'Q' (0x51) is lower than 'S' (0x53).
     */
    public static final int haf_error_code_REQUEST_INCOMPLETE = 0x7f100258;
    public static final int haf_error_code_REQUEST_INVALID = 0x7f100259;
    public static final int haf_error_code_REQUEST_SEARCHMODE_IMPOSSIBLE = 0x7f10025a;
    public static final int haf_error_code_REQUEST_UNSUPPORTED = 0x7f10025b;
    public static final int haf_error_code_RESPONSE_EMPTY = 0x7f10025c;
    public static final int haf_error_code_RESULT_INVALID = 0x7f10025d;
    public static final int haf_error_code_RESULT_REQUEST_OUTDATED = 0x7f10025e;
    /**
     * The eight SOT_ codes take 0x25f to 0x266. AFTER_ARRIVAL precedes ALTERNATIVES_AT_DESTINATION
     * because 'F' is lower than 'L'.
     */
    public static final int haf_error_code_SOT_AFTER_ARRIVAL = 0x7f10025f;
    public static final int haf_error_code_SOT_ALTERNATIVES_AT_DESTINATION = 0x7f100260;
    public static final int haf_error_code_SOT_BEFORE_START = 0x7f100261;
    public static final int haf_error_code_SOT_EARLY = 0x7f100262;
    public static final int haf_error_code_SOT_ERROR = 0x7f100263;
    public static final int haf_error_code_SOT_LATE = 0x7f100264;
    public static final int haf_error_code_SOT_RECONSTRUCTION_FAILED = 0x7f100265;
    public static final int haf_error_code_SOT_TRAIN_CANCELLED = 0x7f100266;
    /**
     * SYNC_INVALID (0x267) follows the SOT_ codes because 'Y' is higher than 'O'.
     */
    public static final int haf_error_code_SYNC_INVALID = 0x7f100267;
    public static final int haf_error_code_TRAINSEARCH_EMPTY_RESULT = 0x7f100268;
    public static final int haf_error_code_UNKNOWN = 0x7f100269;
    /**
     * Entry 0x26a = 618 is the last error_code_ value.
     */
    public static final int haf_error_code_UPDATE_REQUIRED = 0x7f10026a;
    public static final int haf_error_connection_not_sent_to_wear = 0x7f10026b;
    /**
     * The nine error_current_position_ constants take 0x26c to 0x274. Each message name sits right
     * before its _title form: error 0x26c/0x26d, noservice 0x26f/0x270, permission 0x271/0x272,
     * timeout 0x273/0x274.
     */
    public static final int haf_error_current_position_error = 0x7f10026c;
    public static final int haf_error_current_position_error_title = 0x7f10026d;
    public static final int haf_error_current_position_generic_title = 0x7f10026e;
    public static final int haf_error_current_position_noservice = 0x7f10026f;
    public static final int haf_error_current_position_noservice_title = 0x7f100270;
    public static final int haf_error_current_position_permission = 0x7f100271;
    public static final int haf_error_current_position_permission_title = 0x7f100272;
    public static final int haf_error_current_position_timeout = 0x7f100273;
    public static final int haf_error_current_position_timeout_title = 0x7f100274;
    /**
     * haf_error_device_offline (0x275) and haf_error_code_DEVICE_OFFLINE (0x234) are separate
     * constants with different values; the case of a suffix counts as part of the name.
     */
    public static final int haf_error_device_offline = 0x7f100275;
    public static final int haf_error_generic = 0x7f100276;
    public static final int haf_error_gis_navigation_empty = 0x7f100277;
    public static final int haf_error_gps_not_available = 0x7f100278;
    /**
     * The inet names sort by text: inet_1 is 0x279, inet_10 to inet_18 are 0x27a to 0x282, inet_2
     * to inet_9 are 0x283 to 0x28a, and inet_pre is 0x28b. So inet_n = 0x7f100281 + n for n from 2
     * to 9 (inet_2 = 0x283), and 0x7f100270 + n for n from 10 to 18 (inet_18 = 0x282).
     */
    public static final int haf_error_inet_1 = 0x7f100279;
    public static final int haf_error_inet_10 = 0x7f10027a;
    public static final int haf_error_inet_11 = 0x7f10027b;
    public static final int haf_error_inet_12 = 0x7f10027c;
    public static final int haf_error_inet_13 = 0x7f10027d;
    public static final int haf_error_inet_14 = 0x7f10027e;
    public static final int haf_error_inet_15 = 0x7f10027f;
    public static final int haf_error_inet_16 = 0x7f100280;
    public static final int haf_error_inet_17 = 0x7f100281;
    public static final int haf_error_inet_18 = 0x7f100282;
    public static final int haf_error_inet_2 = 0x7f100283;
    public static final int haf_error_inet_3 = 0x7f100284;
    public static final int haf_error_inet_4 = 0x7f100285;
    public static final int haf_error_inet_5 = 0x7f100286;
    public static final int haf_error_inet_6 = 0x7f100287;
    public static final int haf_error_inet_7 = 0x7f100288;
    public static final int haf_error_inet_8 = 0x7f100289;
    public static final int haf_error_inet_9 = 0x7f10028a;
    /**
     * inet_pre (0x28b) follows every inet_ digit name because 'p' is higher than any digit.
     */
    public static final int haf_error_inet_pre = 0x7f10028b;
    public static final int haf_error_linfo_msg = 0x7f10028c;
    public static final int haf_error_livemap_check_filter = 0x7f10028d;
    /**
     * The eight error_map_ constants take 0x28e to 0x295. no_map (0x291) and no_memory (0x292) are
     * adjacent: after "no_m", 'a' is lower than 'e'.
     */
    public static final int haf_error_map_errcode = 0x7f10028e;
    public static final int haf_error_map_interpret = 0x7f10028f;
    public static final int haf_error_map_memory = 0x7f100290;
    public static final int haf_error_map_no_map = 0x7f100291;
    public static final int haf_error_map_no_memory = 0x7f100292;
    public static final int haf_error_map_not_avail = 0x7f100293;
    public static final int haf_error_map_show = 0x7f100294;
    public static final int haf_error_map_unknown = 0x7f100295;
    /**
     * The error_navigation_ names come in base and _additional pairs: default 0x296/0x297, init
     * 0x298/0x299, pause 0x29a/0x29b, resume 0x29c/0x29d, start 0x29e/0x29f. title (0x2a0) stands
     * alone. Within each pair, the additional value is the base value + 1.
     */
    public static final int haf_error_navigation_default = 0x7f100296;
    public static final int haf_error_navigation_default_additional = 0x7f100297;
    public static final int haf_error_navigation_init = 0x7f100298;
    public static final int haf_error_navigation_init_additional = 0x7f100299;
    public static final int haf_error_navigation_pause = 0x7f10029a;
    public static final int haf_error_navigation_pause_additional = 0x7f10029b;
    public static final int haf_error_navigation_resume = 0x7f10029c;
    public static final int haf_error_navigation_resume_additional = 0x7f10029d;
    public static final int haf_error_navigation_start = 0x7f10029e;
    public static final int haf_error_navigation_start_additional = 0x7f10029f;
    public static final int haf_error_navigation_title = 0x7f1002a0;
    /**
     * The four error_no_ constants take 0x2a1 to 0x2a4: browser_installed, connections,
     * nearby_stations, pdf_reader.
     */
    public static final int haf_error_no_browser_installed = 0x7f1002a1;
    public static final int haf_error_no_connections = 0x7f1002a2;
    public static final int haf_error_no_nearby_stations = 0x7f1002a3;
    public static final int haf_error_no_pdf_reader = 0x7f1002a4;
    public static final int haf_error_password_empty = 0x7f1002a5;
    /**
     * The twenty error_push_ constants take 0x2a6 to 0x2b9. The three channel_ names (0x2a7 to
     * 0x2a9) are ordered delete, name, select.
     */
    public static final int haf_error_push = 0x7f1002a6;
    public static final int haf_error_push_channel_delete = 0x7f1002a7;
    public static final int haf_error_push_channel_name = 0x7f1002a8;
    public static final int haf_error_push_channel_select = 0x7f1002a9;
    public static final int haf_error_push_internet = 0x7f1002aa;
    public static final int haf_error_push_missing_data = 0x7f1002ab;
    public static final int haf_error_push_not_set_up = 0x7f1002ac;
    public static final int haf_error_push_parse = 0x7f1002ad;
    /**
     * The five push_reg_ constants take 0x2ae to 0x2b2, with account first and too_many last.
     */
    public static final int haf_error_push_reg_account = 0x7f1002ae;
    public static final int haf_error_push_reg_password = 0x7f1002af;
    public static final int haf_error_push_reg_phone = 0x7f1002b0;
    public static final int haf_error_push_reg_title = 0x7f1002b1;
    public static final int haf_error_push_reg_too_many = 0x7f1002b2;
    /**
     * error_push_server (0x2b3) comes before its four extensions, 0x2b4 to 0x2b7, ordered
     * bad_user_input, no_such_subscription, technical, too_many.
     */
    public static final int haf_error_push_server = 0x7f1002b3;
    public static final int haf_error_push_server_bad_user_input = 0x7f1002b4;
    public static final int haf_error_push_server_no_such_subscription = 0x7f1002b5;
    public static final int haf_error_push_server_technical = 0x7f1002b6;
    public static final int haf_error_push_server_too_many = 0x7f1002b7;
    public static final int haf_error_push_title = 0x7f1002b8;
    public static final int haf_error_push_unknown = 0x7f1002b9;
    /**
     * The six error_rss_ constants take 0x2ba to 0x2bf. load_error, load_failed_partial and
     * load_out_of_memory_error are adjacent because they share "load_".
     */
    public static final int haf_error_rss_load_error = 0x7f1002ba;
    public static final int haf_error_rss_load_failed_partial = 0x7f1002bb;
    public static final int haf_error_rss_load_out_of_memory_error = 0x7f1002bc;
    public static final int haf_error_rss_no_url = 0x7f1002bd;
    public static final int haf_error_rss_parse_error = 0x7f1002be;
    public static final int haf_error_rss_store_error = 0x7f1002bf;
    public static final int haf_error_scroll_amount_reached = 0x7f1002c0;
    public static final int haf_error_search_impossible = 0x7f1002c1;
    /**
     * error_server (0x2c2) is followed by server_1 (0x2c3), server_10 (0x2c4), then server_2 to
     * server_9 (0x2c5 to 0x2cc). So server_n = 0x7f1002c3 + n only for n from 2 to 9; for n = 9
     * that gives 0x2cc.
     */
    public static final int haf_error_server = 0x7f1002c2;
    public static final int haf_error_server_1 = 0x7f1002c3;
    public static final int haf_error_server_10 = 0x7f1002c4;
    public static final int haf_error_server_2 = 0x7f1002c5;
    public static final int haf_error_server_3 = 0x7f1002c6;
    public static final int haf_error_server_4 = 0x7f1002c7;
    public static final int haf_error_server_5 = 0x7f1002c8;
    public static final int haf_error_server_6 = 0x7f1002c9;
    public static final int haf_error_server_7 = 0x7f1002ca;
    public static final int haf_error_server_8 = 0x7f1002cb;
    public static final int haf_error_server_9 = 0x7f1002cc;
    /**
     * Entries 0x2cd to 0x2d3 come in letter order: smartreview_feedback, stationtable_no_location,
     * stopover, unknown, url_invalid, url_missing, username_empty.
     */
    public static final int haf_error_smartreview_feedback = 0x7f1002cd;
    public static final int haf_error_stationtable_no_location = 0x7f1002ce;
    public static final int haf_error_stopover = 0x7f1002cf;
    public static final int haf_error_unknown = 0x7f1002d0;
    /**
     * url_invalid (0x2d1) precedes url_missing (0x2d2), and username_empty (0x2d3) follows both:
     * after "u", 'r' is lower than 's'.
     */
    public static final int haf_error_url_invalid = 0x7f1002d1;
    public static final int haf_error_url_missing = 0x7f1002d2;
    public static final int haf_error_username_empty = 0x7f1002d3;
    /**
     * The nine error_validator_ constants take 0x2d4 to 0x2dc. incomplete (0x2d5) is followed by
     * its four longer forms: start, start_target, station, target.
     */
    public static final int haf_error_validator_cancelled = 0x7f1002d4;
    public static final int haf_error_validator_incomplete = 0x7f1002d5;
    public static final int haf_error_validator_incomplete_start = 0x7f1002d6;
    public static final int haf_error_validator_incomplete_start_target = 0x7f1002d7;
    public static final int haf_error_validator_incomplete_station = 0x7f1002d8;
    public static final int haf_error_validator_incomplete_target = 0x7f1002d9;
    public static final int haf_error_validator_location_unknown = 0x7f1002da;
    public static final int haf_error_validator_mode_incompatible = 0x7f1002db;
    public static final int haf_error_validator_named_location_unknown = 0x7f1002dc;
    /**
     * The seven haf_event_ constants take 0x2dd to 0x2e3. The two haf_events_ names follow at
     * 0x2e4 and 0x2e5 because '_' is lower than 's'.
     */
    public static final int haf_event_cinema = 0x7f1002dd;
    public static final int haf_event_culture = 0x7f1002de;
    public static final int haf_event_kinder = 0x7f1002df;
    public static final int haf_event_music = 0x7f1002e0;
    public static final int haf_event_other = 0x7f1002e1;
    public static final int haf_event_sport = 0x7f1002e2;
    public static final int haf_event_text_location = 0x7f1002e3;
    public static final int haf_events_detail_map = 0x7f1002e4;
    public static final int haf_events_plan_journey = 0x7f1002e5;
    /**
     * The five haf_export_ constants take 0x2e6 to 0x2ea. location_description precedes
     * location_title, and url_download_failed precedes url_download_warning.
     */
    public static final int haf_export_failed = 0x7f1002e6;
    public static final int haf_export_location_description = 0x7f1002e7;
    public static final int haf_export_location_title = 0x7f1002e8;
    public static final int haf_export_url_download_failed = 0x7f1002e9;
    public static final int haf_export_url_download_warning = 0x7f1002ea;
    /**
     * The eleven haf_favorite_ constants take 0x2eb to 0x2f5, and haf_favorites_no_favorites
     * (0x2f6) follows them.
     */
    public static final int haf_favorite_connections_no = 0x7f1002eb;
    public static final int haf_favorite_menu_title = 0x7f1002ec;
    /**
     * Remove names come before save names ('r' is lower than 's'): remove_connection_request is
     * 0x2ed and save_connection_request is 0x2f1. Each _with_time form is its base value + 1:
     * 0x2ee and 0x2f2.
     */
    public static final int haf_favorite_remove_connection_request = 0x7f1002ed;
    public static final int haf_favorite_remove_connection_request_with_time = 0x7f1002ee;
    public static final int haf_favorite_remove_destination = 0x7f1002ef;
    public static final int haf_favorite_remove_start = 0x7f1002f0;
    public static final int haf_favorite_save_connection_request = 0x7f1002f1;
    public static final int haf_favorite_save_connection_request_with_time = 0x7f1002f2;
    public static final int haf_favorite_save_destination = 0x7f1002f3;
    public static final int haf_favorite_save_start = 0x7f1002f4;
    public static final int haf_favorite_without_time = 0x7f1002f5;
    public static final int haf_favorites_no_favorites = 0x7f1002f6;
    /**
     * The twenty-one haf_feedback_ constants take 0x2f7 to 0x30b. feedback_category_ (0x2f7)
     * precedes the feedback_screen_ names because 'c' is lower than 's'.
     */
    public static final int haf_feedback_category_choice_dialog_title = 0x7f1002f7;
    public static final int haf_feedback_screen_conn_button_finish = 0x7f1002f8;
    public static final int haf_feedback_screen_conn_category = 0x7f1002f9;
    public static final int haf_feedback_screen_conn_category_dialog_timeliness = 0x7f1002fa;
    public static final int haf_feedback_screen_conn_cleanness = 0x7f1002fb;
    public static final int haf_feedback_screen_conn_delay = 0x7f1002fc;
    public static final int haf_feedback_screen_conn_description1 = 0x7f1002fd;
    public static final int haf_feedback_screen_conn_description2 = 0x7f1002fe;
    /**
     * Entry 0x2ff = 767. The next constant carries into 0x300.
     */
    public static final int haf_feedback_screen_conn_freetext = 0x7f1002ff;
    /**
     * Entry 0x300 = 768.
     */
    public static final int haf_feedback_screen_conn_friendliness = 0x7f100300;
    /**
     * header_1 (0x301) and header_2 (0x302) are adjacent, so header_n = 0x7f100300 + n for n = 1
     * or 2.
     */
    public static final int haf_feedback_screen_conn_header_1 = 0x7f100301;
    public static final int haf_feedback_screen_conn_header_2 = 0x7f100302;
    public static final int haf_feedback_screen_conn_photo = 0x7f100303;
    /**
     * The four seekbar_delay_ constants take 0x304 to 0x307, in the order end_text, max,
     * start_text, value_unit.
     */
    public static final int haf_feedback_screen_conn_seekbar_delay_end_text = 0x7f100304;
    public static final int haf_feedback_screen_conn_seekbar_delay_max = 0x7f100305;
    public static final int haf_feedback_screen_conn_seekbar_delay_start_text = 0x7f100306;
    public static final int haf_feedback_screen_conn_seekbar_delay_value_unit = 0x7f100307;
    public static final int haf_feedback_screen_conn_summaryrating = 0x7f100308;
    public static final int haf_feedback_screen_conn_temperature = 0x7f100309;
    public static final int haf_feedback_screen_conn_title = 0x7f10030a;
    public static final int haf_feedback_view_button_text = 0x7f10030b;
    /**
     * haf_first (0x30c) and haf_first_connection_header (0x30d) match haf_last (0x3e9) and
     * haf_last_connection_header (0x3ea). In each pair the header value is the bare value + 1.
     */
    public static final int haf_first = 0x7f10030c;
    public static final int haf_first_connection_header = 0x7f10030d;
    public static final int haf_flavor_name = 0x7f10030e;
    /**
     * The three flight_info_button_ constants take 0x30f to 0x311: arrivals, departures, title.
     */
    public static final int haf_flight_info_button_arrivals = 0x7f10030f;
    public static final int haf_flight_info_button_departures = 0x7f100310;
    public static final int haf_flight_info_button_title = 0x7f100311;
    /**
     * floor_level_0 to floor_level_3 have one digit each, so floor_level_n = 0x7f100312 + n for n
     * from 0 to 3. For n = 2 that gives 0x7f100314.
     */
    public static final int haf_floor_level_0 = 0x7f100312;
    public static final int haf_floor_level_1 = 0x7f100313;
    public static final int haf_floor_level_2 = 0x7f100314;
    public static final int haf_floor_level_3 = 0x7f100315;
    /**
     * The three haf_font_ constants take 0x316 to 0x318. drawer_appname and drawer_item are
     * adjacent.
     */
    public static final int haf_font_drawer_appname = 0x7f100316;
    public static final int haf_font_drawer_item = 0x7f100317;
    public static final int haf_font_input_appbar = 0x7f100318;
    /**
     * The seven format_stationlist_ constants take 0x319 to 0x31f. Each countdown form sits right
     * before its _ca variant: in 0x319/0x31a, now 0x31b/0x31c, vor 0x31d/0x31e. minuten is 0x31f.
     */
    public static final int haf_format_stationlist_countdown_in = 0x7f100319;
    public static final int haf_format_stationlist_countdown_in_ca = 0x7f10031a;
    public static final int haf_format_stationlist_countdown_now = 0x7f10031b;
    public static final int haf_format_stationlist_countdown_now_ca = 0x7f10031c;
    public static final int haf_format_stationlist_countdown_vor = 0x7f10031d;
    public static final int haf_format_stationlist_countdown_vor_ca = 0x7f10031e;
    public static final int haf_format_stationlist_minuten = 0x7f10031f;
    /**
     * The five haf_frequency_ constants take 0x320 to 0x324. alternative_divider and
     * alternative_format come before alternatives because '_' is lower than 's'.
     */
    public static final int haf_frequency_alternative_divider = 0x7f100320;
    public static final int haf_frequency_alternative_format = 0x7f100321;
    public static final int haf_frequency_alternatives = 0x7f100322;
    public static final int haf_frequency_exact = 0x7f100323;
    public static final int haf_frequency_span = 0x7f100324;
    /**
     * The four geo_degree_ constants are in letter order, east (0x325), north (0x326), south
     * (0x327), west (0x328), not in compass order.
     */
    public static final int haf_geo_degree_east = 0x7f100325;
    public static final int haf_geo_degree_north = 0x7f100326;
    public static final int haf_geo_degree_south = 0x7f100327;
    public static final int haf_geo_degree_west = 0x7f100328;
    /**
     * The five haf_gps_ constants take 0x329 to 0x32d. off_hint and off_title are adjacent, as are
     * wait_message and wait_title.
     */
    public static final int haf_gps_not_found = 0x7f100329;
    public static final int haf_gps_off_hint = 0x7f10032a;
    public static final int haf_gps_off_title = 0x7f10032b;
    public static final int haf_gps_wait_message = 0x7f10032c;
    public static final int haf_gps_wait_title = 0x7f10032d;
    /**
     * The five haf_group_ constants take 0x32e to 0x332: bike, car, foot, pt, taxi.
     */
    public static final int haf_group_bike_only = 0x7f10032e;
    public static final int haf_group_car_only = 0x7f10032f;
    public static final int haf_group_foot_only = 0x7f100330;
    public static final int haf_group_pt_only = 0x7f100331;
    public static final int haf_group_taxi_only = 0x7f100332;
    /**
     * has_realtime_html (0x333) precedes has_rtinfo (0x334): after "has_r", 'e' is lower than 't'.
     */
    public static final int haf_has_realtime_html = 0x7f100333;
    public static final int haf_has_rtinfo = 0x7f100334;
    /**
     * The seven haf_header_ constants take 0x335 to 0x33b. The push names interval_push,
     * journey_push, rss_push and single_push are split up by other names in between.
     */
    public static final int haf_header_interval_push = 0x7f100335;
    public static final int haf_header_journey_push = 0x7f100336;
    public static final int haf_header_news = 0x7f100337;
    public static final int haf_header_regions = 0x7f100338;
    public static final int haf_header_reminder = 0x7f100339;
    public static final int haf_header_rss_push = 0x7f10033a;
    public static final int haf_header_single_push = 0x7f10033b;
    /**
     * haf_hint (0x33c) comes before its thirteen hint_ forms, 0x33d to 0x349.
     */
    public static final int haf_hint = 0x7f10033c;
    public static final int haf_hint_direction = 0x7f10033d;
    public static final int haf_hint_location_input_default = 0x7f10033e;
    public static final int haf_hint_password = 0x7f10033f;
    public static final int haf_hint_start = 0x7f100340;
    public static final int haf_hint_station = 0x7f100341;
    /**
     * hint_station (0x341) is followed by hint_station_multi_departure (0x342), and the three
     * stationlist_ names follow those two because '_' is lower than 'l'.
     */
    public static final int haf_hint_station_multi_departure = 0x7f100342;
    public static final int haf_hint_stationlist_address = 0x7f100343;
    public static final int haf_hint_stationlist_no_favorite_stations = 0x7f100344;
    public static final int haf_hint_stationlist_no_result_matching_filter = 0x7f100345;
    public static final int haf_hint_stationlist_station = 0x7f100346;
    public static final int haf_hint_target = 0x7f100347;
    public static final int haf_hint_username = 0x7f100348;
    public static final int haf_hint_via_input = 0x7f100349;
    /**
     * The twenty-nine haf_history_ constants take 0x34a to 0x366.
     */
    public static final int haf_history_active_connections_header = 0x7f10034a;
    /**
     * arrival_label (0x34b) precedes arrival_until (0x34c), and departure_after (0x34e) precedes
     * departure_label (0x34f); each pair is ordered by its last word.
     */
    public static final int haf_history_arrival_label = 0x7f10034b;
    public static final int haf_history_arrival_until = 0x7f10034c;
    public static final int haf_history_connections_hint = 0x7f10034d;
    public static final int haf_history_departure_after = 0x7f10034e;
    public static final int haf_history_departure_label = 0x7f10034f;
    public static final int haf_history_expired_connections_header = 0x7f100350;
    public static final int haf_history_item_deleted = 0x7f100351;
    public static final int haf_history_locations_hint = 0x7f100352;
    public static final int haf_history_no_favorites = 0x7f100353;
    public static final int haf_history_non_history_header = 0x7f100354;
    public static final int haf_history_relations_hint = 0x7f100355;
    public static final int haf_history_show_departure_arrival = 0x7f100356;
    public static final int haf_history_stations_hint = 0x7f100357;
    public static final int haf_history_swipe_delete = 0x7f100358;
    public static final int haf_history_take_as_destination = 0x7f100359;
    public static final int haf_history_take_as_start = 0x7f10035a;
    /**
     * history_title (0x35b) comes before its eight title_ forms, 0x35c to 0x363, ordered
     * conndetails, connections, drag_and_drop, locations, nearby, relations, stations,
     * stationtables.
     */
    public static final int haf_history_title = 0x7f10035b;
    public static final int haf_history_title_conndetails = 0x7f10035c;
    public static final int haf_history_title_connections = 0x7f10035d;
    public static final int haf_history_title_drag_and_drop = 0x7f10035e;
    public static final int haf_history_title_locations = 0x7f10035f;
    public static final int haf_history_title_nearby = 0x7f100360;
    public static final int haf_history_title_relations = 0x7f100361;
    /**
     * title_stations (0x362) precedes title_stationtables (0x363) because it is the start of that
     * longer name.
     */
    public static final int haf_history_title_stations = 0x7f100362;
    public static final int haf_history_title_stationtables = 0x7f100363;
    public static final int haf_history_upcoming_connections_header = 0x7f100364;
    public static final int haf_history_update_text = 0x7f100365;
    public static final int haf_history_update_title = 0x7f100366;
    /**
     * The twenty-nine haf_home_module_ constants take 0x367 to 0x383.
     */
    public static final int haf_home_module_activeconnection = 0x7f100367;
    /**
     * activeconnection (0x367) is followed by activeconnection_none (0x368), because the second
     * extends the first.
     */
    public static final int haf_home_module_activeconnection_none = 0x7f100368;
    public static final int haf_home_module_connectionrequest = 0x7f100369;
    public static final int haf_home_module_customerlink = 0x7f10036a;
    /**
     * home_module_dashboard (0x36b) comes before its ten extensions, 0x36c to 0x375.
     * duration_hours precedes duration_minutes, and location_from precedes location_to.
     */
    public static final int haf_home_module_dashboard = 0x7f10036b;
    public static final int haf_home_module_dashboard_duration_hours = 0x7f10036c;
    public static final int haf_home_module_dashboard_duration_minutes = 0x7f10036d;
    public static final int haf_home_module_dashboard_location_from = 0x7f10036e;
    public static final int haf_home_module_dashboard_location_to = 0x7f10036f;
    public static final int haf_home_module_dashboard_no_nav = 0x7f100370;
    /**
     * The four ride_before_start_ constants take 0x371 to 0x374. countdown (0x371) and
     * countdown_days (0x372) are adjacent.
     */
    public static final int haf_home_module_dashboard_ride_before_start_countdown = 0x7f100371;
    public static final int haf_home_module_dashboard_ride_before_start_countdown_days = 0x7f100372;
    public static final int haf_home_module_dashboard_ride_before_start_date = 0x7f100373;
    public static final int haf_home_module_dashboard_ride_before_start_tomorrow = 0x7f100374;
    public static final int haf_home_module_dashboard_with = 0x7f100375;
    public static final int haf_home_module_favorite_connections = 0x7f100376;
    public static final int haf_home_module_map = 0x7f100377;
    public static final int haf_home_module_nearby_departures = 0x7f100378;
    public static final int haf_home_module_nearby_departures_no_result_matching_filter = 0x7f100379;
    /**
     * one_field_search (0x37a), one_field_search_go (0x37b) and one_field_search_hint (0x37c) are
     * in a row, the bare name first.
     */
    public static final int haf_home_module_one_field_search = 0x7f10037a;
    public static final int haf_home_module_one_field_search_go = 0x7f10037b;
    public static final int haf_home_module_one_field_search_hint = 0x7f10037c;
    public static final int haf_home_module_plannedconnections = 0x7f10037d;
    public static final int haf_home_module_rss = 0x7f10037e;
    public static final int haf_home_module_rss_tabs = 0x7f10037f;
    public static final int haf_home_module_shortcuts = 0x7f100380;
    public static final int haf_home_module_simple_search = 0x7f100381;
    public static final int haf_home_module_takeme = 0x7f100382;
    public static final int haf_home_module_ticketlink_list = 0x7f100383;
    /**
     * The two haf_import_ constants take 0x384 (connection_link_title) and 0x385
     * (location_link_title).
     */
    public static final int haf_import_connection_link_title = 0x7f100384;
    public static final int haf_import_location_link_title = 0x7f100385;
    /**
     * The three haf_in_ constants are in letter order, fifteen (0x386), hour (0x387), thirty
     * (0x388), so hour falls between the two minute names.
     */
    public static final int haf_in_fifteen = 0x7f100386;
    public static final int haf_in_hour = 0x7f100387;
    public static final int haf_in_thirty = 0x7f100388;
    /**
     * The two inactive_modules_section_ constants (0x389, 0x38a) match the two
     * active_modules_section_ constants at 0x4c and 0x4d in order: description, then title.
     */
    public static final int haf_inactive_modules_section_description = 0x7f100389;
    public static final int haf_inactive_modules_section_title = 0x7f10038a;
    public static final int haf_incomplete_input = 0x7f10038b;
    /**
     * The five haf_indoor_ constants take 0x38c to 0x390. The two floor_ forms differ only in a
     * final digit, 0 or 1.
     */
    public static final int haf_indoor_floor_suedkreuz_0 = 0x7f10038c;
    public static final int haf_indoor_floor_suedkreuz_1 = 0x7f10038d;
    public static final int haf_indoor_match_failed = 0x7f10038e;
    public static final int haf_indoor_match_loading = 0x7f10038f;
    public static final int haf_indoor_walk_loading = 0x7f100390;
    /**
     * haf_info (0x391) comes before info_copyright, info_legal, info_liability and info_version
     * (0x392 to 0x395).
     */
    public static final int haf_info = 0x7f100391;
    public static final int haf_info_copyright = 0x7f100392;
    public static final int haf_info_legal = 0x7f100393;
    public static final int haf_info_liability = 0x7f100394;
    public static final int haf_info_version = 0x7f100395;
    /**
     * haf_inter_app_scheme (0x396) precedes the three haf_interapp_ constants (0x397 to 0x399)
     * because '_' (0x5F) is lower than 'a' (0x61).
     */
    public static final int haf_inter_app_scheme = 0x7f100396;
    public static final int haf_interapp_intent_filter_scheme = 0x7f100397;
    public static final int haf_interapp_map_no_map = 0x7f100398;
    public static final int haf_interapp_map_no_position = 0x7f100399;
    public static final int haf_intermediate_stops_not_available = 0x7f10039a;
    /**
     * interval_subscription_none (0x39b) precedes interval_subscription_sub (0x39c) because 'n' is
     * lower than 's'.
     */
    public static final int haf_interval_subscription_none = 0x7f10039b;
    public static final int haf_interval_subscription_sub = 0x7f10039c;
    /**
     * The three haf_journey_ constants take 0x39d to 0x39f: direction_key, format, product_key.
     */
    public static final int haf_journey_direction_key = 0x7f10039d;
    public static final int haf_journey_format = 0x7f10039e;
    public static final int haf_journey_product_key = 0x7f10039f;
    /**
     * Starts the seventy-three haf_kids_ constants, entries 0x3a0 to 0x3e8. The five kids_action_
     * names at the front take 0x3a0 to 0x3a4.
     */
    public static final int haf_kids_action_avatar_confirm = 0x7f1003a0;
    public static final int haf_kids_action_camera = 0x7f1003a1;
    public static final int haf_kids_action_choose_avatar = 0x7f1003a2;
    public static final int haf_kids_action_choose_icon = 0x7f1003a3;
    public static final int haf_kids_action_gallery = 0x7f1003a4;
    public static final int haf_kids_alternatives = 0x7f1003a5;
    /**
     * The three kids_avatar_edit_screen_ constants take 0x3a6 to 0x3a8: heading, save_button,
     * title.
     */
    public static final int haf_kids_avatar_edit_screen_heading = 0x7f1003a6;
    public static final int haf_kids_avatar_edit_screen_save_button = 0x7f1003a7;
    public static final int haf_kids_avatar_edit_screen_title = 0x7f1003a8;
    public static final int haf_kids_connection_arrival = 0x7f1003a9;
    public static final int haf_kids_connection_cancelled = 0x7f1003aa;
    /**
     * The four kids_delay_format_ constants take 0x3ab to 0x3ae. The intime pair (long, then
     * short) comes before negative_short and positive_short.
     */
    public static final int haf_kids_delay_format_intime_long = 0x7f1003ab;
    public static final int haf_kids_delay_format_intime_short = 0x7f1003ac;
    public static final int haf_kids_delay_format_negative_short = 0x7f1003ad;
    public static final int haf_kids_delay_format_positive_short = 0x7f1003ae;
    public static final int haf_kids_departure_from = 0x7f1003af;
    public static final int haf_kids_descr_dial_edit_avatar = 0x7f1003b0;
    public static final int haf_kids_dial_current_psition = 0x7f1003b1;
    public static final int haf_kids_dial_edit_screen_title = 0x7f1003b2;
    public static final int haf_kids_dialog_warning = 0x7f1003b3;
    /**
     * The five kids_favorite_ constants take 0x3b4 to 0x3b8. edit_confirm_cancel precedes
     * edit_confirm_delete, and the edit_screen_ trio follows.
     */
    public static final int haf_kids_favorite_edit_confirm_cancel = 0x7f1003b4;
    public static final int haf_kids_favorite_edit_confirm_delete = 0x7f1003b5;
    public static final int haf_kids_favorite_edit_screen_curr_pos_text = 0x7f1003b6;
    public static final int haf_kids_favorite_edit_screen_edit_favorite = 0x7f1003b7;
    public static final int haf_kids_favorite_edit_screen_new_favorite = 0x7f1003b8;
    public static final int haf_kids_favorite_name_hint_name = 0x7f1003b9;
    public static final int haf_kids_go = 0x7f1003ba;
    public static final int haf_kids_heading_choose_avatar = 0x7f1003bb;
    public static final int haf_kids_leave = 0x7f1003bc;
    public static final int haf_kids_location_permission = 0x7f1003bd;
    /**
     * The nineteen kids_navigate_ constants take 0x3be to 0x3d0. The two alternative_journey_
     * names (0x3c0, 0x3c1) come before alternatives_button_title (0x3c2) because '_' is lower than
     * 's'.
     */
    public static final int haf_kids_navigate_additional_duration = 0x7f1003be;
    public static final int haf_kids_navigate_afterstation_product_text = 0x7f1003bf;
    public static final int haf_kids_navigate_alternative_journey_direction_arrow = 0x7f1003c0;
    public static final int haf_kids_navigate_alternative_journey_divider_text = 0x7f1003c1;
    public static final int haf_kids_navigate_alternatives_button_title = 0x7f1003c2;
    public static final int haf_kids_navigate_button_done = 0x7f1003c3;
    /**
     * descr_btn_left (0x3c4) and descr_btn_right (0x3c5) are adjacent, left first.
     */
    public static final int haf_kids_navigate_descr_btn_left = 0x7f1003c4;
    public static final int haf_kids_navigate_descr_btn_right = 0x7f1003c5;
    public static final int haf_kids_navigate_dialog_title_alternatives = 0x7f1003c6;
    public static final int haf_kids_navigate_enter_station_additional_text_line_1 = 0x7f1003c7;
    public static final int haf_kids_navigate_enter_station_additional_text_line_3 = 0x7f1003c8;
    public static final int haf_kids_navigate_enter_station_instruction = 0x7f1003c9;
    public static final int haf_kids_navigate_header_prefix = 0x7f1003ca;
    /**
     * ride_after_station (0x3cb) precedes ride_until_station (0x3cc) because 'a' is lower than
     * 'u'.
     */
    public static final int haf_kids_navigate_ride_after_station = 0x7f1003cb;
    public static final int haf_kids_navigate_ride_until_station = 0x7f1003cc;
    public static final int haf_kids_navigate_screen_title = 0x7f1003cd;
    public static final int haf_kids_navigate_stop_duration = 0x7f1003ce;
    /**
     * walk_to (0x3cf) and walk_to_station (0x3d0) are adjacent; the second extends the first.
     */
    public static final int haf_kids_navigate_walk_to = 0x7f1003cf;
    public static final int haf_kids_navigate_walk_to_station = 0x7f1003d0;
    /**
     * The nineteen kids_onboarding_ constants take 0x3d1 to 0x3e3. avatar_congratulations (0x3d2)
     * is followed directly by avatar_congratulations_caption (0x3d3).
     */
    public static final int haf_kids_onboarding_allow_locations_in_settings = 0x7f1003d1;
    public static final int haf_kids_onboarding_avatar_congratulations = 0x7f1003d2;
    public static final int haf_kids_onboarding_avatar_congratulations_caption = 0x7f1003d3;
    public static final int haf_kids_onboarding_avatar_title = 0x7f1003d4;
    public static final int haf_kids_onboarding_back = 0x7f1003d5;
    public static final int haf_kids_onboarding_close = 0x7f1003d6;
    public static final int haf_kids_onboarding_done_page_description = 0x7f1003d7;
    public static final int haf_kids_onboarding_favorite_page_location_hint = 0x7f1003d8;
    public static final int haf_kids_onboarding_favorite_page_name_hint = 0x7f1003d9;
    public static final int haf_kids_onboarding_favorite_page_text = 0x7f1003da;
    public static final int haf_kids_onboarding_help_contacts_page_description = 0x7f1003db;
    /**
     * hint_contact_name (0x3dc) and hint_contact_phone (0x3dd) are adjacent. The home_page_ trio
     * follows at 0x3de to 0x3e0.
     */
    public static final int haf_kids_onboarding_hint_contact_name = 0x7f1003dc;
    public static final int haf_kids_onboarding_hint_contact_phone = 0x7f1003dd;
    public static final int haf_kids_onboarding_home_page_description = 0x7f1003de;
    public static final int haf_kids_onboarding_home_page_location_hint = 0x7f1003df;
    public static final int haf_kids_onboarding_home_page_name_hint = 0x7f1003e0;
    public static final int haf_kids_onboarding_next = 0x7f1003e1;
    public static final int haf_kids_onboarding_permission_page_description = 0x7f1003e2;
    public static final int haf_kids_onboarding_tmt_name_exists = 0x7f1003e3;
    /**
     * The last five kids_ constants take 0x3e4 to 0x3e8: searching_connection, start_trip, stay,
     * transfer, walk. Entry 0x3e8 = 1000 ends the kids_ range.
     */
    public static final int haf_kids_searching_connection = 0x7f1003e4;
    public static final int haf_kids_start_trip = 0x7f1003e5;
    public static final int haf_kids_stay = 0x7f1003e6;
    public static final int haf_kids_transfer = 0x7f1003e7;
    public static final int haf_kids_walk = 0x7f1003e8;
    /**
     * haf_last (0x3e9) and haf_later (0x3eb) both start with "la". later_arrivals (0x3ec) and
     * later_departures (0x3ed) follow haf_later because they extend it.
     */
    public static final int haf_last = 0x7f1003e9;
    public static final int haf_last_connection_header = 0x7f1003ea;
    public static final int haf_later = 0x7f1003eb;
    public static final int haf_later_arrivals = 0x7f1003ec;
    public static final int haf_later_departures = 0x7f1003ed;
    /**
     * The three layouttag_map_ constants take 0x3ee to 0x3f0, in letter order content, footer,
     * header rather than top-to-bottom order.
     */
    public static final int haf_layouttag_map_content = 0x7f1003ee;
    public static final int haf_layouttag_map_footer = 0x7f1003ef;
    public static final int haf_layouttag_map_header = 0x7f1003f0;
    public static final int haf_legal_notices_underlined = 0x7f1003f1;
    /**
     * The nine haf_lineinfo_ constants take 0x3f2 to 0x3fa. The four status_ names take 0x3f5 to
     * 0x3f8: cancelled, delayed, headline, on_time.
     */
    public static final int haf_lineinfo_alarm = 0x7f1003f2;
    public static final int haf_lineinfo_favorite = 0x7f1003f3;
    public static final int haf_lineinfo_message_header = 0x7f1003f4;
    public static final int haf_lineinfo_status_cancelled = 0x7f1003f5;
    public static final int haf_lineinfo_status_delayed = 0x7f1003f6;
    public static final int haf_lineinfo_status_headline = 0x7f1003f7;
    public static final int haf_lineinfo_status_on_time = 0x7f1003f8;
    public static final int haf_lineinfo_title_prefix = 0x7f1003f9;
    public static final int haf_lineinfo_traininfo = 0x7f1003fa;
    /**
     * The twenty-one haf_livemap_ constants take 0x3fb to 0x40f. The six livemap_dialog_ names
     * come first because "di" sorts before "hi" and the rest.
     */
    public static final int haf_livemap_dialog_dont_show_again = 0x7f1003fb;
    public static final int haf_livemap_dialog_hint = 0x7f1003fc;
    public static final int haf_livemap_dialog_list_view = 0x7f1003fd;
    public static final int haf_livemap_dialog_map_view = 0x7f1003fe;
    /**
     * Entry 0x3ff = 1023. The next constant carries into 0x400, in the middle of the dialog_ run.
     */
    public static final int haf_livemap_dialog_satellite = 0x7f1003ff;
    /**
     * Entry 0x400 = 1024. dont_show_again is 0x3fb and show_again is 0x400, far apart because 'd'
     * and 's' differ early in the suffix.
     */
    public static final int haf_livemap_dialog_show_again = 0x7f100400;
    /**
     * livemap_hide (0x401) and livemap_show (0x408) are seven apart. network_hide, network_layer
     * and network_show (0x404 to 0x406) fall between them.
     */
    public static final int haf_livemap_hide = 0x7f100401;
    public static final int haf_livemap_historic_speed = 0x7f100402;
    public static final int haf_livemap_historic_title = 0x7f100403;
    public static final int haf_livemap_network_hide = 0x7f100404;
    public static final int haf_livemap_network_layer = 0x7f100405;
    public static final int haf_livemap_network_show = 0x7f100406;
    public static final int haf_livemap_ontime = 0x7f100407;
    public static final int haf_livemap_show = 0x7f100408;
    public static final int haf_livemap_show_train_number = 0x7f100409;
    /**
     * The five trainposmode_ constants take 0x40a to 0x40e. calc (0x40a) and calc_for_report_start
     * (0x40b) are adjacent.
     */
    public static final int haf_livemap_trainposmode_calc = 0x7f10040a;
    public static final int haf_livemap_trainposmode_calc_for_report_start = 0x7f10040b;
    public static final int haf_livemap_trainposmode_prod_zoom_nearer = 0x7f10040c;
    public static final int haf_livemap_trainposmode_report_only = 0x7f10040d;
    public static final int haf_livemap_trainposmode_title = 0x7f10040e;
    public static final int haf_livemap_trains_without_rt = 0x7f10040f;
    /**
     * haf_locating_default (0x410) precedes the location_ names: after "locati", 'n' is lower than
     * 'o'.
     */
    public static final int haf_locating_default = 0x7f100410;
    /**
     * The thirteen haf_location_ constants take 0x411 to 0x41d. as_start precedes as_target,
     * head_lines precedes head_map, and share (0x41b) precedes share_wait (0x41c).
     */
    public static final int haf_location_as_start = 0x7f100411;
    public static final int haf_location_as_target = 0x7f100412;
    public static final int haf_location_departures = 0x7f100413;
    public static final int haf_location_head_lines = 0x7f100414;
    public static final int haf_location_head_map = 0x7f100415;
    public static final int haf_location_line_percentage_unknown = 0x7f100416;
    public static final int haf_location_no_lines = 0x7f100417;
    public static final int haf_location_poi_nearby = 0x7f100418;
    public static final int haf_location_product_unknown = 0x7f100419;
    public static final int haf_location_search_map = 0x7f10041a;
    public static final int haf_location_share = 0x7f10041b;
    public static final int haf_location_share_wait = 0x7f10041c;
    public static final int haf_location_unknown = 0x7f10041d;
    /**
     * The six haf_locationadapter_ constants take 0x41e to 0x423. They follow every location_ name
     * because '_' is lower than 'a'.
     */
    public static final int haf_locationadapter_calendar_location = 0x7f10041e;
    public static final int haf_locationadapter_empty = 0x7f10041f;
    public static final int haf_locationadapter_nearby_journey = 0x7f100420;
    public static final int haf_locationadapter_nearby_location = 0x7f100421;
    public static final int haf_locationadapter_nfc = 0x7f100422;
    public static final int haf_locationadapter_qr = 0x7f100423;
    public static final int haf_login = 0x7f100424;
    /**
     * The eighteen haf_map_ constants take 0x425 to 0x436. filter_tab_pois (0x425) precedes
     * filter_tab_product (0x426): after "filter_tab_p", 'o' is lower than 'r'.
     */
    public static final int haf_map_filter_tab_pois = 0x7f100425;
    public static final int haf_map_filter_tab_product = 0x7f100426;
    public static final int haf_map_list_load_fail = 0x7f100427;
    public static final int haf_map_list_view_footer = 0x7f100428;
    /**
     * The five map_mode_ constants take 0x429 to 0x42d. The two google_ names are adjacent, and
     * selector is last.
     */
    public static final int haf_map_mode_google_map = 0x7f100429;
    public static final int haf_map_mode_google_satellite = 0x7f10042a;
    public static final int haf_map_mode_list = 0x7f10042b;
    public static final int haf_map_mode_osm_map = 0x7f10042c;
    public static final int haf_map_mode_selector = 0x7f10042d;
    /**
     * The five map_notification_ constants take 0x42e to 0x432: livemap, loading,
     * position_outside, reachability, zoom_to_select.
     */
    public static final int haf_map_notification_livemap = 0x7f10042e;
    public static final int haf_map_notification_loading = 0x7f10042f;
    public static final int haf_map_notification_position_outside = 0x7f100430;
    public static final int haf_map_notification_reachability = 0x7f100431;
    public static final int haf_map_notification_zoom_to_select = 0x7f100432;
    public static final int haf_map_osm_copyright_notice = 0x7f100433;
    public static final int haf_map_reachability_not_available_error = 0x7f100434;
    public static final int haf_map_reachable = 0x7f100435;
    public static final int haf_map_reset_to_area = 0x7f100436;
    /**
     * haf_maximum_altitude (0x437) and haf_minimum_altitude (0x440) are nine apart. The message_
     * names sort between them because "me" falls between "ma" and "mi".
     */
    public static final int haf_maximum_altitude = 0x7f100437;
    /**
     * The seven haf_message_ constants take 0x438 to 0x43e, and haf_messages (0x43f) follows them
     * because '_' is lower than 's'. The four loading_ names take 0x438 to 0x43b.
     */
    public static final int haf_message_loading_data = 0x7f100438;
    public static final int haf_message_loading_navigation = 0x7f100439;
    public static final int haf_message_loading_pdf = 0x7f10043a;
    public static final int haf_message_loading_realgraph = 0x7f10043b;
    public static final int haf_message_login_failed = 0x7f10043c;
    public static final int haf_message_login_successful = 0x7f10043d;
    public static final int haf_message_map_no_data = 0x7f10043e;
    public static final int haf_messages = 0x7f10043f;
    public static final int haf_minimum_altitude = 0x7f100440;
    /**
     * The twenty-two haf_mobilitymap_ constants take 0x441 to 0x456. The four group_ names take
     * 0x444 to 0x447: bike_foot, car, oeffi, poi.
     */
    public static final int haf_mobilitymap_ast = 0x7f100441;
    public static final int haf_mobilitymap_bus = 0x7f100442;
    public static final int haf_mobilitymap_cablecar = 0x7f100443;
    public static final int haf_mobilitymap_group_bike_foot = 0x7f100444;
    public static final int haf_mobilitymap_group_car = 0x7f100445;
    public static final int haf_mobilitymap_group_oeffi = 0x7f100446;
    public static final int haf_mobilitymap_group_poi = 0x7f100447;
    public static final int haf_mobilitymap_rbus = 0x7f100448;
    public static final int haf_mobilitymap_subway = 0x7f100449;
    /**
     * mobilitymap_time (0x44a) and time_deactivated (0x44b) are adjacent, the bare name first.
     */
    public static final int haf_mobilitymap_time = 0x7f10044a;
    public static final int haf_mobilitymap_time_deactivated = 0x7f10044b;
    /**
     * traffic_situation (0x44c) comes before its six extensions. The number suffixes all have two
     * digits, so text order matches numeric order: _15 is 0x44d, _30 is 0x44e, _45 is 0x44f and
     * _60 is 0x450. off (0x451) and on (0x452) follow.
     */
    public static final int haf_mobilitymap_traffic_situation = 0x7f10044c;
    public static final int haf_mobilitymap_traffic_situation_15 = 0x7f10044d;
    public static final int haf_mobilitymap_traffic_situation_30 = 0x7f10044e;
    public static final int haf_mobilitymap_traffic_situation_45 = 0x7f10044f;
    public static final int haf_mobilitymap_traffic_situation_60 = 0x7f100450;
    public static final int haf_mobilitymap_traffic_situation_off = 0x7f100451;
    public static final int haf_mobilitymap_traffic_situation_on = 0x7f100452;
    public static final int haf_mobilitymap_train = 0x7f100453;
    public static final int haf_mobilitymap_tram = 0x7f100454;
    public static final int haf_mobilitymap_view_mode = 0x7f100455;
    public static final int haf_mobilitymap_zoom_hint = 0x7f100456;
    /**
     * The five my_train_ constants take 0x457 to 0x45b. haf_my_trip (0x45c) follows them: after
     * "my_tr", 'a' is lower than 'i'.
     */
    public static final int haf_my_train_connections_from_here = 0x7f100457;
    public static final int haf_my_train_no_train_selected = 0x7f100458;
    public static final int haf_my_train_show_arrivals = 0x7f100459;
    public static final int haf_my_train_show_departures = 0x7f10045a;
    public static final int haf_my_train_show_info = 0x7f10045b;
    public static final int haf_my_trip = 0x7f10045c;
    /**
     * The nav_ names take 0x45d to 0x494. Every haf_nav_ name comes before every haf_navigate name
     * because '_' is lower than 'i'.
     */
    public static final int haf_nav_descr_showdrawer = 0x7f10045d;
    public static final int haf_nav_favorites = 0x7f10045e;
    public static final int haf_nav_home_trip = 0x7f10045f;
    public static final int haf_nav_pin_trips = 0x7f100460;
    /**
     * The thirteen nav_preview_ constants take 0x461 to 0x46d. drive (0x461) is followed by
     * drive_arrival and drive_departure, and walk (0x46b) by walk_arrival and walk_departure.
     */
    public static final int haf_nav_preview_drive = 0x7f100461;
    public static final int haf_nav_preview_drive_arrival = 0x7f100462;
    public static final int haf_nav_preview_drive_departure = 0x7f100463;
    public static final int haf_nav_preview_journey_arrival = 0x7f100464;
    public static final int haf_nav_preview_journey_departure = 0x7f100465;
    /**
     * platform_arr (0x466) precedes platform_dep (0x467). The arrival-before-departure order seen
     * elsewhere here comes from 'a' being lower than 'd'.
     */
    public static final int haf_nav_preview_platform_arr = 0x7f100466;
    public static final int haf_nav_preview_platform_dep = 0x7f100467;
    public static final int haf_nav_preview_resume = 0x7f100468;
    public static final int haf_nav_preview_stops_countdown = 0x7f100469;
    public static final int haf_nav_preview_travel_infos = 0x7f10046a;
    public static final int haf_nav_preview_walk = 0x7f10046b;
    public static final int haf_nav_preview_walk_arrival = 0x7f10046c;
    public static final int haf_nav_preview_walk_departure = 0x7f10046d;
    /**
     * nav_start (0x46e) and nav_start_filler (0x46f) are adjacent. The same pair inside haf_descr_
     * is not adjacent there, because other names sort between.
     */
    public static final int haf_nav_start = 0x7f10046e;
    public static final int haf_nav_start_filler = 0x7f10046f;
    public static final int haf_nav_target = 0x7f100470;
    /**
     * The thirty-six nav_title_ constants take 0x471 to 0x494. The seven names right after alerts
     * share one stem and take 0x472 to 0x478.
     */
    public static final int haf_nav_title_alerts = 0x7f100471;
    public static final int haf_nav_title_arriva_area = 0x7f100472;
    public static final int haf_nav_title_arriva_contact = 0x7f100473;
    public static final int haf_nav_title_arriva_info = 0x7f100474;
    public static final int haf_nav_title_arriva_news = 0x7f100475;
    public static final int haf_nav_title_arriva_tickets = 0x7f100476;
    public static final int haf_nav_title_arriva_trains = 0x7f100477;
    public static final int haf_nav_title_arriva_updates = 0x7f100478;
    public static final int haf_nav_title_edit_take_me = 0x7f100479;
    public static final int haf_nav_title_events = 0x7f10047a;
    public static final int haf_nav_title_faq = 0x7f10047b;
    public static final int haf_nav_title_favorites = 0x7f10047c;
    public static final int haf_nav_title_helpers = 0x7f10047d;
    public static final int haf_nav_title_home = 0x7f10047e;
    public static final int haf_nav_title_imprint = 0x7f10047f;
    public static final int haf_nav_title_journeys = 0x7f100480;
    public static final int haf_nav_title_live_map = 0x7f100481;
    /**
     * nav_title_login (0x482) and nav_title_logout (0x483) are adjacent: after "log", 'i' is lower
     * than 'o'.
     */
    public static final int haf_nav_title_login = 0x7f100482;
    public static final int haf_nav_title_logout = 0x7f100483;
    public static final int haf_nav_title_map = 0x7f100484;
    public static final int haf_nav_title_mytrain = 0x7f100485;
    public static final int haf_nav_title_nearby = 0x7f100486;
    public static final int haf_nav_title_network_map = 0x7f100487;
    public static final int haf_nav_title_news = 0x7f100488;
    public static final int haf_nav_title_ontime = 0x7f100489;
    public static final int haf_nav_title_planner = 0x7f10048a;
    public static final int haf_nav_title_profiles = 0x7f10048b;
    public static final int haf_nav_title_saved_connections = 0x7f10048c;
    public static final int haf_nav_title_settings = 0x7f10048d;
    public static final int haf_nav_title_tariff = 0x7f10048e;
    public static final int haf_nav_title_tickets = 0x7f10048f;
    public static final int haf_nav_title_timetable = 0x7f100490;
    /**
     * trainsearch (0x491), tripbox (0x492), tutorial (0x493) and wagonplan (0x494) close the
     * nav_title_ range.
     */
    public static final int haf_nav_title_trainsearch = 0x7f100491;
    public static final int haf_nav_title_tripbox = 0x7f100492;
    public static final int haf_nav_title_tutorial = 0x7f100493;
    public static final int haf_nav_title_wagonplan = 0x7f100494;
    /**
     * The nineteen haf_navigate_ constants take 0x495 to 0x4a7. The first thirteen share
     * navigate_card_ and take 0x495 to 0x4a1.
     */
    public static final int haf_navigate_card_change_head = 0x7f100495;
    public static final int haf_navigate_card_head_duration_format = 0x7f100496;
    /**
     * iv_head (0x497) is followed directly by iv_head_last_section (0x498). walk_head (0x49f) and
     * walk_head_last_section (0x4a0) follow the same rule.
     */
    public static final int haf_navigate_card_iv_head = 0x7f100497;
    public static final int haf_navigate_card_iv_head_last_section = 0x7f100498;
    public static final int haf_navigate_card_journey_last_section_wrapper = 0x7f100499;
    /**
     * The five start_head_ constants take 0x49a to 0x49e: on_other_day, same_week, time, tomorrow,
     * wrapper.
     */
    public static final int haf_navigate_card_start_head_on_other_day = 0x7f10049a;
    public static final int haf_navigate_card_start_head_same_week = 0x7f10049b;
    public static final int haf_navigate_card_start_head_time = 0x7f10049c;
    public static final int haf_navigate_card_start_head_tomorrow = 0x7f10049d;
    public static final int haf_navigate_card_start_head_wrapper = 0x7f10049e;
    public static final int haf_navigate_card_walk_head = 0x7f10049f;
    public static final int haf_navigate_card_walk_head_last_section = 0x7f1004a0;
    public static final int haf_navigate_card_walk_to = 0x7f1004a1;
    public static final int haf_navigate_dialog_title = 0x7f1004a2;
    /**
     * navigate_resume (0x4a3), navigate_start (0x4a4) and navigate_stop (0x4a5) are in letter
     * order, not the order an action would take.
     */
    public static final int haf_navigate_resume = 0x7f1004a3;
    public static final int haf_navigate_start = 0x7f1004a4;
    public static final int haf_navigate_stop = 0x7f1004a5;
    public static final int haf_navigate_stoplist_head = 0x7f1004a6;
    public static final int haf_navigate_walklist_head = 0x7f1004a7;
    /**
     * haf_navigation (0x4a8) comes before its fifty-eight navigation_ forms, 0x4a9 to 0x4e2.
     */
    public static final int haf_navigation = 0x7f1004a8;
    /**
     * aborted_message (0x4a9) precedes aborted_title (0x4aa). The journey_lost_, stop_ and
     * walk_deviation_cancel_ pairs below also put message before title.
     */
    public static final int haf_navigation_aborted_message = 0x7f1004a9;
    public static final int haf_navigation_aborted_title = 0x7f1004aa;
    public static final int haf_navigation_action_details = 0x7f1004ab;
    /**
     * The four banner_notification_ constants take 0x4ac to 0x4af: drive, start, transfer, walk.
     */
    public static final int haf_navigation_banner_notification_drive = 0x7f1004ac;
    public static final int haf_navigation_banner_notification_start = 0x7f1004ad;
    public static final int haf_navigation_banner_notification_transfer = 0x7f1004ae;
    public static final int haf_navigation_banner_notification_walk = 0x7f1004af;
    /**
     * Short suffixes sort character by character among the longer ones: ch (0x4b0), cif (0x4b1),
     * cof (0x4b2), then the countdown_ names from 0x4b3. After "co", 'f' is lower than 'u'.
     */
    public static final int haf_navigation_ch = 0x7f1004b0;
    public static final int haf_navigation_cif = 0x7f1004b1;
    public static final int haf_navigation_cof = 0x7f1004b2;
    /**
     * The six navigation_countdown_ constants take 0x4b3 to 0x4b8. wrap_countdown (0x4b5) is
     * followed directly by wrap_countdown_days (0x4b6).
     */
    public static final int haf_navigation_countdown_in_days = 0x7f1004b3;
    public static final int haf_navigation_countdown_tomorrow = 0x7f1004b4;
    public static final int haf_navigation_countdown_wrap_countdown = 0x7f1004b5;
    public static final int haf_navigation_countdown_wrap_countdown_days = 0x7f1004b6;
    public static final int haf_navigation_countdown_wrap_date = 0x7f1004b7;
    public static final int haf_navigation_countdown_wrap_tomorrow = 0x7f1004b8;
    public static final int haf_navigation_ef = 0x7f1004b9;
    public static final int haf_navigation_en = 0x7f1004ba;
    public static final int haf_navigation_er = 0x7f1004bb;
    public static final int haf_navigation_hl = 0x7f1004bc;
    public static final int haf_navigation_hr = 0x7f1004bd;
    /**
     * The seven navigation_info_ constants take 0x4be to 0x4c4. connection_broken precedes
     * connection_tight because 'b' is lower than 't'.
     */
    public static final int haf_navigation_info_connection_broken = 0x7f1004be;
    public static final int haf_navigation_info_connection_tight = 0x7f1004bf;
    public static final int haf_navigation_info_inaccurate_position = 0x7f1004c0;
    public static final int haf_navigation_info_journey_lost = 0x7f1004c1;
    public static final int haf_navigation_info_no_position = 0x7f1004c2;
    public static final int haf_navigation_info_off_road = 0x7f1004c3;
    public static final int haf_navigation_info_reroute_internal = 0x7f1004c4;
    public static final int haf_navigation_journey_lost_message = 0x7f1004c5;
    public static final int haf_navigation_journey_lost_title = 0x7f1004c6;
    public static final int haf_navigation_khl = 0x7f1004c7;
    public static final int haf_navigation_khr = 0x7f1004c8;
    public static final int haf_navigation_kl = 0x7f1004c9;
    public static final int haf_navigation_kr = 0x7f1004ca;
    public static final int haf_navigation_ksl = 0x7f1004cb;
    public static final int haf_navigation_ksr = 0x7f1004cc;
    public static final int haf_navigation_le = 0x7f1004cd;
    public static final int haf_navigation_lf = 0x7f1004ce;
    public static final int haf_navigation_lr = 0x7f1004cf;
    public static final int haf_navigation_lv = 0x7f1004d0;
    /**
     * The two nextstep_ constants take 0x4d1 (nodistance) and 0x4d2 (stopcount).
     */
    public static final int haf_navigation_nextstep_nodistance = 0x7f1004d1;
    public static final int haf_navigation_nextstep_stopcount = 0x7f1004d2;
    public static final int haf_navigation_on = 0x7f1004d3;
    /**
     * option_push (0x4d4) and option_reminder (0x4d5) come before options_message (0x4d6) because
     * '_' is lower than 's'.
     */
    public static final int haf_navigation_option_push = 0x7f1004d4;
    public static final int haf_navigation_option_reminder = 0x7f1004d5;
    public static final int haf_navigation_options_message = 0x7f1004d6;
    public static final int haf_navigation_reminder_expiration_message = 0x7f1004d7;
    public static final int haf_navigation_replace_message = 0x7f1004d8;
    public static final int haf_navigation_ri = 0x7f1004d9;
    public static final int haf_navigation_sir = 0x7f1004da;
    public static final int haf_navigation_sl = 0x7f1004db;
    public static final int haf_navigation_sr = 0x7f1004dc;
    public static final int haf_navigation_st = 0x7f1004dd;
    public static final int haf_navigation_stop_message = 0x7f1004de;
    public static final int haf_navigation_stop_title = 0x7f1004df;
    public static final int haf_navigation_ut = 0x7f1004e0;
    /**
     * walk_deviation_cancel_message (0x4e1) and walk_deviation_cancel_title (0x4e2) end the
     * navigation_ range, at entry 1250.
     */
    public static final int haf_navigation_walk_deviation_cancel_message = 0x7f1004e1;
    public static final int haf_navigation_walk_deviation_cancel_title = 0x7f1004e2;
    /**
     * The five haf_nearby_ constants take 0x4e3 to 0x4e7. The two locations_ names come between
     * journeys and places.
     */
    public static final int haf_nearby_journeys = 0x7f1004e3;
    public static final int haf_nearby_locations_missing_permission = 0x7f1004e4;
    public static final int haf_nearby_locations_permission_button = 0x7f1004e5;
    public static final int haf_nearby_places = 0x7f1004e6;
    public static final int haf_nearby_stations = 0x7f1004e7;
    /**
     * haf_negative_altitude (0x4e8) and haf_positive_altitude (0x596) are 174 entries apart,
     * because they start with different letters.
     */
    public static final int haf_negative_altitude = 0x7f1004e8;
    /**
     * The four haf_network_ constants take 0x4e9 to 0x4ec. state_active precedes state_inactive.
     */
    public static final int haf_network_author = 0x7f1004e9;
    public static final int haf_network_state_active = 0x7f1004ea;
    public static final int haf_network_state_inactive = 0x7f1004eb;
    public static final int haf_network_valid_since = 0x7f1004ec;
    /**
     * The four haf_news_ constants take 0x4ed to 0x4f0. haf_nfc_input_message (0x4f1) follows them
     * because 'f' is lower than 'o' after "haf_n".
     */
    public static final int haf_news_datetime_format = 0x7f1004ed;
    public static final int haf_news_link = 0x7f1004ee;
    public static final int haf_news_no_messages = 0x7f1004ef;
    public static final int haf_news_subscribe = 0x7f1004f0;
    public static final int haf_nfc_input_message = 0x7f1004f1;
    /**
     * haf_no (0x4f2) comes before its nine no_ forms, 0x4f3 to 0x4fb. no_connection (0x4f4) and
     * no_connection_date_of_search (0x4f5) are adjacent.
     */
    public static final int haf_no = 0x7f1004f2;
    public static final int haf_no_arrivals = 0x7f1004f3;
    public static final int haf_no_connection = 0x7f1004f4;
    public static final int haf_no_connection_date_of_search = 0x7f1004f5;
    public static final int haf_no_departures = 0x7f1004f6;
    public static final int haf_no_event_found = 0x7f1004f7;
    /**
     * no_event_found (0x4f7) is followed directly by no_event_found_due_to_restrictions (0x4f8),
     * which extends it.
     */
    public static final int haf_no_event_found_due_to_restrictions = 0x7f1004f8;
    public static final int haf_no_journey = 0x7f1004f9;
    public static final int haf_no_locations_nearby = 0x7f1004fa;
    public static final int haf_no_result = 0x7f1004fb;
    /**
     * The thirteen haf_note_ constants take 0x4fc to 0x508. They come after the no_ names because,
     * after "no", '_' is lower than 't'.
     */
    public static final int haf_note_alternative = 0x7f1004fc;
    public static final int haf_note_content_format = 0x7f1004fd;
    public static final int haf_note_copyright = 0x7f1004fe;
    /**
     * Entry 0x4ff = 1279. The next constant carries into 0x500.
     */
    public static final int haf_note_day_of_search = 0x7f1004ff;
    /**
     * Entry 0x500 = 1280. head (0x501) and head_format (0x502) come next, the bare name first.
     */
    public static final int haf_note_dayjump = 0x7f100500;
    public static final int haf_note_head = 0x7f100501;
    public static final int haf_note_head_format = 0x7f100502;
    public static final int haf_note_no_guarantee = 0x7f100503;
    public static final int haf_note_no_realtime = 0x7f100504;
    public static final int haf_note_no_tariff = 0x7f100505;
    public static final int haf_note_sot = 0x7f100506;
    public static final int haf_note_symbol_day_of_search = 0x7f100507;
    public static final int haf_note_without_liability = 0x7f100508;
    /**
     * The eleven haf_notification_ constants take 0x509 to 0x513. Each short form is followed by
     * its _long form, for example arrival 0x509 and arrival_long 0x50a, and departure 0x50b and
     * departure_long 0x50c.
     */
    public static final int haf_notification_arrival = 0x7f100509;
    public static final int haf_notification_arrival_long = 0x7f10050a;
    public static final int haf_notification_departure = 0x7f10050b;
    public static final int haf_notification_departure_long = 0x7f10050c;
    public static final int haf_notification_different_stop = 0x7f10050d;
    public static final int haf_notification_first_departure_iv = 0x7f10050e;
    public static final int haf_notification_first_departure_long = 0x7f10050f;
    public static final int haf_notification_last_arrival = 0x7f100510;
    public static final int haf_notification_last_arrival_long = 0x7f100511;
    /**
     * snooze (0x512) and snooze_for (0x513) are adjacent and end the notification_ range.
     */
    public static final int haf_notification_snooze = 0x7f100512;
    public static final int haf_notification_snooze_for = 0x7f100513;
    /**
     * haf_now (0x514) and haf_now_arrdep_format (0x515) are adjacent. The similarly named
     * haf_datetime_arrdep_format is at 0xef.
     */
    public static final int haf_now = 0x7f100514;
    public static final int haf_now_arrdep_format = 0x7f100515;
    /**
     * haf_offline (0x516) comes before offline_fallback_hint, offline_hint and
     * offline_hint_with_time (0x517 to 0x519).
     */
    public static final int haf_offline = 0x7f100516;
    public static final int haf_offline_fallback_hint = 0x7f100517;
    public static final int haf_offline_hint = 0x7f100518;
    public static final int haf_offline_hint_with_time = 0x7f100519;
    /**
     * Entry 0x51a. haf_ok comes before the option_ names because 'k' is lower than 'p'.
     */
    public static final int haf_ok = 0x7f10051a;
    /**
     * Starts the fifty-five haf_option_ constants, 0x51b to 0x551. active_profile_format (0x51b)
     * and active_profile_noname (0x51c) are adjacent.
     */
    public static final int haf_option_active_profile_format = 0x7f10051b;
    public static final int haf_option_active_profile_noname = 0x7f10051c;
    /**
     * option_baim (0x51d) comes before its three extensions, free_barrier, limited_barrier and
     * non_barrier (0x51e to 0x520).
     */
    public static final int haf_option_baim = 0x7f10051d;
    public static final int haf_option_baim_free_barrier = 0x7f10051e;
    public static final int haf_option_baim_limited_barrier = 0x7f10051f;
    public static final int haf_option_baim_non_barrier = 0x7f100520;
    /**
     * The five option_bike_ constants take 0x521 to 0x525. ignore_infrastructure (0x523) and
     * use_infrastructure (0x525) are split by speed (0x524).
     */
    public static final int haf_option_bike_avoid_inclines = 0x7f100521;
    public static final int haf_option_bike_carriage = 0x7f100522;
    public static final int haf_option_bike_ignore_infrastructure = 0x7f100523;
    public static final int haf_option_bike_speed = 0x7f100524;
    public static final int haf_option_bike_use_infrastructure = 0x7f100525;
    /**
     * The three option_car_ constants take 0x526 to 0x528: avoid_motorways, routing_mode, speed.
     */
    public static final int haf_option_car_avoid_motorways = 0x7f100526;
    public static final int haf_option_car_routing_mode = 0x7f100527;
    public static final int haf_option_car_speed = 0x7f100528;
    public static final int haf_option_change_speed = 0x7f100529;
    public static final int haf_option_cheap_connection = 0x7f10052a;
    public static final int haf_option_direct_connection = 0x7f10052b;
    /**
     * option_line_filter (0x52c) comes before its eight extensions, 0x52d to 0x534, ordered
     * default, description, exclusive, help, hint, inclusive, label, reset.
     */
    public static final int haf_option_line_filter = 0x7f10052c;
    public static final int haf_option_line_filter_default = 0x7f10052d;
    public static final int haf_option_line_filter_description = 0x7f10052e;
    public static final int haf_option_line_filter_exclusive = 0x7f10052f;
    public static final int haf_option_line_filter_help = 0x7f100530;
    public static final int haf_option_line_filter_hint = 0x7f100531;
    public static final int haf_option_line_filter_inclusive = 0x7f100532;
    public static final int haf_option_line_filter_label = 0x7f100533;
    public static final int haf_option_line_filter_reset = 0x7f100534;
    public static final int haf_option_lowfloor = 0x7f100535;
    public static final int haf_option_max_bikepath = 0x7f100536;
    public static final int haf_option_max_changes = 0x7f100537;
    /**
     * The fourteen max_distance_ constants take 0x538 to 0x545, sorted as text: 05, 1, 10, 2, 20,
     * 20_plus, 5, 50, 50_plus, 5_plus. The value 5 is 0x53e, 50 is 0x53f and 5_plus is 0x541,
     * because '0' (0x30) is lower than '_' (0x5F) and a shorter name comes before names that
     * extend it.
     */
    public static final int haf_option_max_distance_05 = 0x7f100538;
    public static final int haf_option_max_distance_1 = 0x7f100539;
    public static final int haf_option_max_distance_10 = 0x7f10053a;
    public static final int haf_option_max_distance_2 = 0x7f10053b;
    public static final int haf_option_max_distance_20 = 0x7f10053c;
    public static final int haf_option_max_distance_20_plus = 0x7f10053d;
    public static final int haf_option_max_distance_5 = 0x7f10053e;
    public static final int haf_option_max_distance_50 = 0x7f10053f;
    public static final int haf_option_max_distance_50_plus = 0x7f100540;
    public static final int haf_option_max_distance_5_plus = 0x7f100541;
    /**
     * The four non-numeric max_distance_ names follow the digit names because 'b', 'c' and 'w' are
     * higher than any digit: bike_unlimited 0x542, car 0x543, car_unlimited 0x544, walk_unlimited
     * 0x545.
     */
    public static final int haf_option_max_distance_bike_unlimited = 0x7f100542;
    public static final int haf_option_max_distance_car = 0x7f100543;
    public static final int haf_option_max_distance_car_unlimited = 0x7f100544;
    public static final int haf_option_max_distance_walk_unlimited = 0x7f100545;
    /**
     * max_footpath (0x546) follows every max_distance_ name because 'f' is higher than 'd'.
     * min_changetime (0x547) comes next because "mi" sorts after "ma".
     */
    public static final int haf_option_max_footpath = 0x7f100546;
    public static final int haf_option_min_changetime = 0x7f100547;
    /**
     * The three option_no_ constants take 0x548 to 0x54a: elevator, escalator, stairs.
     */
    public static final int haf_option_no_elevator = 0x7f100548;
    public static final int haf_option_no_escalator = 0x7f100549;
    public static final int haf_option_no_stairs = 0x7f10054a;
    public static final int haf_option_prefer_known_routes = 0x7f10054b;
    public static final int haf_option_products = 0x7f10054c;
    /**
     * profile_save (0x54d) and profile_select (0x54e) are adjacent: after "profile_s", 'a' is
     * lower than 'e'.
     */
    public static final int haf_option_profile_save = 0x7f10054d;
    public static final int haf_option_profile_select = 0x7f10054e;
    public static final int haf_option_unsharp_search = 0x7f10054f;
    public static final int haf_option_walk_speed = 0x7f100550;
    /**
     * Entry 0x551 = 1361 ends the option_ range.
     */
    public static final int haf_option_wheelchair = 0x7f100551;
    /**
     * haf_options (0x552) and its five options_ forms (0x553 to 0x557) come after every option_
     * name because '_' is lower than 's'.
     */
    public static final int haf_options = 0x7f100552;
    public static final int haf_options_confirm_cancel = 0x7f100553;
    public static final int haf_options_description = 0x7f100554;
    public static final int haf_options_divider = 0x7f100555;
    public static final int haf_options_none = 0x7f100556;
    public static final int haf_options_save = 0x7f100557;
    /**
     * The four haf_ov_rt_ constants take 0x558 to 0x55b: alternative, cancelled, messages, missed.
     */
    public static final int haf_ov_rt_alternative = 0x7f100558;
    public static final int haf_ov_rt_cancelled = 0x7f100559;
    public static final int haf_ov_rt_messages = 0x7f10055a;
    public static final int haf_ov_rt_missed = 0x7f10055b;
    /**
     * The sixteen haf_p2w_ constants take 0x55c to 0x56b. relation_available_in (0x55e) and its
     * _short form (0x55f) are adjacent; the same holds for relation_available_soon (0x560, 0x561).
     */
    public static final int haf_p2w_cap_info = 0x7f10055c;
    public static final int haf_p2w_connections_downloaded = 0x7f10055d;
    public static final int haf_p2w_relation_available_in = 0x7f10055e;
    public static final int haf_p2w_relation_available_in_short = 0x7f10055f;
    public static final int haf_p2w_relation_available_soon = 0x7f100560;
    public static final int haf_p2w_relation_available_soon_short = 0x7f100561;
    public static final int haf_p2w_stationtable_downloaded = 0x7f100562;
    /**
     * The six p2w_sync_cap_ constants take 0x563 to 0x568. The three sync_ names after them follow
     * because '_' is lower than 'c' would not apply here; they follow since "sync_n" and "sync_t"
     * sort after "sync_c".
     */
    public static final int haf_p2w_sync_cap_download_error = 0x7f100563;
    public static final int haf_p2w_sync_cap_not_ready = 0x7f100564;
    public static final int haf_p2w_sync_cap_rms_error = 0x7f100565;
    public static final int haf_p2w_sync_cap_server_error = 0x7f100566;
    public static final int haf_p2w_sync_cap_success = 0x7f100567;
    public static final int haf_p2w_sync_cap_summary = 0x7f100568;
    public static final int haf_p2w_sync_no_response = 0x7f100569;
    public static final int haf_p2w_sync_nodata = 0x7f10056a;
    public static final int haf_p2w_sync_try_again = 0x7f10056b;
    /**
     * The six haf_page_ constants take 0x56c to 0x571: antivia, bike, car, public_transport, via,
     * walk.
     */
    public static final int haf_page_antivia = 0x7f10056c;
    public static final int haf_page_bike = 0x7f10056d;
    public static final int haf_page_car = 0x7f10056e;
    public static final int haf_page_public_transport = 0x7f10056f;
    public static final int haf_page_via = 0x7f100570;
    public static final int haf_page_walk = 0x7f100571;
    /**
     * The penalty_ names come in base and _abbr pairs, and each abbreviation is its base value +
     * 1: global_non_proportional 0x572/0x573, no_label 0x574/0x575, non_monotonic 0x576/0x577,
     * non_proportional 0x578/0x579, overlap 0x57a/0x57b. use_full_width (0x57c) has no pair.
     */
    public static final int haf_penalty_global_non_proportional = 0x7f100572;
    public static final int haf_penalty_global_non_proportional_abbr = 0x7f100573;
    public static final int haf_penalty_no_label = 0x7f100574;
    public static final int haf_penalty_no_label_abbr = 0x7f100575;
    public static final int haf_penalty_non_monotonic = 0x7f100576;
    public static final int haf_penalty_non_monotonic_abbr = 0x7f100577;
    public static final int haf_penalty_non_proportional = 0x7f100578;
    public static final int haf_penalty_non_proportional_abbr = 0x7f100579;
    public static final int haf_penalty_overlap = 0x7f10057a;
    public static final int haf_penalty_overlap_abbr = 0x7f10057b;
    public static final int haf_penalty_use_full_width = 0x7f10057c;
    /**
     * The twenty-two haf_permission_ constants take 0x57d to 0x592. Each rationale name is
     * followed by its rationale_title form, for example camera_rationale 0x57e and
     * camera_rationale_title 0x57f.
     */
    public static final int haf_permission_appstart_rationale_title = 0x7f10057d;
    public static final int haf_permission_camera_rationale = 0x7f10057e;
    public static final int haf_permission_camera_rationale_title = 0x7f10057f;
    /**
     * camera_snackbar (0x580) is followed by camera_snackbar_action (0x581) and
     * camera_snackbar_photo (0x582).
     */
    public static final int haf_permission_camera_snackbar = 0x7f100580;
    public static final int haf_permission_camera_snackbar_action = 0x7f100581;
    public static final int haf_permission_camera_snackbar_photo = 0x7f100582;
    public static final int haf_permission_contacts_rationale = 0x7f100583;
    public static final int haf_permission_contacts_rationale_title = 0x7f100584;
    public static final int haf_permission_contacts_snackbar = 0x7f100585;
    public static final int haf_permission_contacts_snackbar_action = 0x7f100586;
    public static final int haf_permission_external_storage_images_snackbar = 0x7f100587;
    /**
     * The external_storage_ names are split into images, plandata and plain rationale or snackbar
     * forms by their letters, and take 0x587 to 0x58c.
     */
    public static final int haf_permission_external_storage_plandata_rationale = 0x7f100588;
    public static final int haf_permission_external_storage_plandata_snackbar = 0x7f100589;
    public static final int haf_permission_external_storage_rationale = 0x7f10058a;
    public static final int haf_permission_external_storage_rationale_title = 0x7f10058b;
    public static final int haf_permission_external_storage_snackbar_action = 0x7f10058c;
    /**
     * The six location_ and stations_nearby_ permission names take 0x58d to 0x592.
     * location_disabled comes before the rationale names because 'd' is lower than 'r'.
     */
    public static final int haf_permission_location_disabled = 0x7f10058d;
    public static final int haf_permission_location_rationale = 0x7f10058e;
    public static final int haf_permission_location_rationale_title = 0x7f10058f;
    public static final int haf_permission_location_snackbar = 0x7f100590;
    public static final int haf_permission_location_snackbar_action = 0x7f100591;
    public static final int haf_permission_stations_nearby_disabled = 0x7f100592;
    /**
     * haf_planner_no_location_permission (0x593) comes before haf_platform (0x594) because 'n' is
     * lower than 't' after "pla". platform_format (0x595) follows.
     */
    public static final int haf_planner_no_location_permission = 0x7f100593;
    public static final int haf_platform = 0x7f100594;
    public static final int haf_platform_format = 0x7f100595;
    public static final int haf_positive_altitude = 0x7f100596;
    /**
     * preference_home_screen (0x597) is followed by module_list (0x598) and module_state_list
     * (0x599): after "module_", 'l' is lower than 's'.
     */
    public static final int haf_preference_home_screen = 0x7f100597;
    public static final int haf_preference_home_screen_module_list = 0x7f100598;
    public static final int haf_preference_home_screen_module_state_list = 0x7f100599;
    /**
     * haf_price_from (0x59a) comes before the process_ names because 'i' is lower than 'o'.
     * process_authenticate (0x59b) precedes process_logout (0x59c).
     */
    public static final int haf_price_from = 0x7f10059a;
    public static final int haf_process_authenticate = 0x7f10059b;
    public static final int haf_process_logout = 0x7f10059c;
    /**
     * The ten haf_prodname_ constants take 0x59d to 0x5a6. ic (0x59f), ice (0x5a0) and ir (0x5a1)
     * are in a row because ic is the start of ice.
     */
    public static final int haf_prodname_ast = 0x7f10059d;
    public static final int haf_prodname_bus = 0x7f10059e;
    public static final int haf_prodname_ic = 0x7f10059f;
    public static final int haf_prodname_ice = 0x7f1005a0;
    public static final int haf_prodname_ir = 0x7f1005a1;
    public static final int haf_prodname_region = 0x7f1005a2;
    public static final int haf_prodname_s = 0x7f1005a3;
    public static final int haf_prodname_ship = 0x7f1005a4;
    public static final int haf_prodname_subway = 0x7f1005a5;
    public static final int haf_prodname_tram = 0x7f1005a6;
    /**
     * The prodselect_ trio (0x5a7 to 0x5a9) precedes the productline_ set (0x5aa to 0x5ad), which
     * precedes products_ (0x5ae to 0x5b1). After "prod", 's' is lower than 'u', and after
     * "product", 'l' is lower than 's'.
     */
    public static final int haf_prodselect_all = 0x7f1005a7;
    public static final int haf_prodselect_regional = 0x7f1005a8;
    public static final int haf_prodselect_trains = 0x7f1005a9;
    public static final int haf_productline_attribute_icon_key = 0x7f1005aa;
    public static final int haf_productline_direction_key = 0x7f1005ab;
    public static final int haf_productline_format = 0x7f1005ac;
    public static final int haf_productline_product_key = 0x7f1005ad;
    public static final int haf_products_all = 0x7f1005ae;
    public static final int haf_products_negative = 0x7f1005af;
    public static final int haf_products_none = 0x7f1005b0;
    public static final int haf_products_positive = 0x7f1005b1;
    /**
     * The four profile_preset_ constants take 0x5b2 to 0x5b5. All twelve profiles_ names (0x5b6 to
     * 0x5c1) follow because '_' is lower than 's'.
     */
    public static final int haf_profile_preset_blind = 0x7f1005b2;
    public static final int haf_profile_preset_normal = 0x7f1005b3;
    public static final int haf_profile_preset_title = 0x7f1005b4;
    public static final int haf_profile_preset_visually_impaired = 0x7f1005b5;
    public static final int haf_profiles_active_modified = 0x7f1005b6;
    public static final int haf_profiles_delete = 0x7f1005b7;
    public static final int haf_profiles_empty = 0x7f1005b8;
    public static final int haf_profiles_empty_button = 0x7f1005b9;
    public static final int haf_profiles_list_entry_none = 0x7f1005ba;
    public static final int haf_profiles_name_input_hint = 0x7f1005bb;
    public static final int haf_profiles_name_input_title = 0x7f1005bc;
    /**
     * The four profiles_replace_ constants take 0x5bd to 0x5c0: message, negative, positive,
     * title.
     */
    public static final int haf_profiles_replace_message = 0x7f1005bd;
    public static final int haf_profiles_replace_negative = 0x7f1005be;
    public static final int haf_profiles_replace_positive = 0x7f1005bf;
    public static final int haf_profiles_replace_title = 0x7f1005c0;
    public static final int haf_profiles_saved_message = 0x7f1005c1;
    /**
     * Starts the 117 haf_push_ constants, 0x5c2 to 0x636. Every haf_push_ name comes before the
     * pushdialog_, pushlist_ and pushsubs_ names because '_' is lower than any lowercase letter.
     */
    public static final int haf_push_ab_caption = 0x7f1005c2;
    public static final int haf_push_abo = 0x7f1005c3;
    public static final int haf_push_acoustic_signal = 0x7f1005c4;
    public static final int haf_push_active_channel = 0x7f1005c5;
    /**
     * The five push_add_ constants take 0x5c6 to 0x5ca: commuter_alarm, news_alarm, reminder,
     * rss_push, trip_alarm.
     */
    public static final int haf_push_add_commuter_alarm = 0x7f1005c6;
    public static final int haf_push_add_news_alarm = 0x7f1005c7;
    public static final int haf_push_add_reminder = 0x7f1005c8;
    public static final int haf_push_add_rss_push = 0x7f1005c9;
    public static final int haf_push_add_trip_alarm = 0x7f1005ca;
    public static final int haf_push_alarm_hint = 0x7f1005cb;
    public static final int haf_push_alarms = 0x7f1005cc;
    /**
     * Paired state names put "not_possible" before "possible", for example alighting_not_possible
     * 0x5cd and alighting_possible 0x5ce, because 'n' is lower than 'p'. The boarding, changing
     * and journey pairs follow the same rule.
     */
    public static final int haf_push_alighting_not_possible = 0x7f1005cd;
    public static final int haf_push_alighting_possible = 0x7f1005ce;
    public static final int haf_push_an_caption = 0x7f1005cf;
    public static final int haf_push_badge_text = 0x7f1005d0;
    public static final int haf_push_boarding_not_possible = 0x7f1005d1;
    public static final int haf_push_boarding_possible = 0x7f1005d2;
    public static final int haf_push_changing_not_possible = 0x7f1005d3;
    public static final int haf_push_changing_possible = 0x7f1005d4;
    public static final int haf_push_channel_delete_successful = 0x7f1005d5;
    public static final int haf_push_channels = 0x7f1005d6;
    public static final int haf_push_channels_description = 0x7f1005d7;
    public static final int haf_push_confirm_channel_delete = 0x7f1005d8;
    public static final int haf_push_continue = 0x7f1005d9;
    public static final int haf_push_deactivated_by_user = 0x7f1005da;
    public static final int haf_push_delay_info = 0x7f1005db;
    /**
     * push_delay_time (0x5dc) is followed by its 10m, 15m and 5m forms at 0x5dd, 0x5de and 0x5df.
     * 5m comes last because, after "_", '1' is lower than '5', and after "5" the letter 'm' is
     * higher than '0'.
     */
    public static final int haf_push_delay_time = 0x7f1005dc;
    public static final int haf_push_delay_time_10m = 0x7f1005dd;
    public static final int haf_push_delay_time_15m = 0x7f1005de;
    public static final int haf_push_delay_time_5m = 0x7f1005df;
    public static final int haf_push_delete = 0x7f1005e0;
    public static final int haf_push_departed = 0x7f1005e1;
    public static final int haf_push_dialog_reminder_info = 0x7f1005e2;
    public static final int haf_push_expired = 0x7f1005e3;
    public static final int haf_push_failed = 0x7f1005e4;
    public static final int haf_push_important_info = 0x7f1005e5;
    public static final int haf_push_interval_header = 0x7f1005e6;
    public static final int haf_push_invalid = 0x7f1005e7;
    public static final int haf_push_journey_not_possible = 0x7f1005e8;
    public static final int haf_push_journey_possible = 0x7f1005e9;
    /**
     * push_lead_time (0x5ea) is followed by ten forms sorted as text: 10m 0x5eb, 15m 0x5ec, 1h
     * 0x5ed, 20m 0x5ee, 2h 0x5ef, 30m 0x5f0, 3h 0x5f1, 40m 0x5f2, 50m 0x5f3, 5m 0x5f4. The values
     * do not rise with the length of time.
     */
    public static final int haf_push_lead_time = 0x7f1005ea;
    public static final int haf_push_lead_time_10m = 0x7f1005eb;
    public static final int haf_push_lead_time_15m = 0x7f1005ec;
    public static final int haf_push_lead_time_1h = 0x7f1005ed;
    public static final int haf_push_lead_time_20m = 0x7f1005ee;
    public static final int haf_push_lead_time_2h = 0x7f1005ef;
    public static final int haf_push_lead_time_30m = 0x7f1005f0;
    public static final int haf_push_lead_time_3h = 0x7f1005f1;
    public static final int haf_push_lead_time_40m = 0x7f1005f2;
    public static final int haf_push_lead_time_50m = 0x7f1005f3;
    public static final int haf_push_lead_time_5m = 0x7f1005f4;
    public static final int haf_push_load_connection = 0x7f1005f5;
    public static final int haf_push_load_failed = 0x7f1005f6;
    public static final int haf_push_manage_region_channels = 0x7f1005f7;
    /**
     * push_monitorflags (0x5f8) comes before eleven extensions, 0x5f9 to 0x603. The four
     * flags_*_default names take 0x5fc to 0x5ff: connection, interval, journey, region.
     */
    public static final int haf_push_monitorflags = 0x7f1005f8;
    public static final int haf_push_monitorflags_cancel = 0x7f1005f9;
    public static final int haf_push_monitorflags_delay = 0x7f1005fa;
    public static final int haf_push_monitorflags_description = 0x7f1005fb;
    public static final int haf_push_monitorflags_flags_connection_default = 0x7f1005fc;
    public static final int haf_push_monitorflags_flags_interval_default = 0x7f1005fd;
    public static final int haf_push_monitorflags_flags_journey_default = 0x7f1005fe;
    /**
     * Entry 0x5ff = 1535. The next constant carries into 0x600.
     */
    public static final int haf_push_monitorflags_flags_region_default = 0x7f1005ff;
    /**
     * Entry 0x600 = 1536.
     */
    public static final int haf_push_monitorflags_him = 0x7f100600;
    public static final int haf_push_monitorflags_other = 0x7f100601;
    public static final int haf_push_monitorflags_planned = 0x7f100602;
    public static final int haf_push_monitorflags_platform = 0x7f100603;
    public static final int haf_push_not_matching = 0x7f100604;
    /**
     * The three push_noti_text_ constants take 0x605 to 0x607: con, line, rss.
     */
    public static final int haf_push_noti_text_con = 0x7f100605;
    public static final int haf_push_noti_text_line = 0x7f100606;
    public static final int haf_push_noti_text_rss = 0x7f100607;
    public static final int haf_push_notification_pause_today = 0x7f100608;
    public static final int haf_push_notification_show = 0x7f100609;
    public static final int haf_push_ov_messages = 0x7f10060a;
    public static final int haf_push_ov_modify = 0x7f10060b;
    /**
     * push_ov_pause_desc (0x60c) precedes push_ov_pausetoday (0x60d) because '_' is lower than
     * 't'.
     */
    public static final int haf_push_ov_pause_desc = 0x7f10060c;
    public static final int haf_push_ov_pausetoday = 0x7f10060d;
    public static final int haf_push_ov_resumetoday = 0x7f10060e;
    public static final int haf_push_pause_alarms_active = 0x7f10060f;
    public static final int haf_push_pause_alarms_pause = 0x7f100610;
    public static final int haf_push_preliminary_info = 0x7f100611;
    /**
     * The five push_reg_error_ constants take 0x612 to 0x616, in the same order as the
     * error_push_reg_ set at 0x2ae to 0x2b2, except that "many" replaces "too_many" and so sorts
     * second.
     */
    public static final int haf_push_reg_error_account = 0x7f100612;
    public static final int haf_push_reg_error_many = 0x7f100613;
    public static final int haf_push_reg_error_password = 0x7f100614;
    public static final int haf_push_reg_error_phone = 0x7f100615;
    public static final int haf_push_reg_error_title = 0x7f100616;
    /**
     * The seven push_reminder_ constants take 0x617 to 0x61d: board, change, check_out, delete,
     * disabled, leave, save.
     */
    public static final int haf_push_reminder_board = 0x7f100617;
    public static final int haf_push_reminder_change = 0x7f100618;
    public static final int haf_push_reminder_check_out = 0x7f100619;
    public static final int haf_push_reminder_delete = 0x7f10061a;
    public static final int haf_push_reminder_disabled = 0x7f10061b;
    public static final int haf_push_reminder_leave = 0x7f10061c;
    public static final int haf_push_reminder_save = 0x7f10061d;
    /**
     * push_repeat (0x61e) comes before repeat_description (0x61f), the every_ names, repeat_info,
     * repeat_never and the short_ names.
     */
    public static final int haf_push_repeat = 0x7f10061e;
    public static final int haf_push_repeat_description = 0x7f10061f;
    /**
     * The seven repeat_every_ weekday names are alphabetical, friday 0x620, monday 0x621, saturday
     * 0x622, sunday 0x623, thursday 0x624, tuesday 0x625, wednesday 0x626, not in calendar order.
     */
    public static final int haf_push_repeat_every_friday = 0x7f100620;
    public static final int haf_push_repeat_every_monday = 0x7f100621;
    public static final int haf_push_repeat_every_saturday = 0x7f100622;
    public static final int haf_push_repeat_every_sunday = 0x7f100623;
    public static final int haf_push_repeat_every_thursday = 0x7f100624;
    public static final int haf_push_repeat_every_tuesday = 0x7f100625;
    public static final int haf_push_repeat_every_wednesday = 0x7f100626;
    public static final int haf_push_repeat_info = 0x7f100627;
    public static final int haf_push_repeat_never = 0x7f100628;
    /**
     * The nine repeat_short_ constants take 0x629 to 0x631. every_day is first, and monday (0x62b)
     * is followed directly by monday_to_friday (0x62c).
     */
    public static final int haf_push_repeat_short_every_day = 0x7f100629;
    public static final int haf_push_repeat_short_friday = 0x7f10062a;
    public static final int haf_push_repeat_short_monday = 0x7f10062b;
    public static final int haf_push_repeat_short_monday_to_friday = 0x7f10062c;
    public static final int haf_push_repeat_short_saturday = 0x7f10062d;
    public static final int haf_push_repeat_short_sunday = 0x7f10062e;
    public static final int haf_push_repeat_short_thursday = 0x7f10062f;
    public static final int haf_push_repeat_short_tuesday = 0x7f100630;
    public static final int haf_push_repeat_short_wednesday = 0x7f100631;
    /**
     * push_start (0x632), push_subscribe (0x633), push_target (0x634), push_timetable_information
     * (0x635) and push_will_arrive (0x636) close the push_ range at entry 1590.
     */
    public static final int haf_push_start = 0x7f100632;
    public static final int haf_push_subscribe = 0x7f100633;
    public static final int haf_push_target = 0x7f100634;
    public static final int haf_push_timetable_information = 0x7f100635;
    public static final int haf_push_will_arrive = 0x7f100636;
    /**
     * The fifteen haf_pushdialog_ constants take 0x637 to 0x645. The four iv_ names (0x63b to
     * 0x63e) are ordered begin, description, end, title.
     */
    public static final int haf_pushdialog_delete_connection_alert = 0x7f100637;
    public static final int haf_pushdialog_delete_reminders = 0x7f100638;
    public static final int haf_pushdialog_description = 0x7f100639;
    public static final int haf_pushdialog_individual_alert_settings = 0x7f10063a;
    public static final int haf_pushdialog_iv_begin = 0x7f10063b;
    public static final int haf_pushdialog_iv_description = 0x7f10063c;
    public static final int haf_pushdialog_iv_end = 0x7f10063d;
    public static final int haf_pushdialog_iv_title = 0x7f10063e;
    /**
     * The four pushdialog_set_ constants take 0x63f to 0x642: change_reminder, commuter_alert,
     * connection_alert, reminder.
     */
    public static final int haf_pushdialog_set_change_reminder = 0x7f10063f;
    public static final int haf_pushdialog_set_commuter_alert = 0x7f100640;
    public static final int haf_pushdialog_set_connection_alert = 0x7f100641;
    public static final int haf_pushdialog_set_reminder = 0x7f100642;
    public static final int haf_pushdialog_show_messages = 0x7f100643;
    /**
     * pushdialog_title (0x644) and pushdialog_title_reminders (0x645) are adjacent; the second
     * extends the first.
     */
    public static final int haf_pushdialog_title = 0x7f100644;
    public static final int haf_pushdialog_title_reminders = 0x7f100645;
    /**
     * pushlist_connection_realtime (0x646), pushlist_reminder (0x647) and pushsubs_cap (0x648)
     * follow the pushdialog_ names in letter order.
     */
    public static final int haf_pushlist_connection_realtime = 0x7f100646;
    public static final int haf_pushlist_reminder = 0x7f100647;
    public static final int haf_pushsubs_cap = 0x7f100648;
    /**
     * haf_qr_not_implemented (0x649), haf_question_save_or_discard (0x64a) and haf_quit (0x64b)
     * are in letter order: after "q", 'r' is lower than 'u', and after "qu", 'e' is lower than
     * 'i'.
     */
    public static final int haf_qr_not_implemented = 0x7f100649;
    public static final int haf_question_save_or_discard = 0x7f10064a;
    public static final int haf_quit = 0x7f10064b;
    /**
     * The five haf_rate_app_ constants take 0x64c to 0x650: message, no, remind, title, yes.
     */
    public static final int haf_rate_app_message = 0x7f10064c;
    public static final int haf_rate_app_no = 0x7f10064d;
    public static final int haf_rate_app_remind = 0x7f10064e;
    public static final int haf_rate_app_title = 0x7f10064f;
    public static final int haf_rate_app_yes = 0x7f100650;
    /**
     * haf_refresh (0x651) precedes haf_rename_history_item (0x652) because 'f' is lower than 'n'.
     */
    public static final int haf_refresh = 0x7f100651;
    public static final int haf_rename_history_item = 0x7f100652;
    /**
     * The five requestparams_ constants take 0x653 to 0x657: arrivals, connections, datetime,
     * departures, target.
     */
    public static final int haf_requestparams_arrivals = 0x7f100653;
    public static final int haf_requestparams_connections = 0x7f100654;
    public static final int haf_requestparams_datetime = 0x7f100655;
    public static final int haf_requestparams_departures = 0x7f100656;
    public static final int haf_requestparams_target = 0x7f100657;
    /**
     * haf_reset (0x658) and haf_retry (0x659) are adjacent. The three rt_ names (0x65a to 0x65c)
     * come next because 't' is higher than 'e'.
     */
    public static final int haf_reset = 0x7f100658;
    public static final int haf_retry = 0x7f100659;
    public static final int haf_rt_cancel = 0x7f10065a;
    public static final int haf_rt_delay = 0x7f10065b;
    public static final int haf_rt_hasalt = 0x7f10065c;
    /**
     * haf_save_options (0x65d), haf_screen_type (0x65e), haf_search (0x65f), haf_search_cancelled
     * (0x660) and haf_search_offline (0x661) are in letter order.
     */
    public static final int haf_save_options = 0x7f10065d;
    public static final int haf_screen_type = 0x7f10065e;
    public static final int haf_search = 0x7f10065f;
    public static final int haf_search_cancelled = 0x7f100660;
    public static final int haf_search_offline = 0x7f100661;
    /**
     * haf_settings (0x662) comes before its forty-five settings_ forms, 0x663 to 0x68f. about
     * (0x663) is followed directly by about_description (0x664).
     */
    public static final int haf_settings = 0x7f100662;
    public static final int haf_settings_about = 0x7f100663;
    public static final int haf_settings_about_description = 0x7f100664;
    /**
     * access_contacts (0x665) is followed by access_contacts_disabled (0x666) and
     * access_contacts_enabled (0x667), because 'd' is lower than 'e'.
     */
    public static final int haf_settings_access_contacts = 0x7f100665;
    public static final int haf_settings_access_contacts_disabled = 0x7f100666;
    public static final int haf_settings_access_contacts_enabled = 0x7f100667;
    public static final int haf_settings_allow_access = 0x7f100668;
    public static final int haf_settings_feedback = 0x7f100669;
    public static final int haf_settings_general = 0x7f10066a;
    /**
     * The seven settings_info_ constants take 0x66b to 0x671: language, locale, model,
     * play_services, system_version, timezone, version.
     */
    public static final int haf_settings_info_language = 0x7f10066b;
    public static final int haf_settings_info_locale = 0x7f10066c;
    public static final int haf_settings_info_model = 0x7f10066d;
    public static final int haf_settings_info_play_services = 0x7f10066e;
    public static final int haf_settings_info_system_version = 0x7f10066f;
    public static final int haf_settings_info_timezone = 0x7f100670;
    public static final int haf_settings_info_version = 0x7f100671;
    public static final int haf_settings_main_stack = 0x7f100672;
    /**
     * settings_permissions (0x673) comes before fifteen extensions, 0x674 to 0x682. The _descr
     * names are split by first letter: calendar_descr is 0x674, but phone_state_descr (0x680)
     * follows off (0x67e) and on (0x67f) because 'p' is higher than 'o'.
     */
    public static final int haf_settings_permissions = 0x7f100673;
    public static final int haf_settings_permissions_calendar_descr = 0x7f100674;
    public static final int haf_settings_permissions_camera_descr = 0x7f100675;
    public static final int haf_settings_permissions_contacts_descr = 0x7f100676;
    public static final int haf_settings_permissions_location_descr = 0x7f100677;
    /**
     * The six permissions_name_ constants take 0x678 to 0x67d: calendar, camera, contacts,
     * location, phone_state, storage.
     */
    public static final int haf_settings_permissions_name_calendar = 0x7f100678;
    public static final int haf_settings_permissions_name_camera = 0x7f100679;
    public static final int haf_settings_permissions_name_contacts = 0x7f10067a;
    public static final int haf_settings_permissions_name_location = 0x7f10067b;
    public static final int haf_settings_permissions_name_phone_state = 0x7f10067c;
    public static final int haf_settings_permissions_name_storage = 0x7f10067d;
    public static final int haf_settings_permissions_off = 0x7f10067e;
    public static final int haf_settings_permissions_on = 0x7f10067f;
    public static final int haf_settings_permissions_phone_state_descr = 0x7f100680;
    public static final int haf_settings_permissions_storage_descr = 0x7f100681;
    public static final int haf_settings_permissions_summary = 0x7f100682;
    /**
     * settings_reset (0x683) is followed by reset_description (0x684) and reset_question (0x685).
     */
    public static final int haf_settings_reset = 0x7f100683;
    public static final int haf_settings_reset_description = 0x7f100684;
    public static final int haf_settings_reset_question = 0x7f100685;
    /**
     * take_me_home_address (0x686) and take_me_home_address_placeholder (0x687) are adjacent.
     */
    public static final int haf_settings_take_me_home_address = 0x7f100686;
    public static final int haf_settings_take_me_home_address_placeholder = 0x7f100687;
    public static final int haf_settings_ticket = 0x7f100688;
    /**
     * settings_tracking (0x689) is followed by tracking_disabled, tracking_enabled and
     * tracking_question (0x68a to 0x68c). disabled precedes enabled here, as with access_contacts.
     */
    public static final int haf_settings_tracking = 0x7f100689;
    public static final int haf_settings_tracking_disabled = 0x7f10068a;
    public static final int haf_settings_tracking_enabled = 0x7f10068b;
    public static final int haf_settings_tracking_question = 0x7f10068c;
    public static final int haf_settings_tutorial = 0x7f10068d;
    /**
     * settings_whatsnew (0x68e) and whatsnew_description (0x68f) end the settings_ range at entry
     * 1679.
     */
    public static final int haf_settings_whatsnew = 0x7f10068e;
    public static final int haf_settings_whatsnew_description = 0x7f10068f;
    /**
     * The twenty-two haf_share_ constants take 0x690 to 0x6a5. arrival_description (0x690) is
     * followed directly by arrival_description_personalized (0x691).
     */
    public static final int haf_share_arrival_description = 0x7f100690;
    public static final int haf_share_arrival_description_personalized = 0x7f100691;
    public static final int haf_share_arrival_long = 0x7f100692;
    public static final int haf_share_arrival_prefix_short = 0x7f100693;
    public static final int haf_share_arrival_short = 0x7f100694;
    public static final int haf_share_arrival_title = 0x7f100695;
    public static final int haf_share_as_arrival = 0x7f100696;
    public static final int haf_share_connection = 0x7f100697;
    /**
     * departure_long (0x698), departure_prefix_short (0x699) and departure_short (0x69a) mirror
     * the arrival_long, arrival_prefix_short and arrival_short names at 0x692 to 0x694.
     */
    public static final int haf_share_departure_long = 0x7f100698;
    public static final int haf_share_departure_prefix_short = 0x7f100699;
    public static final int haf_share_departure_short = 0x7f10069a;
    public static final int haf_share_email = 0x7f10069b;
    public static final int haf_share_message_header = 0x7f10069c;
    public static final int haf_share_name_label = 0x7f10069d;
    public static final int haf_share_platform_long = 0x7f10069e;
    public static final int haf_share_platform_short = 0x7f10069f;
    public static final int haf_share_sms = 0x7f1006a0;
    /**
     * title_long (0x6a1) and title_long_calendar (0x6a2) are adjacent, and title_short (0x6a3)
     * follows.
     */
    public static final int haf_share_title_long = 0x7f1006a1;
    public static final int haf_share_title_long_calendar = 0x7f1006a2;
    public static final int haf_share_title_short = 0x7f1006a3;
    /**
     * share_via_1 (0x6a4) precedes share_via_n (0x6a5) because the digit '1' (0x31) is lower than
     * 'n' (0x6e).
     */
    public static final int haf_share_via_1 = 0x7f1006a4;
    public static final int haf_share_via_n = 0x7f1006a5;
    /**
     * The eight shortcut_editor_ constants take 0x6a6 to 0x6ad. name (0x6a7) and name_hint (0x6a8)
     * are adjacent. shortcut_menu_item (0x6ae) follows because 'm' is higher than 'e'.
     */
    public static final int haf_shortcut_editor_add = 0x7f1006a6;
    public static final int haf_shortcut_editor_name = 0x7f1006a7;
    public static final int haf_shortcut_editor_name_hint = 0x7f1006a8;
    public static final int haf_shortcut_editor_screen_arrival = 0x7f1006a9;
    public static final int haf_shortcut_editor_screen_depart = 0x7f1006aa;
    public static final int haf_shortcut_editor_screen_title = 0x7f1006ab;
    public static final int haf_shortcut_editor_start_request = 0x7f1006ac;
    public static final int haf_shortcut_editor_time = 0x7f1006ad;
    public static final int haf_shortcut_menu_item = 0x7f1006ae;
    /**
     * haf_show_list (0x6af) and haf_show_map (0x6b0) are adjacent: 'l' is lower than 'm'.
     */
    public static final int haf_show_list = 0x7f1006af;
    public static final int haf_show_map = 0x7f1006b0;
    /**
     * The thirteen smartreview_ constants take 0x6b1 to 0x6bd. The nine prompt_ names form three
     * triples, feedback (0x6b5 to 0x6b7), start (0x6b8 to 0x6ba) and store (0x6bb to 0x6bd). Each
     * triple is ordered negative_answer, positive_answer, question.
     */
    public static final int haf_smartreview_feedback_mail_content = 0x7f1006b1;
    public static final int haf_smartreview_feedback_mail_subject = 0x7f1006b2;
    public static final int haf_smartreview_googleconform_positive_button = 0x7f1006b3;
    public static final int haf_smartreview_googleconform_text = 0x7f1006b4;
    public static final int haf_smartreview_prompt_feedback_negative_answer = 0x7f1006b5;
    public static final int haf_smartreview_prompt_feedback_positive_answer = 0x7f1006b6;
    public static final int haf_smartreview_prompt_feedback_question = 0x7f1006b7;
    public static final int haf_smartreview_prompt_start_negative_answer = 0x7f1006b8;
    public static final int haf_smartreview_prompt_start_positive_answer = 0x7f1006b9;
    public static final int haf_smartreview_prompt_start_question = 0x7f1006ba;
    public static final int haf_smartreview_prompt_store_negative_answer = 0x7f1006bb;
    public static final int haf_smartreview_prompt_store_positive_answer = 0x7f1006bc;
    public static final int haf_smartreview_prompt_store_question = 0x7f1006bd;
    /**
     * The twenty-three haf_sot_ constants take 0x6be to 0x6d4. header_live (0x6c4) is followed
     * directly by header_live_hint (0x6c5).
     */
    public static final int haf_sot_alternatives_head = 0x7f1006be;
    public static final int haf_sot_change_at = 0x7f1006bf;
    public static final int haf_sot_continue_in = 0x7f1006c0;
    public static final int haf_sot_date_hint = 0x7f1006c1;
    public static final int haf_sot_details_legend_hint = 0x7f1006c2;
    public static final int haf_sot_header_alternativen = 0x7f1006c3;
    public static final int haf_sot_header_live = 0x7f1006c4;
    public static final int haf_sot_header_live_hint = 0x7f1006c5;
    public static final int haf_sot_header_ontrain = 0x7f1006c6;
    public static final int haf_sot_header_realtime = 0x7f1006c7;
    /**
     * The five sot_legend_ constants take 0x6c8 to 0x6cc: guaranteed, impossible, noinfo,
     * reachable, unlikely. The haf_change_ names for the same words (0x9b to 0xa5) are spread out
     * because other names sort between them.
     */
    public static final int haf_sot_legend_guaranteed = 0x7f1006c8;
    public static final int haf_sot_legend_impossible = 0x7f1006c9;
    public static final int haf_sot_legend_noinfo = 0x7f1006ca;
    public static final int haf_sot_legend_reachable = 0x7f1006cb;
    public static final int haf_sot_legend_unlikely = 0x7f1006cc;
    public static final int haf_sot_master_head = 0x7f1006cd;
    public static final int haf_sot_overview_legend_hint = 0x7f1006ce;
    /**
     * The six sot_pos_ constants take 0x6cf to 0x6d4. changestop (0x6cf) is followed directly by
     * changestop_fp (0x6d0).
     */
    public static final int haf_sot_pos_changestop = 0x7f1006cf;
    public static final int haf_sot_pos_changestop_fp = 0x7f1006d0;
    public static final int haf_sot_pos_destination = 0x7f1006d1;
    public static final int haf_sot_pos_hint = 0x7f1006d2;
    public static final int haf_sot_pos_passedstop = 0x7f1006d3;
    public static final int haf_sot_pos_train = 0x7f1006d4;
    public static final int haf_speech_search = 0x7f1006d5;
    /**
     * The seven haf_speed_ constants take 0x6d6 to 0x6dc. The four bike_ names come first: fast,
     * normal, slow, very_fast. The plain fast, normal, slow follow.
     */
    public static final int haf_speed_bike_fast = 0x7f1006d6;
    public static final int haf_speed_bike_normal = 0x7f1006d7;
    public static final int haf_speed_bike_slow = 0x7f1006d8;
    public static final int haf_speed_bike_very_fast = 0x7f1006d9;
    public static final int haf_speed_fast = 0x7f1006da;
    public static final int haf_speed_normal = 0x7f1006db;
    public static final int haf_speed_slow = 0x7f1006dc;
    /**
     * haf_start_descr (0x6dd), the two stations_nearby_ names (0x6de, 0x6df) and the stationtable_
     * names (0x6e0 onward) follow in letter order.
     */
    public static final int haf_start_descr = 0x7f1006dd;
    public static final int haf_stations_nearby_empty = 0x7f1006de;
    public static final int haf_stations_nearby_no_location_permission = 0x7f1006df;
    public static final int haf_stationtable_group_default_name = 0x7f1006e0;
    /**
     * The seven stationtable_overview_options_ constants take 0x6e1 to 0x6e7: chrono, countdown,
     * line, sort, timeformat, times, transport.
     */
    public static final int haf_stationtable_overview_options_chrono = 0x7f1006e1;
    public static final int haf_stationtable_overview_options_countdown = 0x7f1006e2;
    public static final int haf_stationtable_overview_options_line = 0x7f1006e3;
    public static final int haf_stationtable_overview_options_sort = 0x7f1006e4;
    public static final int haf_stationtable_overview_options_timeformat = 0x7f1006e5;
    public static final int haf_stationtable_overview_options_times = 0x7f1006e6;
    public static final int haf_stationtable_overview_options_transport = 0x7f1006e7;
    /**
     * haf_stop_cancelled (0x6e8) and stop_cancelled_html (0x6e9) are adjacent, and
     * stop_time_placeholder (0x6ea) follows.
     */
    public static final int haf_stop_cancelled = 0x7f1006e8;
    public static final int haf_stop_cancelled_html = 0x7f1006e9;
    public static final int haf_stop_time_placeholder = 0x7f1006ea;
    /**
     * The three tablemapview_distance_descr_ constants take 0x6eb to 0x6ed: center, currentpos,
     * prefix.
     */
    public static final int haf_tablemapview_distance_descr_center = 0x7f1006eb;
    public static final int haf_tablemapview_distance_descr_currentpos = 0x7f1006ec;
    public static final int haf_tablemapview_distance_descr_prefix = 0x7f1006ed;
    /**
     * haf_take_as_my_train (0x6ee) precedes every takemethere_ name because '_' is lower than 'm'
     * after "take".
     */
    public static final int haf_take_as_my_train = 0x7f1006ee;
    /**
     * The fifty-four haf_takemethere_ constants take 0x6ef to 0x724. Their icon-like words
     * (airport, bar, church and so on) are spread by spelling among the action names.
     */
    public static final int haf_takemethere_add_item = 0x7f1006ef;
    public static final int haf_takemethere_airport = 0x7f1006f0;
    public static final int haf_takemethere_bar = 0x7f1006f1;
    public static final int haf_takemethere_button_options_title = 0x7f1006f2;
    public static final int haf_takemethere_car = 0x7f1006f3;
    public static final int haf_takemethere_choose_destination = 0x7f1006f4;
    public static final int haf_takemethere_church = 0x7f1006f5;
    public static final int haf_takemethere_contact = 0x7f1006f6;
    public static final int haf_takemethere_daughter = 0x7f1006f7;
    public static final int haf_takemethere_delete_item = 0x7f1006f8;
    public static final int haf_takemethere_descr = 0x7f1006f9;
    public static final int haf_takemethere_disco = 0x7f1006fa;
    /**
     * The two edit_confirm_ constants (0x6fb, 0x6fc) follow the same cancel-then-delete order as
     * the kids_favorite_edit_confirm_ pair at 0x3b4 and 0x3b5.
     */
    public static final int haf_takemethere_edit_confirm_cancel = 0x7f1006fb;
    public static final int haf_takemethere_edit_confirm_delete = 0x7f1006fc;
    public static final int haf_takemethere_edit_image = 0x7f1006fd;
    public static final int haf_takemethere_edit_name_exists = 0x7f1006fe;
    /**
     * Entry 0x6ff = 1791. The next constant carries into 0x700.
     */
    public static final int haf_takemethere_edit_title = 0x7f1006ff;
    /**
     * Entry 0x700 = 1792.
     */
    public static final int haf_takemethere_empty_text = 0x7f100700;
    public static final int haf_takemethere_food = 0x7f100701;
    public static final int haf_takemethere_football = 0x7f100702;
    public static final int haf_takemethere_hint_location = 0x7f100703;
    public static final int haf_takemethere_hint_name = 0x7f100704;
    public static final int haf_takemethere_home = 0x7f100705;
    public static final int haf_takemethere_hospital = 0x7f100706;
    public static final int haf_takemethere_icon = 0x7f100707;
    /**
     * The four image_option_ constants take 0x708 to 0x70b: camera, gallery, icon, initials.
     * initials_hint (0x70c) follows because it starts with "initials".
     */
    public static final int haf_takemethere_image_option_camera = 0x7f100708;
    public static final int haf_takemethere_image_option_gallery = 0x7f100709;
    public static final int haf_takemethere_image_option_icon = 0x7f10070a;
    public static final int haf_takemethere_image_option_initials = 0x7f10070b;
    public static final int haf_takemethere_initials_hint = 0x7f10070c;
    public static final int haf_takemethere_insert_image = 0x7f10070d;
    public static final int haf_takemethere_list_empty = 0x7f10070e;
    public static final int haf_takemethere_location = 0x7f10070f;
    public static final int haf_takemethere_love = 0x7f100710;
    public static final int haf_takemethere_man = 0x7f100711;
    public static final int haf_takemethere_medic = 0x7f100712;
    public static final int haf_takemethere_music = 0x7f100713;
    public static final int haf_takemethere_name = 0x7f100714;
    public static final int haf_takemethere_photo_error = 0x7f100715;
    public static final int haf_takemethere_save_item = 0x7f100716;
    public static final int haf_takemethere_saving_error = 0x7f100717;
    public static final int haf_takemethere_school = 0x7f100718;
    public static final int haf_takemethere_shopping = 0x7f100719;
    public static final int haf_takemethere_son = 0x7f10071a;
    public static final int haf_takemethere_sport = 0x7f10071b;
    /**
     * The five takemethere_tab_ constants take 0x71c to 0x720. choose_contact and choose_photo
     * come first, then contact, icon and photo.
     */
    public static final int haf_takemethere_tab_choose_contact = 0x7f10071c;
    public static final int haf_takemethere_tab_choose_photo = 0x7f10071d;
    public static final int haf_takemethere_tab_contact = 0x7f10071e;
    public static final int haf_takemethere_tab_icon = 0x7f10071f;
    public static final int haf_takemethere_tab_photo = 0x7f100720;
    public static final int haf_takemethere_train = 0x7f100721;
    public static final int haf_takemethere_university = 0x7f100722;
    public static final int haf_takemethere_woman = 0x7f100723;
    /**
     * Entry 0x724 = 1828 ends the takemethere_ range with "work".
     */
    public static final int haf_takemethere_work = 0x7f100724;
    /**
     * haf_target_descr (0x725), the three tariff_ names (0x726 to 0x728) and haf_teletaxi (0x729)
     * are in letter order.
     */
    public static final int haf_target_descr = 0x7f100725;
    public static final int haf_tariff_price = 0x7f100726;
    public static final int haf_tariff_show_overview = 0x7f100727;
    public static final int haf_tariff_ticket = 0x7f100728;
    public static final int haf_teletaxi = 0x7f100729;
    /**
     * The twelve haf_text_push_ constants take 0x72a to 0x735. delete (0x72b) is followed by
     * delete_abo and delete_reminder, then deleteall (0x72e) because '_' is lower than 'a'.
     */
    public static final int haf_text_push_alternatives = 0x7f10072a;
    public static final int haf_text_push_delete = 0x7f10072b;
    public static final int haf_text_push_delete_abo = 0x7f10072c;
    public static final int haf_text_push_delete_reminder = 0x7f10072d;
    public static final int haf_text_push_deleteall = 0x7f10072e;
    public static final int haf_text_push_deleting_subscription = 0x7f10072f;
    public static final int haf_text_push_details = 0x7f100730;
    public static final int haf_text_push_edit = 0x7f100731;
    public static final int haf_text_push_messages = 0x7f100732;
    /**
     * no_abos (0x733) precedes no_messages (0x734) because 'a' is lower than 'm'.
     */
    public static final int haf_text_push_no_abos = 0x7f100733;
    public static final int haf_text_push_no_messages = 0x7f100734;
    public static final int haf_text_push_save = 0x7f100735;
    /**
     * The nineteen haf_ticket_ constants take 0x736 to 0x748. delete (0x737) and delete_confirm
     * (0x738) are adjacent, as are favorites (0x73b) and favorites_empty (0x73c).
     */
    public static final int haf_ticket_buy = 0x7f100736;
    public static final int haf_ticket_delete = 0x7f100737;
    public static final int haf_ticket_delete_confirm = 0x7f100738;
    public static final int haf_ticket_error_msg = 0x7f100739;
    public static final int haf_ticket_expired = 0x7f10073a;
    public static final int haf_ticket_favorites = 0x7f10073b;
    public static final int haf_ticket_favorites_empty = 0x7f10073c;
    public static final int haf_ticket_leave_dialog_question = 0x7f10073d;
    public static final int haf_ticket_loading = 0x7f10073e;
    public static final int haf_ticket_no_tickets = 0x7f10073f;
    public static final int haf_ticket_reload = 0x7f100740;
    public static final int haf_ticket_remove_confirm = 0x7f100741;
    public static final int haf_ticket_topseller = 0x7f100742;
    public static final int haf_ticket_topseller_empty = 0x7f100743;
    /**
     * valid (0x744) is followed by valid_from (0x745) and valid_until (0x746); wait (0x747) by
     * wait_dialog (0x748).
     */
    public static final int haf_ticket_valid = 0x7f100744;
    public static final int haf_ticket_valid_from = 0x7f100745;
    public static final int haf_ticket_valid_until = 0x7f100746;
    public static final int haf_ticket_wait = 0x7f100747;
    public static final int haf_ticket_wait_dialog = 0x7f100748;
    /**
     * The sixteen ticketlang_ constants take 0x749 to 0x758. Every ticket_ name precedes them
     * because '_' is lower than 'l'. The fav_ names come before favlist and favs_ because '_' is
     * lower than both 'l' and 's'.
     */
    public static final int haf_ticketlang_fav_ask_del = 0x7f100749;
    public static final int haf_ticketlang_fav_delete = 0x7f10074a;
    public static final int haf_ticketlang_fav_err_incomplete = 0x7f10074b;
    public static final int haf_ticketlang_fav_err_save = 0x7f10074c;
    public static final int haf_ticketlang_favlist = 0x7f10074d;
    public static final int haf_ticketlang_favs_ask_del = 0x7f10074e;
    public static final int haf_ticketlang_favs_empty = 0x7f10074f;
    public static final int haf_ticketlang_favs_err_load = 0x7f100750;
    public static final int haf_ticketlang_favs_err_save = 0x7f100751;
    public static final int haf_ticketlang_image_fehler = 0x7f100752;
    public static final int haf_ticketlang_req_buyticket = 0x7f100753;
    public static final int haf_ticketlang_ticket_ask_del = 0x7f100754;
    public static final int haf_ticketlang_ticketlist = 0x7f100755;
    public static final int haf_ticketlang_tickets_empty = 0x7f100756;
    public static final int haf_ticketlang_tickets_upd = 0x7f100757;
    public static final int haf_ticketlang_ws_error = 0x7f100758;
    /**
     * ticketlink_list_item_more (0x759) follows every ticketlang_ name because 'l' then 'i' is
     * higher than 'l' then 'a'.
     */
    public static final int haf_ticketlink_list_item_more = 0x7f100759;
    /**
     * The thirty-two haf_time_ constants take 0x75a to 0x779. am (0x75a) and pm (0x76d) are
     * nineteen apart because 'a' and 'p' are far apart in the alphabet.
     */
    public static final int haf_time_am = 0x7f10075a;
    public static final int haf_time_at = 0x7f10075b;
    public static final int haf_time_before = 0x7f10075c;
    public static final int haf_time_fast = 0x7f10075d;
    /**
     * The four time_format_ constants take 0x75e to 0x761: 12, 24, seconds_12, seconds_24. Digit
     * suffixes precede "seconds" because digits are lower than letters.
     */
    public static final int haf_time_format_12 = 0x7f10075e;
    public static final int haf_time_format_24 = 0x7f10075f;
    public static final int haf_time_format_seconds_12 = 0x7f100760;
    public static final int haf_time_format_seconds_24 = 0x7f100761;
    /**
     * The nine time_gt_ constants sort as text: 10min (0x762) to 45min (0x769) rise by five
     * minutes per entry, and 5min (0x76a) comes last because, after "gt_", '5' is higher than '1'
     * through '4'.
     */
    public static final int haf_time_gt_10min = 0x7f100762;
    public static final int haf_time_gt_15min = 0x7f100763;
    public static final int haf_time_gt_20min = 0x7f100764;
    public static final int haf_time_gt_25min = 0x7f100765;
    public static final int haf_time_gt_30min = 0x7f100766;
    public static final int haf_time_gt_35min = 0x7f100767;
    public static final int haf_time_gt_40min = 0x7f100768;
    public static final int haf_time_gt_45min = 0x7f100769;
    public static final int haf_time_gt_5min = 0x7f10076a;
    /**
     * time_in (0x76b) and time_normal (0x76c) fall between the gt_ and pre_ names, since 'i' and
     * 'n' lie between 'g' and 'p'.
     */
    public static final int haf_time_in = 0x7f10076b;
    public static final int haf_time_normal = 0x7f10076c;
    public static final int haf_time_pm = 0x7f10076d;
    /**
     * time_pre_10min (0x76e) comes first because, after "1", '0' is lower than 'm'. Then
     * time_pre_nmin = 0x7f10076e + n for n from 1 to 9; for n = 9 that gives 0x7f100777.
     */
    public static final int haf_time_pre_10min = 0x7f10076e;
    public static final int haf_time_pre_1min = 0x7f10076f;
    public static final int haf_time_pre_2min = 0x7f100770;
    public static final int haf_time_pre_3min = 0x7f100771;
    public static final int haf_time_pre_4min = 0x7f100772;
    public static final int haf_time_pre_5min = 0x7f100773;
    public static final int haf_time_pre_6min = 0x7f100774;
    public static final int haf_time_pre_7min = 0x7f100775;
    public static final int haf_time_pre_8min = 0x7f100776;
    public static final int haf_time_pre_9min = 0x7f100777;
    /**
     * time_separator (0x778) and time_slow (0x779) end the time_ range. The two timepicker_ names
     * (0x77a, 0x77b) follow because '_' is lower than 'p'.
     */
    public static final int haf_time_separator = 0x7f100778;
    public static final int haf_time_slow = 0x7f100779;
    public static final int haf_timepicker_arrival = 0x7f10077a;
    public static final int haf_timepicker_departure = 0x7f10077b;
    /**
     * The twenty-seven haf_title_ constants take 0x77c to 0x796. conn_details (0x77c) precedes
     * conn_overview (0x77d) because 'd' is lower than 'o'.
     */
    public static final int haf_title_conn_details = 0x7f10077c;
    public static final int haf_title_conn_overview = 0x7f10077d;
    public static final int haf_title_dial_request = 0x7f10077e;
    /**
     * emergency_contacts (0x77f) and emergency_get_help (0x780) are adjacent.
     */
    public static final int haf_title_emergency_contacts = 0x7f10077f;
    public static final int haf_title_emergency_get_help = 0x7f100780;
    public static final int haf_title_home_screen_editor = 0x7f100781;
    public static final int haf_title_home_select = 0x7f100782;
    public static final int haf_title_journey_details = 0x7f100783;
    public static final int haf_title_legend_page = 0x7f100784;
    public static final int haf_title_location_select = 0x7f100785;
    public static final int haf_title_map_list_flyout = 0x7f100786;
    /**
     * The five title_push_ constants take 0x787 to 0x78b. The three messages_ names are ordered
     * connection, intervall, screen.
     */
    public static final int haf_title_push_messages_connection = 0x7f100787;
    public static final int haf_title_push_messages_intervall = 0x7f100788;
    public static final int haf_title_push_messages_screen = 0x7f100789;
    public static final int haf_title_push_region_channels = 0x7f10078a;
    public static final int haf_title_push_subscriptions_screen = 0x7f10078b;
    public static final int haf_title_station_info = 0x7f10078c;
    /**
     * The eight title_stationlist_ constants take 0x78d to 0x793. via_1 (0x792) and via_2 (0x793)
     * are adjacent, so via_n = 0x7f100791 + n for n = 1 or 2.
     */
    public static final int haf_title_stationlist_direction = 0x7f10078d;
    public static final int haf_title_stationlist_map = 0x7f10078e;
    public static final int haf_title_stationlist_start = 0x7f10078f;
    public static final int haf_title_stationlist_station = 0x7f100790;
    public static final int haf_title_stationlist_target = 0x7f100791;
    public static final int haf_title_stationlist_via_1 = 0x7f100792;
    public static final int haf_title_stationlist_via_2 = 0x7f100793;
    /**
     * stationtable_arr (0x794) and stationtable_dep (0x795) are adjacent, then wagon_plan (0x796)
     * ends the title_ range.
     */
    public static final int haf_title_stationtable_arr = 0x7f100794;
    public static final int haf_title_stationtable_dep = 0x7f100795;
    public static final int haf_title_wagon_plan = 0x7f100796;
    /**
     * The five haf_toast_ constants take 0x797 to 0x79b. connection_erased precedes
     * connection_stored, and favorite_added precedes favorite_removed.
     */
    public static final int haf_toast_connection_erased = 0x7f100797;
    public static final int haf_toast_connection_stored = 0x7f100798;
    public static final int haf_toast_favorite_added = 0x7f100799;
    public static final int haf_toast_favorite_removed = 0x7f10079a;
    public static final int haf_toast_navigate_stopped = 0x7f10079b;
    /**
     * haf_traffic_situation (0x79e) is a separate constant from haf_mobilitymap_traffic_situation
     * (0x44c). Matching endings in different groups do not share values.
     */
    public static final int haf_too_much_sections = 0x7f10079c;
    public static final int haf_traffic_days = 0x7f10079d;
    public static final int haf_traffic_situation = 0x7f10079e;
    /**
     * The seven haf_trainsearch_ constants take 0x79f to 0x7a5. hint_stop (0x7a2) and
     * hint_stop_short (0x7a3) are adjacent.
     */
    public static final int haf_trainsearch_country = 0x7f10079f;
    public static final int haf_trainsearch_date = 0x7f1007a0;
    public static final int haf_trainsearch_hint_start = 0x7f1007a1;
    public static final int haf_trainsearch_hint_stop = 0x7f1007a2;
    public static final int haf_trainsearch_hint_stop_short = 0x7f1007a3;
    public static final int haf_trainsearch_overview_header = 0x7f1007a4;
    public static final int haf_trainsearch_time = 0x7f1007a5;
    /**
     * haf_transfer (0x7a6) and haf_trip_search (0x7a7) precede the seven tripbox_ names (0x7a8 to
     * 0x7ae), because '_' is lower than 'b' after "trip".
     */
    public static final int haf_transfer = 0x7f1007a6;
    public static final int haf_trip_search = 0x7f1007a7;
    public static final int haf_tripbox_cmd_cancel = 0x7f1007a8;
    /**
     * cmd_mine (0x7a9) and cmd_others (0x7aa) mirror title_mine (0x7ad) and title_others (0x7ae).
     * Each title value is its cmd value + 4.
     */
    public static final int haf_tripbox_cmd_mine = 0x7f1007a9;
    public static final int haf_tripbox_cmd_others = 0x7f1007aa;
    public static final int haf_tripbox_import_question = 0x7f1007ab;
    public static final int haf_tripbox_title = 0x7f1007ac;
    public static final int haf_tripbox_title_mine = 0x7f1007ad;
    public static final int haf_tripbox_title_others = 0x7f1007ae;
    /**
     * tutorial_close is 0x7af. The single-digit suffixes keep numeric order, so tutorial_desc_n =
     * 0x7f1007b0 + n and tutorial_head_n = 0x7f1007b7 + n for n from 0 to 6. A head value is
     * always its desc value + 7; for n = 3, desc is 0x7b3 and head is 0x7ba.
     */
    public static final int haf_tutorial_close = 0x7f1007af;
    public static final int haf_tutorial_desc_0 = 0x7f1007b0;
    public static final int haf_tutorial_desc_1 = 0x7f1007b1;
    public static final int haf_tutorial_desc_2 = 0x7f1007b2;
    public static final int haf_tutorial_desc_3 = 0x7f1007b3;
    public static final int haf_tutorial_desc_4 = 0x7f1007b4;
    public static final int haf_tutorial_desc_5 = 0x7f1007b5;
    public static final int haf_tutorial_desc_6 = 0x7f1007b6;
    public static final int haf_tutorial_head_0 = 0x7f1007b7;
    public static final int haf_tutorial_head_1 = 0x7f1007b8;
    public static final int haf_tutorial_head_2 = 0x7f1007b9;
    public static final int haf_tutorial_head_3 = 0x7f1007ba;
    public static final int haf_tutorial_head_4 = 0x7f1007bb;
    public static final int haf_tutorial_head_5 = 0x7f1007bc;
    public static final int haf_tutorial_head_6 = 0x7f1007bd;
    /**
     * haf_undo (0x7be), haf_unknown (0x7bf) and haf_update_p2w (0x7c0) are in letter order: "und"
     * < "unk" < "upd".
     */
    public static final int haf_undo = 0x7f1007be;
    public static final int haf_unknown = 0x7f1007bf;
    public static final int haf_update_p2w = 0x7f1007c0;
    /**
     * The three haf_via_ constants take 0x7c1 to 0x7c3: description, duration_title, title.
     * haf_vls_map_button (0x7c4) follows because 'l' is higher than 'i'.
     */
    public static final int haf_via_description = 0x7f1007c1;
    public static final int haf_via_duration_title = 0x7f1007c2;
    public static final int haf_via_title = 0x7f1007c3;
    public static final int haf_vls_map_button = 0x7f1007c4;
    /**
     * haf_walk (0x7c5), haf_warning (0x7c6) and haf_wear_config_load_failed (0x7c7) come before
     * the weather_ names: "wal" < "war" < "wea", and "wear" sorts before "weat".
     */
    public static final int haf_walk = 0x7f1007c5;
    public static final int haf_warning = 0x7f1007c6;
    public static final int haf_wear_config_load_failed = 0x7f1007c7;
    /**
     * The seven haf_weather_ constants take 0x7c8 to 0x7ce. windSpeed is last, and its capital 'S'
     * does not matter because the name already differs at 'w'.
     */
    public static final int haf_weather_at_dest = 0x7f1007c8;
    public static final int haf_weather_cloudiness = 0x7f1007c9;
    public static final int haf_weather_fog = 0x7f1007ca;
    public static final int haf_weather_humidity = 0x7f1007cb;
    public static final int haf_weather_poweredby = 0x7f1007cc;
    public static final int haf_weather_temp = 0x7f1007cd;
    public static final int haf_weather_windSpeed = 0x7f1007ce;
    /**
     * The eighteen haf_widget_ constants take 0x7cf to 0x7e0. The eight accessibility_ names come
     * first: filter (0x7d0) is followed by filter_state_not_selected (0x7d1) and
     * filter_state_selected (0x7d2).
     */
    public static final int haf_widget_accessibility_closer_station = 0x7f1007cf;
    public static final int haf_widget_accessibility_filter = 0x7f1007d0;
    public static final int haf_widget_accessibility_filter_state_not_selected = 0x7f1007d1;
    public static final int haf_widget_accessibility_filter_state_selected = 0x7f1007d2;
    public static final int haf_widget_accessibility_further_station = 0x7f1007d3;
    public static final int haf_widget_accessibility_last_refresh = 0x7f1007d4;
    public static final int haf_widget_accessibility_station_distance = 0x7f1007d5;
    public static final int haf_widget_accessibility_update = 0x7f1007d6;
    /**
     * The three widget_name_ constants take 0x7d7 to 0x7d9: connection, onefieldsearch, station.
     */
    public static final int haf_widget_name_connection = 0x7f1007d7;
    public static final int haf_widget_name_onefieldsearch = 0x7f1007d8;
    public static final int haf_widget_name_station = 0x7f1007d9;
    public static final int haf_widget_offline = 0x7f1007da;
    public static final int haf_widget_onefieldsearch_search_hint = 0x7f1007db;
    /**
     * The four widget_settings_screen_ constants take 0x7dc to 0x7df. add and add_online are
     * adjacent, as are title and title_online.
     */
    public static final int haf_widget_settings_screen_add = 0x7f1007dc;
    public static final int haf_widget_settings_screen_add_online = 0x7f1007dd;
    public static final int haf_widget_settings_screen_title = 0x7f1007de;
    public static final int haf_widget_settings_screen_title_online = 0x7f1007df;
    /**
     * Entry 0x7e0 = 2016 ends the widget_ range.
     */
    public static final int haf_widget_update_error_msg = 0x7f1007e0;
    /**
     * Entry 0x7e1 = 2017 is the last haf_ value. haf_yes ends the range because 'y' is the highest
     * first letter after "haf_" in this table.
     */
    public static final int haf_yes = 0x7f1007e1;
    /**
     * This name starts with "hat_", which sorts after every "haf_" name because 't' (0x74) is
     * higher than 'f' (0x66). Entry 0x7e2.
     */
    public static final int hat_text_push_journey_alarm = 0x7f1007e2;
    /**
     * password_toggle_content_description (0x7e3) precedes the four path_password_ names (0x7e4 to
     * 0x7e7): after "pa", 's' is lower than 't'.
     */
    public static final int password_toggle_content_description = 0x7f1007e3;
    /**
     * path_password_eye (0x7e4) is followed by eye_mask_strike_through (0x7e5) and
     * eye_mask_visible (0x7e6), then path_password_strike_through (0x7e7).
     */
    public static final int path_password_eye = 0x7f1007e4;
    public static final int path_password_eye_mask_strike_through = 0x7f1007e5;
    public static final int path_password_eye_mask_visible = 0x7f1007e6;
    public static final int path_password_strike_through = 0x7f1007e7;
    /**
     * Entry 0x7e8 = 2024.
     */
    public static final int search_menu_title = 0x7f1007e8;
    /**
     * Entry 0x7e9 = 2025 is the highest value in the table. Entries 0 to 2025 give the 2026
     * constants.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1007e9;
}
