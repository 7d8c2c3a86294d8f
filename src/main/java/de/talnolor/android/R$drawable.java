/*
 * Maps 1071 names to fixed int identifiers, each held in a public static final field of one final
 * class that has no methods and no mutable state. The values start at 0x7f080006 and rise by
 * exactly one from each field to the next, ending at 0x7f080434 on tutorial_6. The fields are
 * listed in ascending order of their names, so an identifier depends only on where its name falls
 * in that order. Every initializer is a hex literal, which makes each field a compile-time
 * constant: a class that reads one gets the number copied into its own bytecode at compile time,
 * rather than loading it from here when it runs. Nothing here needs a particular call order, since
 * no code runs beyond class loading.
 */
package de.talnolor.android;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static;
 * callers reach the values through the class name. The fields are bare ints with no wrapper type,
 * so the compiler accepts any of them wherever an int fits, including where a count, an index or a
 * number from some other table belongs; a mix-up of that kind is never caught at compile time.
 */
public final class R$drawable {

    /**
     * This is the lowest value in the table: 0x7f080006, or 2131230726 in decimal. Every value
     * lies between this one and 0x7f080434, which is below 0x80000000, so all of them are positive
     * ints. Comparing or sorting them as signed ints therefore keeps the order of their hex form.
     * None of them equals zero or a negative number, so a stored 0 or -1 can never match a field
     * here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

    /**
     * The abc_ names fill the first 83 slots without a gap, from 0x7f080006 to 0x7f080058, because
     * they sort ahead of every other prefix. abc_action_bar_item_background_material is one above
     * the first field because "abc_ac" follows "abc_ab". Each field is a constant variable, so it
     * can serve as a case label in a switch statement. Two labels with the same value would not
     * compile, and since the values here are all distinct, any set of these fields can share one
     * switch.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080007;

    /**
     * The eleven abc_btn_ names run from 0x7f080008 to 0x7f080012. Their order comes from spelling
     * alone, which is why abc_btn_colored_material, at 0x7f08000c, falls between the
     * abc_btn_check_ names and the abc_btn_radio_ names.
     */
    public static final int abc_btn_borderless_material = 0x7f080008;

    public static final int abc_btn_check_material = 0x7f080009;

    /**
     * A numeric suffix is part of the name and has no bearing on the value.
     * abc_btn_check_to_on_mtrl_000 is 0x7f08000a (2131230730 in decimal) and the _015 form is
     * 0x7f08000b, just one higher. Adding 15 to the first would land on abc_btn_radio_material at
     * 0x7f080019? No: 0x7f08000a plus 15 is 0x7f080019, which is abc_ic_ab_back_material, an
     * unrelated entry.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

    public static final int abc_btn_colored_material = 0x7f08000c;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

    public static final int abc_btn_radio_material = 0x7f08000e;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

    /**
     * The five-digit suffixes 00001 and 00012 are compared as text. Their leading zeros make that
     * text order agree with numeric order here, which gives 0x7f080011 and 0x7f080012 in that
     * sequence.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

    /**
     * The three abc_cab_ names hold 0x7f080013 to 0x7f080015. abc_cab_background_top_material
     * comes before abc_cab_background_top_mtrl_alpha because "ma" sorts before "mt".
     */
    public static final int abc_cab_background_internal_bg = 0x7f080013;

    public static final int abc_cab_background_top_material = 0x7f080014;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

    public static final int abc_control_background_material = 0x7f080016;

    public static final int abc_dialog_material_background = 0x7f080017;

    public static final int abc_edit_text_material = 0x7f080018;

    /**
     * The abc_ic_ names take 19 consecutive values, from 0x7f080019 to 0x7f08002b.
     * abc_ic_arrow_drop_right_black_24dp follows abc_ic_ab_back_material only because "ar" sorts
     * after "ab"; the size text inside the name plays no part in its position.
     */
    public static final int abc_ic_ab_back_material = 0x7f080019;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

    public static final int abc_ic_clear_material = 0x7f08001b;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

    public static final int abc_ic_go_search_api_material = 0x7f08001d;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_menu_overflow_material = 0x7f080020;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

    public static final int abc_ic_search_api_material = 0x7f080024;

    /**
     * The six star names are ordered by the text after abc_ic_star_. The three that lack "half_"
     * come first, at 0x7f080025 to 0x7f080027, and the three half_ forms follow at 0x7f080028 to
     * 0x7f08002a. A name and its half_ form with the same size tail therefore sit three apart:
     * abc_ic_star_black_16dp is 0x7f080025 and abc_ic_star_half_black_16dp is 0x7f080028.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080025;

    public static final int abc_ic_star_black_36dp = 0x7f080026;

    public static final int abc_ic_star_black_48dp = 0x7f080027;

    public static final int abc_ic_star_half_black_16dp = 0x7f080028;

    public static final int abc_ic_star_half_black_36dp = 0x7f080029;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

    public static final int abc_ic_voice_search_api_material = 0x7f08002b;

    /**
     * In this pair, and in the other _holo_dark/_holo_light and _mtrl_dark/_mtrl_light pairs of
     * the abc_ run, the _dark name sorts first because "d" precedes "l". The _light value is
     * therefore the _dark value plus one; here that is 0x7f08002c and 0x7f08002d.
     */
    public static final int abc_item_background_holo_dark = 0x7f08002c;

    public static final int abc_item_background_holo_light = 0x7f08002d;

    /**
     * The eleven abc_list_ names run from 0x7f08002e to 0x7f080038. Divider, focused and
     * longpressed come ahead of the pressed and selector pairs purely because of how they are
     * spelled.
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

    public static final int abc_list_focused_holo = 0x7f08002f;

    public static final int abc_list_longpressed_holo = 0x7f080030;

    public static final int abc_list_pressed_holo_dark = 0x7f080031;

    public static final int abc_list_pressed_holo_light = 0x7f080032;

    /**
     * abc_list_selector_background_transition_holo_dark, at 0x7f080033, comes before
     * abc_list_selector_disabled_holo_dark, at 0x7f080035, because after abc_list_selector_ the
     * letter "b" sorts before "d". The two _holo_dark selector names are therefore two apart, not
     * adjacent.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

    public static final int abc_list_selector_holo_dark = 0x7f080037;

    public static final int abc_list_selector_holo_light = 0x7f080038;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

    /**
     * The three abc_ratingbar_ names take 0x7f08003b, 0x7f08003c and 0x7f08003d.
     * abc_ratingbar_material falls in the middle because "i" < "m" < "s".
     */
    public static final int abc_ratingbar_indicator_material = 0x7f08003b;

    public static final int abc_ratingbar_material = 0x7f08003c;

    public static final int abc_ratingbar_small_material = 0x7f08003d;

    /**
     * The five abc_scrubber_ names cover 0x7f08003e to 0x7f080042. The two _to_pressed_mtrl_
     * frames, 000 and 005, sit at 0x7f08003f and 0x7f080040, one apart even though their suffixes
     * differ by five.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

    /**
     * The three abc_seekbar_ names, thumb, tick_mark and track, hold 0x7f080043 to 0x7f080045, an
     * order set by "th" < "ti" < "tr".
     */
    public static final int abc_seekbar_thumb_material = 0x7f080043;

    public static final int abc_seekbar_tick_mark_material = 0x7f080044;

    public static final int abc_seekbar_track_material = 0x7f080045;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

    public static final int abc_spinner_textfield_background_material = 0x7f080047;

    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    /**
     * The six abc_text_select_handle_ names span 0x7f08004d to 0x7f080052. They are ordered left,
     * middle, right, and dark before light within each side, so every _light value is the _dark
     * value of the same side plus one; for example, left_mtrl_dark is 0x7f08004d and
     * left_mtrl_light is 0x7f08004e.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;

    /**
     * The five abc_textfield_ names, 0x7f080053 to 0x7f080057, come after every abc_text_ name
     * because "_" (0x5F) sorts before "f" (0x66) when "abc_text_" is compared with "abc_textf".
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;

    public static final int abc_textfield_search_material = 0x7f080057;

    /**
     * This is the last abc_ value, 0x7f080058. Any name that sorts among the abc_ names shifts
     * every value from its position onward, so the boundary between prefixes carries no fixed
     * number.
     */
    public static final int abc_vector_test = 0x7f080058;

    /**
     * above_shadow is 0x7f080059, or 2131230809 in decimal. It follows all the abc_ names because
     * "abo" sorts after "abc", and it precedes the ar_ names.
     */
    public static final int above_shadow = 0x7f080059;

    /**
     * The ar_ names take 18 consecutive values, from 0x7f08005a to 0x7f08006b. ar_empty leads them
     * because "e" sorts before "i", "l", "r" and "s".
     */
    public static final int ar_empty = 0x7f08005a;

    /**
     * A name followed directly by the same name plus a suffix sits one below it, as long as no
     * other name sorts in between. ar_item_bottom is 0x7f08005b and ar_item_bottom_active is
     * 0x7f08005c.
     */
    public static final int ar_item_bottom = 0x7f08005b;

    public static final int ar_item_bottom_active = 0x7f08005c;

    public static final int ar_item_bus = 0x7f08005d;

    public static final int ar_item_entrypoint = 0x7f08005e;

    public static final int ar_item_main = 0x7f08005f;

    public static final int ar_item_sbahn = 0x7f080060;

    /**
     * The six ar_item_top_ names are ordered by the text after that prefix: blue, green, grey,
     * purple, red and white, at 0x7f080061 to 0x7f080066. Green comes before grey because after
     * "gre" the letter "e" sorts before "y".
     */
    public static final int ar_item_top_blue = 0x7f080061;

    public static final int ar_item_top_green = 0x7f080062;

    public static final int ar_item_top_grey = 0x7f080063;

    public static final int ar_item_top_purple = 0x7f080064;

    public static final int ar_item_top_red = 0x7f080065;

    public static final int ar_item_top_white = 0x7f080066;

    /**
     * ar_item_tram, at 0x7f080067, lands after the ar_item_top_ run and before
     * ar_item_underground, because "to" < "tr" < "u".
     */
    public static final int ar_item_tram = 0x7f080067;

    public static final int ar_item_underground = 0x7f080068;

    public static final int ar_left = 0x7f080069;

    public static final int ar_right = 0x7f08006a;

    public static final int ar_sel_line = 0x7f08006b;

    /**
     * avd_hide_password and avd_show_password are 0x7f08006c and 0x7f08006d. They are adjacent
     * because no other name sorts between "avd_h" and "avd_s".
     */
    public static final int avd_hide_password = 0x7f08006c;

    public static final int avd_show_password = 0x7f08006d;

    public static final int below_shadow = 0x7f08006e;

    /**
     * The 19 common_ names span 0x7f08006f to 0x7f080081. common_full_open_on_phone leads them
     * because "f" sorts before "g", and the other 18 all begin with common_google_signin_btn_.
     */
    public static final int common_full_open_on_phone = 0x7f08006f;

    /**
     * Within common_google_signin_btn_, the nine icon_ names, 0x7f080070 to 0x7f080078, come
     * before the nine text_ names, 0x7f080079 to 0x7f080081. The two blocks use the same nine
     * tails in the same order, so an icon_ entry and the text_ entry with the same tail always
     * differ by 9; for example, _icon_dark is 0x7f080070 and _text_dark is 0x7f080079.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080070;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080071;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080072;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080073;

    /**
     * The _disabled name, 0x7f080074, sits between the four _dark names and the four _light names,
     * because "da" < "di" < "l".
     */
    public static final int common_google_signin_btn_icon_disabled = 0x7f080074;

    public static final int common_google_signin_btn_icon_light = 0x7f080075;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f080076;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f080077;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080078;

    public static final int common_google_signin_btn_text_dark = 0x7f080079;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f08007a;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f08007b;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08007c;

    public static final int common_google_signin_btn_text_disabled = 0x7f08007d;

    public static final int common_google_signin_btn_text_light = 0x7f08007e;

    public static final int common_google_signin_btn_text_light_focused = 0x7f08007f;

    public static final int common_google_signin_btn_text_light_normal = 0x7f080080;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080081;

    /**
     * The six design_ names hold 0x7f080082 to 0x7f080087. design_ic_visibility and
     * design_ic_visibility_off are adjacent at 0x7f080084 and 0x7f080085, since the second name
     * extends the first.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080082;

    public static final int design_fab_background = 0x7f080083;

    public static final int design_ic_visibility = 0x7f080084;

    public static final int design_ic_visibility_off = 0x7f080085;

    public static final int design_password_eye = 0x7f080086;

    public static final int design_snackbar_background = 0x7f080087;

    /**
     * divider_vertical_dotted and drawer_shadow, at 0x7f080088 and 0x7f080089, fall between the
     * design_ names and the googleg_ names because "de" < "di" < "dr" < "g".
     */
    public static final int divider_vertical_dotted = 0x7f080088;

    public static final int drawer_shadow = 0x7f080089;

    /**
     * googleg_disabled_color_18 and googleg_standard_color_18 are 0x7f08008a and 0x7f08008b. They
     * are the last of the 134 values that come before the haf_ run.
     */
    public static final int googleg_disabled_color_18 = 0x7f08008a;

    public static final int googleg_standard_color_18 = 0x7f08008b;

    /**
     * The haf_ names take 915 of the 1071 fields in one unbroken run, from 0x7f08008c here to
     * haf_widget_top_pressed at 0x7f08041e; 0x41e minus 0x08c, plus one, gives 915. Each
     * sub-prefix, such as haf_action_, haf_ic_ or haf_menu_, forms its own contiguous stretch
     * inside that run. The 29 haf_action_ names end at 0x7f0800a8.
     */
    public static final int haf_action_ar = 0x7f08008c;

    public static final int haf_action_clear = 0x7f08008d;

    public static final int haf_action_connection = 0x7f08008e;

    public static final int haf_action_contact = 0x7f08008f;

    /**
     * haf_action_filter is 0x7f080090 and its _active form follows at 0x7f080091.
     * haf_action_stationtable_filter and its _active form, however, sit at 0x7f0800a5 and
     * 0x7f0800a6. Position comes from the whole name, not from the word the names share.
     */
    public static final int haf_action_filter = 0x7f080090;

    public static final int haf_action_filter_active = 0x7f080091;

    public static final int haf_action_info = 0x7f080092;

    public static final int haf_action_list = 0x7f080093;

    public static final int haf_action_location = 0x7f080094;

    public static final int haf_action_map = 0x7f080095;

    /**
     * haf_action_matrix_off comes before haf_action_matrix_on, at 0x7f080096 and 0x7f080097,
     * because "of" sorts before "on".
     */
    public static final int haf_action_matrix_off = 0x7f080096;

    public static final int haf_action_matrix_on = 0x7f080097;

    public static final int haf_action_mobility_map = 0x7f080098;

    public static final int haf_action_mytrain = 0x7f080099;

    public static final int haf_action_overflow = 0x7f08009a;

    public static final int haf_action_pano_overview = 0x7f08009b;

    public static final int haf_action_planner = 0x7f08009c;

    public static final int haf_action_play = 0x7f08009d;

    public static final int haf_action_refresh = 0x7f08009e;

    public static final int haf_action_search = 0x7f08009f;

    public static final int haf_action_settings = 0x7f0800a0;

    public static final int haf_action_share = 0x7f0800a1;

    public static final int haf_action_sort_location = 0x7f0800a2;

    public static final int haf_action_sort_time = 0x7f0800a3;

    public static final int haf_action_speak_now = 0x7f0800a4;

    public static final int haf_action_stationtable_filter = 0x7f0800a5;

    public static final int haf_action_stationtable_filter_active = 0x7f0800a6;

    public static final int haf_action_stop = 0x7f0800a7;

    public static final int haf_action_warning = 0x7f0800a8;

    /**
     * Four names sit between the haf_action_ and haf_attr_ runs, at 0x7f0800a9 to 0x7f0800ac.
     * haf_arriva_ticket_home comes before the two haf_arrow_ names because after "arr" the letter
     * "i" sorts before "o".
     */
    public static final int haf_appbar_up = 0x7f0800a9;

    public static final int haf_arriva_ticket_home = 0x7f0800aa;

    public static final int haf_arrow_north = 0x7f0800ab;

    public static final int haf_arrow_radar = 0x7f0800ac;

    /**
     * The haf_attr_ names fill 29 values, from 0x7f0800ad to 0x7f0800c9. haf_attr_2nd is first
     * because a digit sorts before any lowercase letter.
     */
    public static final int haf_attr_2nd = 0x7f0800ad;

    public static final int haf_attr_baby = 0x7f0800ae;

    public static final int haf_attr_bike = 0x7f0800af;

    /**
     * haf_attr_bike_r directly follows haf_attr_bike, whose name it extends, and precedes
     * haf_attr_bistro, because after "bi" the letter "k" sorts before "s".
     */
    public static final int haf_attr_bike_r = 0x7f0800b0;

    public static final int haf_attr_bistro = 0x7f0800b1;

    public static final int haf_attr_booking = 0x7f0800b2;

    public static final int haf_attr_couch = 0x7f0800b3;

    public static final int haf_attr_couchette = 0x7f0800b4;

    /**
     * Four names here (haf_attr_elevator, haf_attr_escalator, haf_attr_ramp and haf_attr_stairs)
     * each have a plain form, a _down form and an _up form, in that order. So _down is the plain
     * value plus one and _up is the plain value plus two; for example, haf_attr_elevator is
     * 0x7f0800b5, _down is 0x7f0800b6 and _up is 0x7f0800b7.
     */
    public static final int haf_attr_elevator = 0x7f0800b5;

    public static final int haf_attr_elevator_down = 0x7f0800b6;

    public static final int haf_attr_elevator_up = 0x7f0800b7;

    public static final int haf_attr_escalator = 0x7f0800b8;

    public static final int haf_attr_escalator_down = 0x7f0800b9;

    public static final int haf_attr_escalator_up = 0x7f0800ba;

    public static final int haf_attr_info = 0x7f0800bb;

    /**
     * haf_attr_no_wchair, at 0x7f0800bc, sorts under "n", so it lies twelve values below
     * haf_attr_wchair at 0x7f0800c8. The two names are not neighbours.
     */
    public static final int haf_attr_no_wchair = 0x7f0800bc;

    public static final int haf_attr_ramp = 0x7f0800bd;

    public static final int haf_attr_ramp_down = 0x7f0800be;

    public static final int haf_attr_ramp_up = 0x7f0800bf;

    public static final int haf_attr_resto = 0x7f0800c0;

    public static final int haf_attr_sleeper = 0x7f0800c1;

    public static final int haf_attr_stairs = 0x7f0800c2;

    public static final int haf_attr_stairs_down = 0x7f0800c3;

    public static final int haf_attr_stairs_up = 0x7f0800c4;

    public static final int haf_attr_walk = 0x7f0800c5;

    public static final int haf_attr_walk_traffic = 0x7f0800c6;

    public static final int haf_attr_wc = 0x7f0800c7;

    public static final int haf_attr_wchair = 0x7f0800c8;

    public static final int haf_attr_wlan = 0x7f0800c9;

    /**
     * haf_attribute_default, at 0x7f0800ca, comes after every haf_attr_ name because in "attr_"
     * versus "attri" the "_" (0x5F) sorts before "i" (0x69).
     */
    public static final int haf_attribute_default = 0x7f0800ca;

    /**
     * The eight haf_avatar_ names sort by their spelled-out word: eight, five, four, one, seven,
     * six, three, two, at 0x7f0800cb to 0x7f0800d2. So haf_avatar_one is 0x7f0800ce while
     * haf_avatar_two is 0x7f0800d2, four higher. No fixed offset from one avatar name leads to the
     * next number.
     */
    public static final int haf_avatar_eight = 0x7f0800cb;

    public static final int haf_avatar_five = 0x7f0800cc;

    public static final int haf_avatar_four = 0x7f0800cd;

    public static final int haf_avatar_one = 0x7f0800ce;

    public static final int haf_avatar_seven = 0x7f0800cf;

    public static final int haf_avatar_six = 0x7f0800d0;

    public static final int haf_avatar_three = 0x7f0800d1;

    public static final int haf_avatar_two = 0x7f0800d2;

    /**
     * The haf_background_ names take 26 values, from 0x7f0800d3 to 0x7f0800ec. The five
     * haf_background_card names come first, the plain card name before its four suffixed forms.
     */
    public static final int haf_background_card = 0x7f0800d3;

    public static final int haf_background_card_caption_home = 0x7f0800d4;

    public static final int haf_background_card_clickable = 0x7f0800d5;

    public static final int haf_background_card_home = 0x7f0800d6;

    public static final int haf_background_card_ripple = 0x7f0800d7;

    public static final int haf_background_content = 0x7f0800d8;

    public static final int haf_background_draganddrop_view = 0x7f0800d9;

    /**
     * haf_background_draganddrop_view comes before haf_background_drawable, at 0x7f0800d9 and
     * 0x7f0800da, because after "dra" the letter "g" sorts before "w".
     */
    public static final int haf_background_drawable = 0x7f0800da;

    public static final int haf_background_him_count = 0x7f0800db;

    public static final int haf_background_home_screen_editor_drag_target = 0x7f0800dc;

    public static final int haf_background_icon = 0x7f0800dd;

    public static final int haf_background_kidsapp_prodline = 0x7f0800de;

    public static final int haf_background_kidsapp_prodline_stop = 0x7f0800df;

    public static final int haf_background_launcherbackground = 0x7f0800e0;

    public static final int haf_background_map_buttons = 0x7f0800e1;

    public static final int haf_background_onefieldsearch = 0x7f0800e2;

    /**
     * The four haf_background_selectable names occupy 0x7f0800e3 to 0x7f0800e6: the plain name
     * first, then the _draganddrop_view name and its _inverse form, then _ripple.
     */
    public static final int haf_background_selectable = 0x7f0800e3;

    public static final int haf_background_selectable_draganddrop_view = 0x7f0800e4;

    public static final int haf_background_selectable_draganddrop_view_inverse = 0x7f0800e5;

    public static final int haf_background_selectable_ripple = 0x7f0800e6;

    public static final int haf_background_smartreview_message = 0x7f0800e7;

    public static final int haf_background_smartreview_message_light = 0x7f0800e8;

    public static final int haf_background_ticketweb = 0x7f0800e9;

    public static final int haf_background_ticketweb_hint = 0x7f0800ea;

    public static final int haf_background_toolbar = 0x7f0800eb;

    public static final int haf_background_window = 0x7f0800ec;

    /**
     * The seven haf_bg_ names, at 0x7f0800ed to 0x7f0800f3, come after every haf_background_ name
     * because "a" sorts before "g".
     */
    public static final int haf_bg_currentpos_draganddrop = 0x7f0800ed;

    public static final int haf_bg_currentpos_draganddrop_inverse = 0x7f0800ee;

    public static final int haf_bg_currentpos_draganddrop_ripple = 0x7f0800ef;

    public static final int haf_bg_line_status_line = 0x7f0800f0;

    public static final int haf_bg_network_preview = 0x7f0800f1;

    public static final int haf_bg_stationinput_draganddrop_ripple = 0x7f0800f2;

    public static final int haf_bg_tab = 0x7f0800f3;

    /**
     * The four haf_bic_ names take 0x7f0800f4 to 0x7f0800f7 in the order earlier, first, last,
     * later. The haf_ic_earlier, haf_ic_first, haf_ic_last and haf_ic_later names further down
     * follow the same spelling order.
     */
    public static final int haf_bic_earlier = 0x7f0800f4;

    public static final int haf_bic_first = 0x7f0800f5;

    public static final int haf_bic_last = 0x7f0800f6;

    public static final int haf_bic_later = 0x7f0800f7;

    /**
     * The seven haf_bottom_ names hold 0x7f0800f8 to 0x7f0800fe. The three
     * haf_bottom_navigation_background names come before _planner, _setting and _timetable because
     * "b" sorts first.
     */
    public static final int haf_bottom_elevation = 0x7f0800f8;

    public static final int haf_bottom_navigation_background = 0x7f0800f9;

    public static final int haf_bottom_navigation_background_default = 0x7f0800fa;

    public static final int haf_bottom_navigation_background_ripple = 0x7f0800fb;

    public static final int haf_bottom_navigation_planner = 0x7f0800fc;

    public static final int haf_bottom_navigation_setting = 0x7f0800fd;

    public static final int haf_bottom_navigation_timetable = 0x7f0800fe;

    /**
     * haf_box_elevation is 0x7f0800ff, and the next field moves on to 0x7f080100. That carry into
     * the third hex digit is ordinary addition by one; it does not mark the start of a new range.
     */
    public static final int haf_box_elevation = 0x7f0800ff;

    public static final int haf_btn_toggle_active_normal = 0x7f080100;

    public static final int haf_btn_toggle_disable = 0x7f080101;

    public static final int haf_btn_toggle_normal = 0x7f080102;

    /**
     * The haf_button_ names make the largest stretch up to this point: 54 values, from 0x7f080103
     * to 0x7f080138. haf_button_bottomnavigation follows the haf_btn_ names because "n" sorts
     * before "u".
     */
    public static final int haf_button_bottomnavigation = 0x7f080103;

    public static final int haf_button_bottomnavigation_active = 0x7f080104;

    public static final int haf_button_complex_toggle = 0x7f080105;

    public static final int haf_button_delete = 0x7f080106;

    public static final int haf_button_event_filter = 0x7f080107;

    public static final int haf_button_float = 0x7f080108;

    public static final int haf_button_flyout = 0x7f080109;

    public static final int haf_button_flyout_selected = 0x7f08010a;

    /**
     * haf_button_group is 0x7f08010b. It is followed by eight haf_button_group_ sets of three,
     * each ordered plain, _inv, _normal, so the 24 set members fill 0x7f08010c to 0x7f080123 and
     * the _normal form of each set is its plain value plus two.
     */
    public static final int haf_button_group = 0x7f08010b;

    public static final int haf_button_group_bike_only = 0x7f08010c;

    public static final int haf_button_group_bike_only_inv = 0x7f08010d;

    public static final int haf_button_group_bike_only_normal = 0x7f08010e;

    public static final int haf_button_group_bike_ride = 0x7f08010f;

    public static final int haf_button_group_bike_ride_inv = 0x7f080110;

    public static final int haf_button_group_bike_ride_normal = 0x7f080111;

    public static final int haf_button_group_car_only = 0x7f080112;

    public static final int haf_button_group_car_only_inv = 0x7f080113;

    public static final int haf_button_group_car_only_normal = 0x7f080114;

    public static final int haf_button_group_car_ride = 0x7f080115;

    public static final int haf_button_group_car_ride_inv = 0x7f080116;

    public static final int haf_button_group_car_ride_normal = 0x7f080117;

    public static final int haf_button_group_favorite = 0x7f080118;

    public static final int haf_button_group_favorite_inv = 0x7f080119;

    public static final int haf_button_group_favorite_normal = 0x7f08011a;

    public static final int haf_button_group_foot_only = 0x7f08011b;

    public static final int haf_button_group_foot_only_inv = 0x7f08011c;

    public static final int haf_button_group_foot_only_normal = 0x7f08011d;

    public static final int haf_button_group_pt_only = 0x7f08011e;

    public static final int haf_button_group_pt_only_inv = 0x7f08011f;

    public static final int haf_button_group_pt_only_normal = 0x7f080120;

    public static final int haf_button_group_settings = 0x7f080121;

    public static final int haf_button_group_settings_inv = 0x7f080122;

    public static final int haf_button_group_settings_normal = 0x7f080123;

    public static final int haf_button_map = 0x7f080124;

    public static final int haf_button_map_ripple = 0x7f080125;

    /**
     * The six haf_button_mstb names span 0x7f080126 to 0x7f08012b. The three plain names come
     * first and the three _ripple names follow in the same order (no tail, _left, _right), so each
     * _ripple value is its plain counterpart plus three.
     */
    public static final int haf_button_mstb = 0x7f080126;

    public static final int haf_button_mstb_left = 0x7f080127;

    public static final int haf_button_mstb_right = 0x7f080128;

    public static final int haf_button_mstb_ripple = 0x7f080129;

    public static final int haf_button_mstb_ripple_left = 0x7f08012a;

    public static final int haf_button_mstb_ripple_right = 0x7f08012b;

    public static final int haf_button_next = 0x7f08012c;

    public static final int haf_button_option = 0x7f08012d;

    public static final int haf_button_previous = 0x7f08012e;

    /**
     * haf_button_primaer and its _ripple form are adjacent at 0x7f08012f and 0x7f080130. The three
     * haf_button_sekundaer names, at 0x7f080133 to 0x7f080135, put _ripple before _settings
     * because "r" sorts before "s".
     */
    public static final int haf_button_primaer = 0x7f08012f;

    public static final int haf_button_primaer_ripple = 0x7f080130;

    public static final int haf_button_prodfilter = 0x7f080131;

    public static final int haf_button_request_map_search = 0x7f080132;

    public static final int haf_button_sekundaer = 0x7f080133;

    public static final int haf_button_sekundaer_ripple = 0x7f080134;

    public static final int haf_button_sekundaer_settings = 0x7f080135;

    public static final int haf_button_startstop = 0x7f080136;

    public static final int haf_button_startstop_ripple = 0x7f080137;

    public static final int haf_button_toggle = 0x7f080138;

    /**
     * The four haf_circle_highlight names hold 0x7f080139 to 0x7f08013c: the plain name first,
     * then _edit, _start and _target.
     */
    public static final int haf_circle_highlight = 0x7f080139;

    public static final int haf_circle_highlight_edit = 0x7f08013a;

    public static final int haf_circle_highlight_start = 0x7f08013b;

    public static final int haf_circle_highlight_target = 0x7f08013c;

    /**
     * haf_connection_collapse and haf_connection_expand are adjacent at 0x7f08013d and 0x7f08013e.
     * haf_ic_collapse and haf_ic_expand, however, lie 25 apart, at 0x7f0801ad and 0x7f0801c6, so
     * no fixed step links a collapse name to its expand name across prefixes.
     */
    public static final int haf_connection_collapse = 0x7f08013d;

    public static final int haf_connection_expand = 0x7f08013e;

    public static final int haf_conninfo_spacer = 0x7f08013f;

    public static final int haf_cursor_appbar = 0x7f080140;

    public static final int haf_direction = 0x7f080141;

    /**
     * The six haf_divider names span 0x7f080142 to 0x7f080147. The plain name comes first, then
     * two _blank names, then _indent_big, then two _selectable names.
     */
    public static final int haf_divider = 0x7f080142;

    public static final int haf_divider_blank = 0x7f080143;

    public static final int haf_divider_blank_normal = 0x7f080144;

    public static final int haf_divider_indent_big = 0x7f080145;

    public static final int haf_divider_selectable = 0x7f080146;

    public static final int haf_divider_selectable_inverse = 0x7f080147;

    /**
     * The three haf_draweritem_background names take 0x7f080148 to 0x7f08014a: the plain name,
     * then _default, then _ripple.
     */
    public static final int haf_draweritem_background = 0x7f080148;

    public static final int haf_draweritem_background_default = 0x7f080149;

    public static final int haf_draweritem_background_ripple = 0x7f08014a;

    public static final int haf_edit_text_inv = 0x7f08014b;

    public static final int haf_emergency_text_bubble = 0x7f08014c;

    /**
     * The haf_emoji_ names cover 28 values, from 0x7f08014d to 0x7f080168, sorted strictly by
     * spelling. haf_emoji_food, at 0x7f080156, comes before haf_emoji_football, at 0x7f080157,
     * because after "foo" the letter "d" sorts before "t".
     */
    public static final int haf_emoji_add = 0x7f08014d;

    public static final int haf_emoji_airport = 0x7f08014e;

    public static final int haf_emoji_bar = 0x7f08014f;

    public static final int haf_emoji_car = 0x7f080150;

    public static final int haf_emoji_church = 0x7f080151;

    public static final int haf_emoji_curr_pos = 0x7f080152;

    public static final int haf_emoji_daughter = 0x7f080153;

    public static final int haf_emoji_disco = 0x7f080154;

    public static final int haf_emoji_favorite = 0x7f080155;

    public static final int haf_emoji_food = 0x7f080156;

    public static final int haf_emoji_football = 0x7f080157;

    public static final int haf_emoji_home = 0x7f080158;

    public static final int haf_emoji_hospital = 0x7f080159;

    public static final int haf_emoji_love = 0x7f08015a;

    public static final int haf_emoji_man = 0x7f08015b;

    public static final int haf_emoji_mask = 0x7f08015c;

    public static final int haf_emoji_medic = 0x7f08015d;

    public static final int haf_emoji_music = 0x7f08015e;

    public static final int haf_emoji_placeholder = 0x7f08015f;

    public static final int haf_emoji_school = 0x7f080160;

    public static final int haf_emoji_shopping = 0x7f080161;

    public static final int haf_emoji_son = 0x7f080162;

    public static final int haf_emoji_sport = 0x7f080163;

    public static final int haf_emoji_train = 0x7f080164;

    public static final int haf_emoji_university = 0x7f080165;

    public static final int haf_emoji_unknown = 0x7f080166;

    public static final int haf_emoji_woman = 0x7f080167;

    public static final int haf_emoji_work = 0x7f080168;

    /**
     * The haf_event_ names run for 26 values, from 0x7f080169 to 0x7f080182. All the
     * haf_event_filter_ names, 0x7f08016d to 0x7f08017d, form one block between haf_event_culture
     * and haf_event_kinder.
     */
    public static final int haf_event_check = 0x7f080169;

    public static final int haf_event_check_light = 0x7f08016a;

    public static final int haf_event_cinema = 0x7f08016b;

    public static final int haf_event_culture = 0x7f08016c;

    public static final int haf_event_filter_check_dark = 0x7f08016d;

    public static final int haf_event_filter_check_light = 0x7f08016e;

    public static final int haf_event_filter_checkbox = 0x7f08016f;

    public static final int haf_event_filter_checkbox_light = 0x7f080170;

    /**
     * Most haf_event_filter_ tails come as a _dark and _light pair at consecutive values; cinema,
     * for example, is at 0x7f080171 and 0x7f080172. The date tail has three names, plain, _dark
     * and _light, at 0x7f080175 to 0x7f080177.
     */
    public static final int haf_event_filter_cinema_dark = 0x7f080171;

    public static final int haf_event_filter_cinema_light = 0x7f080172;

    public static final int haf_event_filter_culture_dark = 0x7f080173;

    public static final int haf_event_filter_culture_light = 0x7f080174;

    public static final int haf_event_filter_date = 0x7f080175;

    public static final int haf_event_filter_date_dark = 0x7f080176;

    public static final int haf_event_filter_date_light = 0x7f080177;

    public static final int haf_event_filter_kinder_dark = 0x7f080178;

    public static final int haf_event_filter_kinder_light = 0x7f080179;

    public static final int haf_event_filter_music_dark = 0x7f08017a;

    public static final int haf_event_filter_music_light = 0x7f08017b;

    public static final int haf_event_filter_other_dark = 0x7f08017c;

    public static final int haf_event_filter_other_light = 0x7f08017d;

    public static final int haf_event_kinder = 0x7f08017e;

    public static final int haf_event_music = 0x7f08017f;

    public static final int haf_event_other = 0x7f080180;

    public static final int haf_event_sport = 0x7f080181;

    public static final int haf_event_uncheck = 0x7f080182;

    /**
     * The four haf_exp_last_member names hold 0x7f080183 to 0x7f080186: the plain name, then
     * _disable, _normal and _selected.
     */
    public static final int haf_exp_last_member = 0x7f080183;

    public static final int haf_exp_last_member_disable = 0x7f080184;

    public static final int haf_exp_last_member_normal = 0x7f080185;

    public static final int haf_exp_last_member_selected = 0x7f080186;

    /**
     * The five haf_favorite_ names hold 0x7f080187 to 0x7f08018b. haf_favorite_choose_album comes
     * before haf_favorite_choose_icon because "a" sorts before "i".
     */
    public static final int haf_favorite_choose_album = 0x7f080187;

    public static final int haf_favorite_choose_icon = 0x7f080188;

    public static final int haf_favorite_curr_location = 0x7f080189;

    public static final int haf_favorite_edit = 0x7f08018a;

    public static final int haf_favorite_record_image = 0x7f08018b;

    /**
     * The four haf_feedback_ names take 0x7f08018c to 0x7f08018f. The three _rating_stars names
     * come before _result_info because "ra" sorts before "re".
     */
    public static final int haf_feedback_rating_stars = 0x7f08018c;

    public static final int haf_feedback_rating_stars_average = 0x7f08018d;

    public static final int haf_feedback_rating_stars_button = 0x7f08018e;

    public static final int haf_feedback_result_info = 0x7f08018f;

    public static final int haf_file_broken = 0x7f080190;

    public static final int haf_flyin_top_shadow = 0x7f080191;

    /**
     * haf_halt and haf_halt_inv are 0x7f080192 and 0x7f080193. The seven haf_help_ names then
     * follow, at 0x7f080194 to 0x7f08019a.
     */
    public static final int haf_halt = 0x7f080192;

    public static final int haf_halt_inv = 0x7f080193;

    public static final int haf_help_add_contact = 0x7f080194;

    public static final int haf_help_call = 0x7f080195;

    public static final int haf_help_edit = 0x7f080196;

    public static final int haf_help_placeholder = 0x7f080197;

    public static final int haf_help_send_message = 0x7f080198;

    /**
     * The three haf_help_send_message names are 0x7f080198, 0x7f080199 and 0x7f08019a. _disabled
     * comes before _enabled because "d" sorts before "e".
     */
    public static final int haf_help_send_message_disabled = 0x7f080199;

    public static final int haf_help_send_message_enabled = 0x7f08019a;

    public static final int haf_homescreenlogo = 0x7f08019b;

    public static final int haf_homescreenmoduleicon = 0x7f08019c;

    /**
     * The haf_ic_ names form the largest sub-run: 200 values, from 0x7f08019d to 0x7f080264.
     * haf_ic_address is first because "ad" sorts before "al" and "an".
     */
    public static final int haf_ic_address = 0x7f08019d;

    public static final int haf_ic_altitude_down = 0x7f08019e;

    public static final int haf_ic_altitude_up = 0x7f08019f;

    public static final int haf_ic_analytics = 0x7f0801a0;

    public static final int haf_ic_appbar_close = 0x7f0801a1;

    public static final int haf_ic_appbar_up = 0x7f0801a2;

    /**
     * haf_ic_ar is 0x7f0801a3, and its _active and _inactive forms follow at 0x7f0801a4 and
     * 0x7f0801a5. In this plain, _active, _inactive pattern the _inactive value is the plain value
     * plus two.
     */
    public static final int haf_ic_ar = 0x7f0801a3;

    public static final int haf_ic_ar_active = 0x7f0801a4;

    public static final int haf_ic_ar_inactive = 0x7f0801a5;

    public static final int haf_ic_btn_speak_now = 0x7f0801a6;

    public static final int haf_ic_calendar = 0x7f0801a7;

    public static final int haf_ic_camera = 0x7f0801a8;

    public static final int haf_ic_changes = 0x7f0801a9;

    /**
     * The three haf_ic_clear names are 0x7f0801aa, 0x7f0801ab and 0x7f0801ac, for the plain name,
     * _inv and _light, ordered by "i" < "l".
     */
    public static final int haf_ic_clear = 0x7f0801aa;

    public static final int haf_ic_clear_inv = 0x7f0801ab;

    public static final int haf_ic_clear_light = 0x7f0801ac;

    public static final int haf_ic_collapse = 0x7f0801ad;

    public static final int haf_ic_collapse_inv = 0x7f0801ae;

    public static final int haf_ic_commit_search = 0x7f0801af;

    public static final int haf_ic_connection = 0x7f0801b0;

    public static final int haf_ic_contacts = 0x7f0801b1;

    public static final int haf_ic_currpos = 0x7f0801b2;

    public static final int haf_ic_currpos_inv = 0x7f0801b3;

    public static final int haf_ic_date = 0x7f0801b4;

    public static final int haf_ic_delete = 0x7f0801b5;

    public static final int haf_ic_details = 0x7f0801b6;

    public static final int haf_ic_dialog_time = 0x7f0801b7;

    public static final int haf_ic_direct = 0x7f0801b8;

    public static final int haf_ic_direction_from = 0x7f0801b9;

    public static final int haf_ic_direction_to = 0x7f0801ba;

    public static final int haf_ic_distance = 0x7f0801bb;

    public static final int haf_ic_down = 0x7f0801bc;

    public static final int haf_ic_drag = 0x7f0801bd;

    public static final int haf_ic_drag_disabled = 0x7f0801be;

    public static final int haf_ic_duration = 0x7f0801bf;

    /**
     * haf_ic_earlier, haf_ic_first, haf_ic_last and haf_ic_later each have a plain, a _disabled
     * and a _pressed form at consecutive values. The last and later sets touch, at 0x7f0801df and
     * 0x7f0801e0. The earlier set starts at 0x7f0801c0 and the first set at 0x7f0801cf, with other
     * names in between.
     */
    public static final int haf_ic_earlier = 0x7f0801c0;

    public static final int haf_ic_earlier_disabled = 0x7f0801c1;

    public static final int haf_ic_earlier_pressed = 0x7f0801c2;

    public static final int haf_ic_edit = 0x7f0801c3;

    public static final int haf_ic_edit_push = 0x7f0801c4;

    public static final int haf_ic_empty = 0x7f0801c5;

    public static final int haf_ic_expand = 0x7f0801c6;

    public static final int haf_ic_expand_inv = 0x7f0801c7;

    public static final int haf_ic_extnav = 0x7f0801c8;

    public static final int haf_ic_familiar = 0x7f0801c9;

    public static final int haf_ic_fav = 0x7f0801ca;

    public static final int haf_ic_fav_active = 0x7f0801cb;

    public static final int haf_ic_feedback_settings = 0x7f0801cc;

    public static final int haf_ic_filter_favorite = 0x7f0801cd;

    public static final int haf_ic_filter_nearby = 0x7f0801ce;

    public static final int haf_ic_first = 0x7f0801cf;

    public static final int haf_ic_first_disabled = 0x7f0801d0;

    public static final int haf_ic_first_pressed = 0x7f0801d1;

    public static final int haf_ic_flugab = 0x7f0801d2;

    public static final int haf_ic_flugan = 0x7f0801d3;

    /**
     * The four haf_ic_group_ names hold 0x7f0801d4 to 0x7f0801d7: off, off_active, on, on_active.
     * In each on/off pair the _active form is its base value plus one.
     */
    public static final int haf_ic_group_off = 0x7f0801d4;

    public static final int haf_ic_group_off_active = 0x7f0801d5;

    public static final int haf_ic_group_on = 0x7f0801d6;

    public static final int haf_ic_group_on_active = 0x7f0801d7;

    public static final int haf_ic_info = 0x7f0801d8;

    public static final int haf_ic_info_familiar = 0x7f0801d9;

    public static final int haf_ic_info_settings = 0x7f0801da;

    public static final int haf_ic_journey = 0x7f0801db;

    public static final int haf_ic_language = 0x7f0801dc;

    public static final int haf_ic_last = 0x7f0801dd;

    public static final int haf_ic_last_disabled = 0x7f0801de;

    public static final int haf_ic_last_pressed = 0x7f0801df;

    public static final int haf_ic_later = 0x7f0801e0;

    public static final int haf_ic_later_disabled = 0x7f0801e1;

    public static final int haf_ic_later_pressed = 0x7f0801e2;

    public static final int haf_ic_livemap_active = 0x7f0801e3;

    public static final int haf_ic_livemap_inactive = 0x7f0801e4;

    /**
     * The eight haf_ic_loc_ names take 0x7f0801e5 to 0x7f0801ec. haf_ic_location, at 0x7f0801ed,
     * comes after all of them because "_" sorts before "a" when "loc_" is compared with "loca".
     */
    public static final int haf_ic_loc_departures = 0x7f0801e5;

    public static final int haf_ic_loc_dest = 0x7f0801e6;

    public static final int haf_ic_loc_dest_inv = 0x7f0801e7;

    public static final int haf_ic_loc_share = 0x7f0801e8;

    public static final int haf_ic_loc_start = 0x7f0801e9;

    public static final int haf_ic_loc_start_inv = 0x7f0801ea;

    public static final int haf_ic_loc_unknown = 0x7f0801eb;

    public static final int haf_ic_loc_via = 0x7f0801ec;

    public static final int haf_ic_location = 0x7f0801ed;

    public static final int haf_ic_map = 0x7f0801ee;

    public static final int haf_ic_map_collapse = 0x7f0801ef;

    public static final int haf_ic_map_expand = 0x7f0801f0;

    public static final int haf_ic_map_mode = 0x7f0801f1;

    public static final int haf_ic_map_move = 0x7f0801f2;

    public static final int haf_ic_messages = 0x7f0801f3;

    public static final int haf_ic_more = 0x7f0801f4;

    public static final int haf_ic_mytrain = 0x7f0801f5;

    public static final int haf_ic_navigate_continue = 0x7f0801f6;

    public static final int haf_ic_navigate_start = 0x7f0801f7;

    public static final int haf_ic_navigate_stop = 0x7f0801f8;

    public static final int haf_ic_navigation_inv = 0x7f0801f9;

    /**
     * The four haf_ic_nearby names are 0x7f0801fa to 0x7f0801fd, in the order plain, _inv, _off,
     * _off_inv. Each _inv form is its base value plus one.
     */
    public static final int haf_ic_nearby = 0x7f0801fa;

    public static final int haf_ic_nearby_inv = 0x7f0801fb;

    public static final int haf_ic_nearby_off = 0x7f0801fc;

    public static final int haf_ic_nearby_off_inv = 0x7f0801fd;

    public static final int haf_ic_next = 0x7f0801fe;

    public static final int haf_ic_next_inv = 0x7f0801ff;

    public static final int haf_ic_nfc = 0x7f080200;

    public static final int haf_ic_offline_conn = 0x7f080201;

    public static final int haf_ic_offline_station = 0x7f080202;

    public static final int haf_ic_openwith = 0x7f080203;

    /**
     * The four haf_ic_options_ names hold 0x7f080204 to 0x7f080207, in the order off, off_inv, on,
     * on_inv. "of" sorts before "on", so both off names come first.
     */
    public static final int haf_ic_options_off = 0x7f080204;

    public static final int haf_ic_options_off_inv = 0x7f080205;

    public static final int haf_ic_options_on = 0x7f080206;

    public static final int haf_ic_options_on_inv = 0x7f080207;

    /**
     * The two haf_ic_pager_ names are adjacent, at 0x7f080208 and 0x7f080209. Only the first
     * carries the _inv suffix.
     */
    public static final int haf_ic_pager_next_inv = 0x7f080208;

    public static final int haf_ic_pager_previous = 0x7f080209;

    public static final int haf_ic_pause = 0x7f08020a;

    public static final int haf_ic_phone = 0x7f08020b;

    public static final int haf_ic_plus = 0x7f08020c;

    public static final int haf_ic_previous = 0x7f08020d;

    public static final int haf_ic_previous_inv = 0x7f08020e;

    public static final int haf_ic_price = 0x7f08020f;

    /**
     * The eight haf_ic_push names span 0x7f080210 to 0x7f080217. The plain name comes first, and
     * haf_ic_push_section and its _active form close the group.
     */
    public static final int haf_ic_push = 0x7f080210;

    public static final int haf_ic_push_active = 0x7f080211;

    public static final int haf_ic_push_badge_read = 0x7f080212;

    public static final int haf_ic_push_badge_unread = 0x7f080213;

    public static final int haf_ic_push_disabled = 0x7f080214;

    public static final int haf_ic_push_interval = 0x7f080215;

    public static final int haf_ic_push_section = 0x7f080216;

    public static final int haf_ic_push_section_active = 0x7f080217;

    public static final int haf_ic_qrcode = 0x7f080218;

    /**
     * The haf_ic_quickaction_ names take 23 values, from 0x7f080219 to 0x7f08022f. Most _active
     * forms follow their plain name at the next value; haf_ic_quickaction_journey and
     * haf_ic_quickaction_journey_active, for example, are 0x7f08021f and 0x7f080220.
     */
    public static final int haf_ic_quickaction_add = 0x7f080219;

    public static final int haf_ic_quickaction_alternative = 0x7f08021a;

    public static final int haf_ic_quickaction_date = 0x7f08021b;

    public static final int haf_ic_quickaction_delete = 0x7f08021c;

    public static final int haf_ic_quickaction_details = 0x7f08021d;

    public static final int haf_ic_quickaction_edit = 0x7f08021e;

    public static final int haf_ic_quickaction_journey = 0x7f08021f;

    public static final int haf_ic_quickaction_journey_active = 0x7f080220;

    public static final int haf_ic_quickaction_map = 0x7f080221;

    public static final int haf_ic_quickaction_navigation = 0x7f080222;

    public static final int haf_ic_quickaction_navigation_active = 0x7f080223;

    public static final int haf_ic_quickaction_news = 0x7f080224;

    public static final int haf_ic_quickaction_pin = 0x7f080225;

    public static final int haf_ic_quickaction_pin_active = 0x7f080226;

    public static final int haf_ic_quickaction_push = 0x7f080227;

    public static final int haf_ic_quickaction_push_active = 0x7f080228;

    /**
     * haf_ic_quickaction_push_unavailable, at 0x7f080229, sorts after _push_active because "a"
     * sorts before "u". This puts it between the two push forms and
     * haf_ic_quickaction_section_push.
     */
    public static final int haf_ic_quickaction_push_unavailable = 0x7f080229;

    public static final int haf_ic_quickaction_section_push = 0x7f08022a;

    public static final int haf_ic_quickaction_section_push_active = 0x7f08022b;

    public static final int haf_ic_quickaction_share = 0x7f08022c;

    public static final int haf_ic_quickaction_ticket = 0x7f08022d;

    public static final int haf_ic_quickaction_watch = 0x7f08022e;

    public static final int haf_ic_quickaction_watch_active = 0x7f08022f;

    public static final int haf_ic_reachability = 0x7f080230;

    public static final int haf_ic_reminder = 0x7f080231;

    public static final int haf_ic_reset = 0x7f080232;

    public static final int haf_ic_rss = 0x7f080233;

    /**
     * The nine haf_ic_rt_ names hold 0x7f080234 to 0x7f08023c, ordered by spelling from
     * alternative to warn.
     */
    public static final int haf_ic_rt_alternative = 0x7f080234;

    public static final int haf_ic_rt_cancel = 0x7f080235;

    public static final int haf_ic_rt_critical = 0x7f080236;

    public static final int haf_ic_rt_empty = 0x7f080237;

    public static final int haf_ic_rt_info = 0x7f080238;

    public static final int haf_ic_rt_platform = 0x7f080239;

    public static final int haf_ic_rt_scancel = 0x7f08023a;

    public static final int haf_ic_rt_stopcancel = 0x7f08023b;

    public static final int haf_ic_rt_warn = 0x7f08023c;

    public static final int haf_ic_search = 0x7f08023d;

    public static final int haf_ic_search_inv = 0x7f08023e;

    public static final int haf_ic_settings = 0x7f08023f;

    public static final int haf_ic_settings_info = 0x7f080240;

    public static final int haf_ic_settings_tickets = 0x7f080241;

    public static final int haf_ic_shop = 0x7f080242;

    public static final int haf_ic_speak_now = 0x7f080243;

    public static final int haf_ic_spot = 0x7f080244;

    public static final int haf_ic_start = 0x7f080245;

    public static final int haf_ic_station = 0x7f080246;

    public static final int haf_ic_stationinfo = 0x7f080247;

    public static final int haf_ic_stop = 0x7f080248;

    public static final int haf_ic_storage = 0x7f080249;

    public static final int haf_ic_sync_conn = 0x7f08024a;

    public static final int haf_ic_sync_station = 0x7f08024b;

    public static final int haf_ic_takemethere = 0x7f08024c;

    public static final int haf_ic_takemethere_add = 0x7f08024d;

    /**
     * haf_ic_target is 0x7f08024e, and its two _picker_ forms follow at 0x7f08024f and 0x7f080250,
     * with _normal before _selected.
     */
    public static final int haf_ic_target = 0x7f08024e;

    public static final int haf_ic_target_picker_normal = 0x7f08024f;

    public static final int haf_ic_target_picker_selected = 0x7f080250;

    /**
     * The four haf_ic_ticket names take 0x7f080251 to 0x7f080254: the plain name, then _expired,
     * _reload and _valid.
     */
    public static final int haf_ic_ticket = 0x7f080251;

    public static final int haf_ic_ticket_expired = 0x7f080252;

    public static final int haf_ic_ticket_reload = 0x7f080253;

    public static final int haf_ic_ticket_valid = 0x7f080254;

    /**
     * The six haf_ic_time names run from 0x7f080255 to 0x7f08025a. The two _at names come before
     * the two _ca names, and _work comes last.
     */
    public static final int haf_ic_time = 0x7f080255;

    public static final int haf_ic_time_at = 0x7f080256;

    public static final int haf_ic_time_at_active = 0x7f080257;

    public static final int haf_ic_time_ca = 0x7f080258;

    public static final int haf_ic_time_ca_active = 0x7f080259;

    public static final int haf_ic_time_work = 0x7f08025a;

    public static final int haf_ic_tracking = 0x7f08025b;

    public static final int haf_ic_traffic = 0x7f08025c;

    public static final int haf_ic_up = 0x7f08025d;

    public static final int haf_ic_visibility = 0x7f08025e;

    public static final int haf_ic_visibility_off = 0x7f08025f;

    /**
     * The five haf_ic_weather_ names close the haf_ic_ run, at 0x7f080260 to 0x7f080264.
     */
    public static final int haf_ic_weather_cloudiness = 0x7f080260;

    public static final int haf_ic_weather_fog = 0x7f080261;

    public static final int haf_ic_weather_humidity = 0x7f080262;

    public static final int haf_ic_weather_temperature = 0x7f080263;

    public static final int haf_ic_weather_windspeed = 0x7f080264;

    /**
     * haf_icon_clear, at 0x7f080265, follows every haf_ic_ name because in "ic_" versus "ico" the
     * "_" (0x5F) sorts before "o" (0x6F).
     */
    public static final int haf_icon_clear = 0x7f080265;

    public static final int haf_icon_splash = 0x7f080266;

    public static final int haf_journey_target = 0x7f080267;

    /**
     * The three haf_kids_ names take 0x7f080268 to 0x7f08026a. haf_kids_decor_top directly follows
     * haf_kids_decor because it extends that name.
     */
    public static final int haf_kids_button = 0x7f080268;

    public static final int haf_kids_decor = 0x7f080269;

    public static final int haf_kids_decor_top = 0x7f08026a;

    /**
     * The three haf_launchershortcut_ names hold 0x7f08026b to 0x7f08026d. The two
     * haf_linelivemaparrow names follow at 0x7f08026e and 0x7f08026f.
     */
    public static final int haf_launchershortcut_events = 0x7f08026b;

    public static final int haf_launchershortcut_planner = 0x7f08026c;

    public static final int haf_launchershortcut_timetable = 0x7f08026d;

    public static final int haf_linelivemaparrow = 0x7f08026e;

    public static final int haf_linelivemaparrow_selected = 0x7f08026f;

    /**
     * The six haf_loc_ names take 0x7f080270 to 0x7f080275, and the three haf_location_ names
     * follow at 0x7f080276 to 0x7f080278.
     */
    public static final int haf_loc_adress = 0x7f080270;

    public static final int haf_loc_currdir = 0x7f080271;

    public static final int haf_loc_currpos = 0x7f080272;

    public static final int haf_loc_currpos_disabled = 0x7f080273;

    public static final int haf_loc_halt = 0x7f080274;

    public static final int haf_loc_poi = 0x7f080275;

    public static final int haf_location_start = 0x7f080276;

    public static final int haf_location_start_blanko = 0x7f080277;

    public static final int haf_location_target = 0x7f080278;

    public static final int haf_logo_drawer = 0x7f080279;

    public static final int haf_magnet_icon = 0x7f08027a;

    /**
     * The haf_map_ names hold 41 values, from 0x7f08027b to 0x7f0802a3. The two center_selector
     * names lead because "ce" sorts before "co".
     */
    public static final int haf_map_center_selector_normal = 0x7f08027b;

    public static final int haf_map_center_selector_selected = 0x7f08027c;

    public static final int haf_map_country = 0x7f08027d;

    public static final int haf_map_currpos = 0x7f08027e;

    public static final int haf_map_halt = 0x7f08027f;

    public static final int haf_map_haltestellen = 0x7f080280;

    public static final int haf_map_haltestellen_active = 0x7f080281;

    public static final int haf_map_layer = 0x7f080282;

    public static final int haf_map_list = 0x7f080283;

    public static final int haf_map_list_active = 0x7f080284;

    public static final int haf_map_list_inactive = 0x7f080285;

    public static final int haf_map_map = 0x7f080286;

    public static final int haf_map_map_active = 0x7f080287;

    public static final int haf_map_map_inactive = 0x7f080288;

    public static final int haf_map_marker_active = 0x7f080289;

    public static final int haf_map_poi_indoor = 0x7f08028a;

    /**
     * The 23 haf_map_prod_ names sit at 0x7f08028b to 0x7f0802a1. The later haf_prod_ run has 32
     * names, including tails with no haf_map_prod_ match, so names with the same tail are not a
     * fixed distance apart. haf_map_prod_bike (0x7f08028b) and haf_prod_bike (0x7f08038d) differ
     * by 0x102, while the two wchair names, 0x7f0802a1 and 0x7f0803ac, differ by 0x10b.
     */
    public static final int haf_map_prod_bike = 0x7f08028b;

    public static final int haf_map_prod_bus = 0x7f08028c;

    public static final int haf_map_prod_bus_g = 0x7f08028d;

    public static final int haf_map_prod_bus_h = 0x7f08028e;

    public static final int haf_map_prod_bus_s = 0x7f08028f;

    public static final int haf_map_prod_car = 0x7f080290;

    public static final int haf_map_prod_comm = 0x7f080291;

    public static final int haf_map_prod_comm_t = 0x7f080292;

    public static final int haf_map_prod_gen = 0x7f080293;

    public static final int haf_map_prod_ic = 0x7f080294;

    public static final int haf_map_prod_ice = 0x7f080295;

    public static final int haf_map_prod_plane = 0x7f080296;

    public static final int haf_map_prod_reg = 0x7f080297;

    public static final int haf_map_prod_ship = 0x7f080298;

    public static final int haf_map_prod_sub = 0x7f080299;

    public static final int haf_map_prod_sub_t = 0x7f08029a;

    public static final int haf_map_prod_taxi = 0x7f08029b;

    public static final int haf_map_prod_taxi_t = 0x7f08029c;

    public static final int haf_map_prod_tram = 0x7f08029d;

    public static final int haf_map_prod_tram_t = 0x7f08029e;

    public static final int haf_map_prod_transf = 0x7f08029f;

    public static final int haf_map_prod_walk = 0x7f0802a0;

    public static final int haf_map_prod_wchair = 0x7f0802a1;

    public static final int haf_map_sat = 0x7f0802a2;

    public static final int haf_map_stop = 0x7f0802a3;

    /**
     * haf_mapbuttons_background and haf_mapoverlay_background, at 0x7f0802a4 and 0x7f0802a5, come
     * after all the haf_map_ names because "_" sorts before "b" and "o".
     */
    public static final int haf_mapbuttons_background = 0x7f0802a4;

    public static final int haf_mapoverlay_background = 0x7f0802a5;

    /**
     * The haf_menu_ names take 85 values, from 0x7f0802a6 to 0x7f0802fa. Most come in threes of
     * plain, _active and _inactive, so for those the _inactive value is the plain value plus two;
     * haf_menu_area is 0x7f0802a6 and haf_menu_area_inactive is 0x7f0802a8.
     */
    public static final int haf_menu_area = 0x7f0802a6;

    public static final int haf_menu_area_active = 0x7f0802a7;

    public static final int haf_menu_area_inactive = 0x7f0802a8;

    public static final int haf_menu_bar = 0x7f0802a9;

    public static final int haf_menu_busstop = 0x7f0802aa;

    public static final int haf_menu_busstop_active = 0x7f0802ab;

    public static final int haf_menu_busstop_inactive = 0x7f0802ac;

    public static final int haf_menu_contact = 0x7f0802ad;

    public static final int haf_menu_contact_active = 0x7f0802ae;

    public static final int haf_menu_contact_inactive = 0x7f0802af;

    public static final int haf_menu_event = 0x7f0802b0;

    public static final int haf_menu_event_active = 0x7f0802b1;

    public static final int haf_menu_event_inactive = 0x7f0802b2;

    public static final int haf_menu_externals = 0x7f0802b3;

    public static final int haf_menu_externals_active = 0x7f0802b4;

    public static final int haf_menu_externals_inactive = 0x7f0802b5;

    public static final int haf_menu_favorites = 0x7f0802b6;

    public static final int haf_menu_favorites_active = 0x7f0802b7;

    public static final int haf_menu_favorites_inactive = 0x7f0802b8;

    public static final int haf_menu_home = 0x7f0802b9;

    public static final int haf_menu_home_active = 0x7f0802ba;

    public static final int haf_menu_home_inactive = 0x7f0802bb;

    public static final int haf_menu_impressum = 0x7f0802bc;

    public static final int haf_menu_impressum_active = 0x7f0802bd;

    public static final int haf_menu_impressum_inactive = 0x7f0802be;

    public static final int haf_menu_info = 0x7f0802bf;

    public static final int haf_menu_info_active = 0x7f0802c0;

    public static final int haf_menu_info_inactive = 0x7f0802c1;

    public static final int haf_menu_livemap = 0x7f0802c2;

    public static final int haf_menu_livemap_active = 0x7f0802c3;

    public static final int haf_menu_livemap_inactive = 0x7f0802c4;

    public static final int haf_menu_location = 0x7f0802c5;

    public static final int haf_menu_location_active = 0x7f0802c6;

    public static final int haf_menu_location_inactive = 0x7f0802c7;

    public static final int haf_menu_more = 0x7f0802c8;

    public static final int haf_menu_more_active = 0x7f0802c9;

    public static final int haf_menu_more_inactive = 0x7f0802ca;

    public static final int haf_menu_mytrain = 0x7f0802cb;

    public static final int haf_menu_mytrain_active = 0x7f0802cc;

    public static final int haf_menu_mytrain_inactive = 0x7f0802cd;

    public static final int haf_menu_netzplan = 0x7f0802ce;

    public static final int haf_menu_netzplan_active = 0x7f0802cf;

    public static final int haf_menu_netzplan_inactive = 0x7f0802d0;

    /**
     * haf_menu_normal, at 0x7f0802d1, stands alone between the netzplan three and the ontime
     * three, so the threes-based offsets do not carry across it.
     */
    public static final int haf_menu_normal = 0x7f0802d1;

    public static final int haf_menu_ontime = 0x7f0802d2;

    public static final int haf_menu_ontime_active = 0x7f0802d3;

    public static final int haf_menu_ontime_inactive = 0x7f0802d4;

    public static final int haf_menu_planner = 0x7f0802d5;

    public static final int haf_menu_planner_active = 0x7f0802d6;

    public static final int haf_menu_planner_inactive = 0x7f0802d7;

    /**
     * The push group has four names, plain, _active, _highlight and _inactive, at 0x7f0802d8 to
     * 0x7f0802db. Here _inactive is the plain value plus three, not plus two.
     */
    public static final int haf_menu_push = 0x7f0802d8;

    public static final int haf_menu_push_active = 0x7f0802d9;

    public static final int haf_menu_push_highlight = 0x7f0802da;

    public static final int haf_menu_push_inactive = 0x7f0802db;

    public static final int haf_menu_rss = 0x7f0802dc;

    public static final int haf_menu_rss_active = 0x7f0802dd;

    public static final int haf_menu_rss_inactive = 0x7f0802de;

    public static final int haf_menu_settings = 0x7f0802df;

    public static final int haf_menu_settings_active = 0x7f0802e0;

    public static final int haf_menu_settings_inactive = 0x7f0802e1;

    /**
     * Here the plain name is haf_menu_tickets, which sorts after the _active and _inactive forms
     * because "_" sorts before "s". The usual order is reversed: the plain value is the highest of
     * the three, 0x7f0802e4.
     */
    public static final int haf_menu_ticket_active = 0x7f0802e2;

    public static final int haf_menu_ticket_inactive = 0x7f0802e3;

    public static final int haf_menu_tickets = 0x7f0802e4;

    public static final int haf_menu_timetable = 0x7f0802e5;

    public static final int haf_menu_timetable_active = 0x7f0802e6;

    public static final int haf_menu_timetable_inactive = 0x7f0802e7;

    /**
     * haf_menu_train, at 0x7f0802e8, stands alone; the traininfo and trainsearch threes follow it
     * and extend its name.
     */
    public static final int haf_menu_train = 0x7f0802e8;

    public static final int haf_menu_traininfo = 0x7f0802e9;

    public static final int haf_menu_traininfo_active = 0x7f0802ea;

    public static final int haf_menu_traininfo_inactive = 0x7f0802eb;

    public static final int haf_menu_trainsearch = 0x7f0802ec;

    public static final int haf_menu_trainsearch_active = 0x7f0802ed;

    public static final int haf_menu_trainsearch_inactive = 0x7f0802ee;

    public static final int haf_menu_tripmap = 0x7f0802ef;

    public static final int haf_menu_tripmap_active = 0x7f0802f0;

    public static final int haf_menu_tripmap_inactive = 0x7f0802f1;

    public static final int haf_menu_tutorial = 0x7f0802f2;

    public static final int haf_menu_tutorial_active = 0x7f0802f3;

    public static final int haf_menu_tutorial_inactive = 0x7f0802f4;

    public static final int haf_menu_update = 0x7f0802f5;

    public static final int haf_menu_update_active = 0x7f0802f6;

    public static final int haf_menu_update_inactive = 0x7f0802f7;

    public static final int haf_menu_updatemanager = 0x7f0802f8;

    public static final int haf_menu_updatemanager_active = 0x7f0802f9;

    public static final int haf_menu_updatemanager_inactive = 0x7f0802fa;

    /**
     * haf_mini_logo, at 0x7f0802fb, follows every haf_menu_ name because "me" sorts before "mi".
     */
    public static final int haf_mini_logo = 0x7f0802fb;

    /**
     * The haf_msg_ names take 59 values, from 0x7f0802fc to 0x7f080336. haf_msg_2nd leads them
     * because a digit sorts before any letter.
     */
    public static final int haf_msg_2nd = 0x7f0802fc;

    public static final int haf_msg_alternative = 0x7f0802fd;

    /**
     * The 22 haf_msg_attr_ names form one block at 0x7f0802fe to 0x7f080313. haf_msg_2nd
     * (0x7f0802fc) and haf_msg_attr_2nd differ by two, but haf_msg_baby (0x7f080314) and
     * haf_msg_attr_baby (0x7f0802ff) differ by 21, so no single offset maps one form onto the
     * other.
     */
    public static final int haf_msg_attr_2nd = 0x7f0802fe;

    public static final int haf_msg_attr_baby = 0x7f0802ff;

    public static final int haf_msg_attr_bike = 0x7f080300;

    public static final int haf_msg_attr_bike_r = 0x7f080301;

    public static final int haf_msg_attr_bistro = 0x7f080302;

    public static final int haf_msg_attr_booking = 0x7f080303;

    public static final int haf_msg_attr_couch = 0x7f080304;

    public static final int haf_msg_attr_couchette = 0x7f080305;

    /**
     * The three _el_ names are 0x7f080306, 0x7f080307 and 0x7f080308. _el_updown follows _el_up
     * because it extends that name.
     */
    public static final int haf_msg_attr_el_down = 0x7f080306;

    public static final int haf_msg_attr_el_up = 0x7f080307;

    public static final int haf_msg_attr_el_updown = 0x7f080308;

    public static final int haf_msg_attr_es_down = 0x7f080309;

    public static final int haf_msg_attr_es_up = 0x7f08030a;

    public static final int haf_msg_attr_info = 0x7f08030b;

    public static final int haf_msg_attr_no_wchair = 0x7f08030c;

    public static final int haf_msg_attr_resto = 0x7f08030d;

    public static final int haf_msg_attr_sleeper = 0x7f08030e;

    public static final int haf_msg_attr_st_down = 0x7f08030f;

    public static final int haf_msg_attr_st_up = 0x7f080310;

    public static final int haf_msg_attr_wc = 0x7f080311;

    public static final int haf_msg_attr_wchair = 0x7f080312;

    public static final int haf_msg_attr_wlan = 0x7f080313;

    public static final int haf_msg_baby = 0x7f080314;

    public static final int haf_msg_bike = 0x7f080315;

    public static final int haf_msg_bike_r = 0x7f080316;

    public static final int haf_msg_bistro = 0x7f080317;

    public static final int haf_msg_booking = 0x7f080318;

    public static final int haf_msg_cancel = 0x7f080319;

    public static final int haf_msg_combined = 0x7f08031a;

    public static final int haf_msg_couch = 0x7f08031b;

    public static final int haf_msg_couchette = 0x7f08031c;

    public static final int haf_msg_critical = 0x7f08031d;

    public static final int haf_msg_empty = 0x7f08031e;

    public static final int haf_msg_himinfo = 0x7f08031f;

    public static final int haf_msg_himlow = 0x7f080320;

    public static final int haf_msg_himwarn = 0x7f080321;

    public static final int haf_msg_info = 0x7f080322;

    public static final int haf_msg_no_wchair = 0x7f080323;

    public static final int haf_msg_platform = 0x7f080324;

    public static final int haf_msg_platformch = 0x7f080325;

    public static final int haf_msg_reshint = 0x7f080326;

    public static final int haf_msg_resto = 0x7f080327;

    public static final int haf_msg_ris = 0x7f080328;

    /**
     * The eight haf_msg_rt_ names hold 0x7f080329 to 0x7f080330. They come after haf_msg_ris
     * because "ri" sorts before "rt".
     */
    public static final int haf_msg_rt_cancel = 0x7f080329;

    public static final int haf_msg_rt_critical = 0x7f08032a;

    public static final int haf_msg_rt_hint = 0x7f08032b;

    public static final int haf_msg_rt_info = 0x7f08032c;

    public static final int haf_msg_rt_other = 0x7f08032d;

    public static final int haf_msg_rt_platform = 0x7f08032e;

    public static final int haf_msg_rt_scancel = 0x7f08032f;

    public static final int haf_msg_rt_warn = 0x7f080330;

    public static final int haf_msg_sleeper = 0x7f080331;

    public static final int haf_msg_stopcancel = 0x7f080332;

    public static final int haf_msg_strongdemandhint = 0x7f080333;

    public static final int haf_msg_unknown = 0x7f080334;

    public static final int haf_msg_warn = 0x7f080335;

    public static final int haf_msg_wchair = 0x7f080336;

    /**
     * haf_multistatematerialtoggle_shape comes before haf_multistatetoggle_shape, at 0x7f080337
     * and 0x7f080338, because after "multistate" the letter "m" sorts before "t".
     */
    public static final int haf_multistatematerialtoggle_shape = 0x7f080337;

    public static final int haf_multistatetoggle_shape = 0x7f080338;

    /**
     * The 13 haf_navi_ names take 0x7f080339 to 0x7f080345. The haf_navigate_ names follow them
     * because "_" sorts before "g".
     */
    public static final int haf_navi_enterround = 0x7f080339;

    public static final int haf_navi_exit = 0x7f08033a;

    public static final int haf_navi_ferry = 0x7f08033b;

    public static final int haf_navi_half_left = 0x7f08033c;

    public static final int haf_navi_half_right = 0x7f08033d;

    public static final int haf_navi_keep_left = 0x7f08033e;

    public static final int haf_navi_keep_right = 0x7f08033f;

    public static final int haf_navi_leaveround = 0x7f080340;

    public static final int haf_navi_sharp_left = 0x7f080341;

    public static final int haf_navi_sharp_right = 0x7f080342;

    public static final int haf_navi_straight = 0x7f080343;

    public static final int haf_navi_uturn_left = 0x7f080344;

    public static final int haf_navi_uturn_right = 0x7f080345;

    /**
     * The four haf_navigate_ names hold 0x7f080346 to 0x7f080349. They precede the haf_navigation_
     * names because after "navigat" the letter "e" sorts before "i".
     */
    public static final int haf_navigate_card_bottom = 0x7f080346;

    public static final int haf_navigate_card_head = 0x7f080347;

    public static final int haf_navigate_next = 0x7f080348;

    public static final int haf_navigate_previous = 0x7f080349;

    /**
     * The 39 haf_navigation_ names, at 0x7f08034a to 0x7f080370, mix long and short tails purely
     * by spelling. haf_navigation_half_left (0x7f080350) is followed by haf_navigation_half_right
     * and then by haf_navigation_hl at 0x7f080352.
     */
    public static final int haf_navigation_ch = 0x7f08034a;

    public static final int haf_navigation_cif = 0x7f08034b;

    public static final int haf_navigation_cof = 0x7f08034c;

    public static final int haf_navigation_ef = 0x7f08034d;

    public static final int haf_navigation_en = 0x7f08034e;

    public static final int haf_navigation_er = 0x7f08034f;

    public static final int haf_navigation_half_left = 0x7f080350;

    public static final int haf_navigation_half_right = 0x7f080351;

    public static final int haf_navigation_hl = 0x7f080352;

    public static final int haf_navigation_hr = 0x7f080353;

    public static final int haf_navigation_keep_half_left = 0x7f080354;

    public static final int haf_navigation_keep_half_right = 0x7f080355;

    public static final int haf_navigation_keep_left = 0x7f080356;

    public static final int haf_navigation_keep_right = 0x7f080357;

    public static final int haf_navigation_keep_sharp_left = 0x7f080358;

    public static final int haf_navigation_keep_sharp_right = 0x7f080359;

    public static final int haf_navigation_khl = 0x7f08035a;

    public static final int haf_navigation_khr = 0x7f08035b;

    public static final int haf_navigation_kl = 0x7f08035c;

    public static final int haf_navigation_kr = 0x7f08035d;

    public static final int haf_navigation_ksl = 0x7f08035e;

    public static final int haf_navigation_ksr = 0x7f08035f;

    /**
     * haf_navigation_le (0x7f080360) and haf_navigation_left (0x7f080361) are neighbours because
     * le is a prefix of left. The same holds for st and straight and for ut and uturn further
     * down.
     */
    public static final int haf_navigation_le = 0x7f080360;

    public static final int haf_navigation_left = 0x7f080361;

    public static final int haf_navigation_lf = 0x7f080362;

    public static final int haf_navigation_lr = 0x7f080363;

    public static final int haf_navigation_lv = 0x7f080364;

    public static final int haf_navigation_on = 0x7f080365;

    public static final int haf_navigation_ri = 0x7f080366;

    public static final int haf_navigation_right = 0x7f080367;

    public static final int haf_navigation_sharp_left = 0x7f080368;

    public static final int haf_navigation_sharp_right = 0x7f080369;

    public static final int haf_navigation_sir = 0x7f08036a;

    public static final int haf_navigation_sl = 0x7f08036b;

    public static final int haf_navigation_sr = 0x7f08036c;

    public static final int haf_navigation_st = 0x7f08036d;

    public static final int haf_navigation_straight = 0x7f08036e;

    public static final int haf_navigation_ut = 0x7f08036f;

    public static final int haf_navigation_uturn = 0x7f080370;

    /**
     * haf_noti_alert, at 0x7f080372, comes before haf_notification_background, at 0x7f080373,
     * because in "noti_" versus "notif" the "_" sorts first.
     */
    public static final int haf_netzplan_preview = 0x7f080371;

    public static final int haf_noti_alert = 0x7f080372;

    public static final int haf_notification_background = 0x7f080373;

    /**
     * The seven haf_onboarding_ names take 0x7f080374 to 0x7f08037a. The three _next names sit
     * together: plain, _disabled, _pressed.
     */
    public static final int haf_onboarding_contact = 0x7f080374;

    public static final int haf_onboarding_finish = 0x7f080375;

    public static final int haf_onboarding_location = 0x7f080376;

    public static final int haf_onboarding_next = 0x7f080377;

    public static final int haf_onboarding_next_disabled = 0x7f080378;

    public static final int haf_onboarding_next_pressed = 0x7f080379;

    public static final int haf_onboarding_previous = 0x7f08037a;

    /**
     * haf_oppdir and haf_oppdir_inv are 0x7f08037b and 0x7f08037c.
     */
    public static final int haf_oppdir = 0x7f08037b;

    public static final int haf_oppdir_inv = 0x7f08037c;

    /**
     * The six haf_perl_ names, at 0x7f08037d to 0x7f080382, end in uppercase. Java names are
     * case-sensitive, so a lowercase spelling of any of them would name a different field. LINE
     * comes before LINE_FOOT because it is a prefix of it.
     */
    public static final int haf_perl_CHANGE = 0x7f08037d;

    public static final int haf_perl_LINE = 0x7f08037e;

    public static final int haf_perl_LINE_FOOT = 0x7f08037f;

    public static final int haf_perl_START = 0x7f080380;

    public static final int haf_perl_STOP = 0x7f080381;

    public static final int haf_perl_TARGET = 0x7f080382;

    /**
     * The ten haf_poi_ names hold 0x7f080383 to 0x7f08038c, ordered by spelling from bike to
     * tourism.
     */
    public static final int haf_poi_bike = 0x7f080383;

    public static final int haf_poi_car = 0x7f080384;

    public static final int haf_poi_culture = 0x7f080385;

    public static final int haf_poi_default = 0x7f080386;

    public static final int haf_poi_food = 0x7f080387;

    public static final int haf_poi_hotel = 0x7f080388;

    public static final int haf_poi_money = 0x7f080389;

    public static final int haf_poi_panorama = 0x7f08038a;

    public static final int haf_poi_sport = 0x7f08038b;

    public static final int haf_poi_tourism = 0x7f08038c;

    /**
     * The haf_prod_ names take 32 values, from 0x7f08038d to 0x7f0803ac. They follow haf_poi_
     * because "poi" sorts before "pro".
     */
    public static final int haf_prod_bike = 0x7f08038d;

    public static final int haf_prod_bus = 0x7f08038e;

    public static final int haf_prod_bus_g = 0x7f08038f;

    public static final int haf_prod_bus_h = 0x7f080390;

    /**
     * The three haf_prod_bus_live names are 0x7f080391 to 0x7f080393. They sit between
     * haf_prod_bus_h and haf_prod_bus_s, so the bus forms are not in a fixed plain-then-suffix
     * layout.
     */
    public static final int haf_prod_bus_live = 0x7f080391;

    public static final int haf_prod_bus_live_other = 0x7f080392;

    public static final int haf_prod_bus_live_wort = 0x7f080393;

    public static final int haf_prod_bus_s = 0x7f080394;

    public static final int haf_prod_bus_t = 0x7f080395;

    public static final int haf_prod_car = 0x7f080396;

    public static final int haf_prod_comm = 0x7f080397;

    public static final int haf_prod_comm_t = 0x7f080398;

    public static final int haf_prod_default = 0x7f080399;

    public static final int haf_prod_ellipsis = 0x7f08039a;

    public static final int haf_prod_gen = 0x7f08039b;

    /**
     * haf_prod_ic, haf_prod_ic_bus and haf_prod_ice are 0x7f08039c, 0x7f08039d and 0x7f08039e.
     * _ic_bus comes before ice because "_" sorts before "e".
     */
    public static final int haf_prod_ic = 0x7f08039c;

    public static final int haf_prod_ic_bus = 0x7f08039d;

    public static final int haf_prod_ice = 0x7f08039e;

    public static final int haf_prod_live_rt = 0x7f08039f;

    public static final int haf_prod_plane = 0x7f0803a0;

    public static final int haf_prod_pr = 0x7f0803a1;

    public static final int haf_prod_reg = 0x7f0803a2;

    public static final int haf_prod_ship = 0x7f0803a3;

    public static final int haf_prod_sub = 0x7f0803a4;

    public static final int haf_prod_sub_t = 0x7f0803a5;

    public static final int haf_prod_taxi = 0x7f0803a6;

    public static final int haf_prod_taxi_t = 0x7f0803a7;

    public static final int haf_prod_tram = 0x7f0803a8;

    public static final int haf_prod_tram_t = 0x7f0803a9;

    public static final int haf_prod_transf = 0x7f0803aa;

    public static final int haf_prod_walk = 0x7f0803ab;

    public static final int haf_prod_wchair = 0x7f0803ac;

    /**
     * haf_push_info_icon, at 0x7f0803ad, stands alone between the haf_prod_ and haf_quickaction_
     * runs.
     */
    public static final int haf_push_info_icon = 0x7f0803ad;

    /**
     * The 19 haf_quickaction_ names take 0x7f0803ae to 0x7f0803c0, separate from the 23
     * haf_ic_quickaction_ names. Matching tails do not share an offset: haf_ic_quickaction_date is
     * 0x7f08021b and haf_quickaction_date is 0x7f0803b0, a gap of 0x195, while the alternative
     * pair differs by 0x194.
     */
    public static final int haf_quickaction_alternative = 0x7f0803ae;

    public static final int haf_quickaction_circle = 0x7f0803af;

    public static final int haf_quickaction_date = 0x7f0803b0;

    public static final int haf_quickaction_delete = 0x7f0803b1;

    public static final int haf_quickaction_details = 0x7f0803b2;

    public static final int haf_quickaction_edit = 0x7f0803b3;

    public static final int haf_quickaction_journey = 0x7f0803b4;

    public static final int haf_quickaction_map = 0x7f0803b5;

    public static final int haf_quickaction_messages = 0x7f0803b6;

    public static final int haf_quickaction_navigation = 0x7f0803b7;

    public static final int haf_quickaction_navigation_active = 0x7f0803b8;

    public static final int haf_quickaction_pin = 0x7f0803b9;

    public static final int haf_quickaction_push = 0x7f0803ba;

    public static final int haf_quickaction_push_active = 0x7f0803bb;

    public static final int haf_quickaction_push_unavailable = 0x7f0803bc;

    public static final int haf_quickaction_section_push = 0x7f0803bd;

    public static final int haf_quickaction_share = 0x7f0803be;

    public static final int haf_quickaction_ticket = 0x7f0803bf;

    public static final int haf_quickaction_watch = 0x7f0803c0;

    /**
     * The ten haf_rating_star_ names hold 0x7f0803c1 to 0x7f0803ca. The four _result_ names come
     * last because "re" sorts after "fu", "in" and "bu".
     */
    public static final int haf_rating_star_active = 0x7f0803c1;

    public static final int haf_rating_star_button_empty = 0x7f0803c2;

    public static final int haf_rating_star_button_inactive = 0x7f0803c3;

    public static final int haf_rating_star_empty = 0x7f0803c4;

    public static final int haf_rating_star_full = 0x7f0803c5;

    public static final int haf_rating_star_inactive = 0x7f0803c6;

    public static final int haf_rating_star_result_active = 0x7f0803c7;

    public static final int haf_rating_star_result_empty = 0x7f0803c8;

    public static final int haf_rating_star_result_full = 0x7f0803c9;

    public static final int haf_rating_star_result_inactive = 0x7f0803ca;

    /**
     * haf_refresh, haf_request_currpos and haf_ripple_neutral_light take 0x7f0803cb to 0x7f0803cd,
     * ordered by "ref" < "req" < "ri".
     */
    public static final int haf_refresh = 0x7f0803cb;

    public static final int haf_request_currpos = 0x7f0803cc;

    public static final int haf_ripple_neutral_light = 0x7f0803cd;

    /**
     * The twelve haf_route_ names span 0x7f0803ce to 0x7f0803d9. For change, start, stop and
     * target the _normal form is the plain value plus one. haf_route_line_normal, however, is
     * haf_route_line plus three, because the two haf_route_line_foot names sort in between.
     */
    public static final int haf_route_change = 0x7f0803ce;

    public static final int haf_route_change_normal = 0x7f0803cf;

    public static final int haf_route_line = 0x7f0803d0;

    public static final int haf_route_line_foot = 0x7f0803d1;

    public static final int haf_route_line_foot_normal = 0x7f0803d2;

    public static final int haf_route_line_normal = 0x7f0803d3;

    public static final int haf_route_start = 0x7f0803d4;

    public static final int haf_route_start_normal = 0x7f0803d5;

    public static final int haf_route_stop = 0x7f0803d6;

    public static final int haf_route_stop_normal = 0x7f0803d7;

    public static final int haf_route_target = 0x7f0803d8;

    public static final int haf_route_target_normal = 0x7f0803d9;

    /**
     * haf_rt_stboard, the two haf_search_button_compact names and haf_selectable_item_background
     * take 0x7f0803da to 0x7f0803dd.
     */
    public static final int haf_rt_stboard = 0x7f0803da;

    public static final int haf_search_button_compact = 0x7f0803db;

    public static final int haf_search_button_compact_ripple = 0x7f0803dc;

    public static final int haf_selectable_item_background = 0x7f0803dd;

    /**
     * The five haf_sot_change_ names hold 0x7f0803de to 0x7f0803e2, ordered by spelling from
     * guaranteed to unlikely.
     */
    public static final int haf_sot_change_guaranteed = 0x7f0803de;

    public static final int haf_sot_change_impossible = 0x7f0803df;

    public static final int haf_sot_change_noinfo = 0x7f0803e0;

    public static final int haf_sot_change_reachable = 0x7f0803e1;

    public static final int haf_sot_change_unlikely = 0x7f0803e2;

    public static final int haf_splash = 0x7f0803e3;

    /**
     * The eleven haf_station_ names take 0x7f0803e4 to 0x7f0803ee. The four haf_stationinfo_ names
     * follow at 0x7f0803ef to 0x7f0803f2, because "_" sorts before "i".
     */
    public static final int haf_station_clear = 0x7f0803e4;

    public static final int haf_station_connections = 0x7f0803e5;

    public static final int haf_station_departures = 0x7f0803e6;

    public static final int haf_station_destination = 0x7f0803e7;

    public static final int haf_station_graph = 0x7f0803e8;

    public static final int haf_station_journey = 0x7f0803e9;

    public static final int haf_station_more = 0x7f0803ea;

    public static final int haf_station_reachability = 0x7f0803eb;

    public static final int haf_station_share = 0x7f0803ec;

    public static final int haf_station_start = 0x7f0803ed;

    public static final int haf_station_tracking = 0x7f0803ee;

    public static final int haf_stationinfo_departures = 0x7f0803ef;

    public static final int haf_stationinfo_destination = 0x7f0803f0;

    public static final int haf_stationinfo_share = 0x7f0803f1;

    public static final int haf_stationinfo_start = 0x7f0803f2;

    /**
     * haf_subscription and its _disabled form are 0x7f0803f3 and 0x7f0803f4.
     */
    public static final int haf_subscription = 0x7f0803f3;

    public static final int haf_subscription_disabled = 0x7f0803f4;

    /**
     * The six haf_tab_ names hold 0x7f0803f5 to 0x7f0803fa: three selected forms, then three
     * unselected forms in the same order, so each unselected value is its selected counterpart
     * plus three. haf_tablet_divider follows because "_" sorts before "l".
     */
    public static final int haf_tab_selected = 0x7f0803f5;

    public static final int haf_tab_selected_focused = 0x7f0803f6;

    public static final int haf_tab_selected_pressed = 0x7f0803f7;

    public static final int haf_tab_unselected = 0x7f0803f8;

    public static final int haf_tab_unselected_focused = 0x7f0803f9;

    public static final int haf_tab_unselected_pressed = 0x7f0803fa;

    public static final int haf_tablet_divider = 0x7f0803fb;

    /**
     * The four haf_text_select_handle names take 0x7f0803fc to 0x7f0803ff: the plain name, then
     * _left, _middle and _right.
     */
    public static final int haf_text_select_handle = 0x7f0803fc;

    public static final int haf_text_select_handle_left = 0x7f0803fd;

    public static final int haf_text_select_handle_middle = 0x7f0803fe;

    public static final int haf_text_select_handle_right = 0x7f0803ff;

    /**
     * The ten haf_toggle_ names span 0x7f080400 to 0x7f080409. The six _options names sit between
     * the group and time pairs.
     */
    public static final int haf_toggle_group_off = 0x7f080400;

    public static final int haf_toggle_group_on = 0x7f080401;

    public static final int haf_toggle_options = 0x7f080402;

    public static final int haf_toggle_options_default = 0x7f080403;

    public static final int haf_toggle_options_default_inverse = 0x7f080404;

    public static final int haf_toggle_options_inverse = 0x7f080405;

    public static final int haf_toggle_options_inverse_ripple = 0x7f080406;

    public static final int haf_toggle_options_ripple = 0x7f080407;

    public static final int haf_toggle_time_at = 0x7f080408;

    public static final int haf_toggle_time_ca = 0x7f080409;

    /**
     * haf_transparent_background_selectable through haf_wheel_val take 0x7f08040a to 0x7f080410.
     * haf_tutorial_default_image, at 0x7f08040b, belongs to this haf_ run, not to the tutorial_
     * names at the end.
     */
    public static final int haf_transparent_background_selectable = 0x7f08040a;

    public static final int haf_tutorial_default_image = 0x7f08040b;

    public static final int haf_unread_indicator = 0x7f08040c;

    public static final int haf_waehlscheibe_location = 0x7f08040d;

    public static final int haf_waehlscheibe_marker = 0x7f08040e;

    public static final int haf_wheel_bg = 0x7f08040f;

    public static final int haf_wheel_val = 0x7f080410;

    /**
     * The 14 haf_widget_ names hold 0x7f080411 to 0x7f08041e. The content, member and top names
     * each come with _disable, focus or pressed, and _normal forms, spread by spelling.
     */
    public static final int haf_widget_arr_member = 0x7f080411;

    public static final int haf_widget_content = 0x7f080412;

    public static final int haf_widget_content_disable = 0x7f080413;

    public static final int haf_widget_content_focus = 0x7f080414;

    public static final int haf_widget_content_normal = 0x7f080415;

    public static final int haf_widget_member_disable = 0x7f080416;

    public static final int haf_widget_member_focus = 0x7f080417;

    public static final int haf_widget_member_normal = 0x7f080418;

    public static final int haf_widget_preview_connection = 0x7f080419;

    public static final int haf_widget_preview_station = 0x7f08041a;

    /**
     * The four haf_widget_top names end the haf_ run. haf_widget_top_pressed, at 0x7f08041e, is
     * its last value.
     */
    public static final int haf_widget_top = 0x7f08041b;

    public static final int haf_widget_top_disable = 0x7f08041c;

    public static final int haf_widget_top_normal = 0x7f08041d;

    public static final int haf_widget_top_pressed = 0x7f08041e;

    /**
     * navigation_empty_icon, at 0x7f08041f, is the first of the 22 fields after the haf_ run,
     * because "h" sorts before "n".
     */
    public static final int navigation_empty_icon = 0x7f08041f;

    /**
     * The eleven notification_ names take 0x7f080420 to 0x7f08042a.
     * notify_panel_notification_icon_bg follows them because in "notif" versus "notify" the "i"
     * sorts before "y".
     */
    public static final int notification_action_background = 0x7f080420;

    public static final int notification_bg = 0x7f080421;

    public static final int notification_bg_low = 0x7f080422;

    public static final int notification_bg_low_normal = 0x7f080423;

    public static final int notification_bg_low_pressed = 0x7f080424;

    public static final int notification_bg_normal = 0x7f080425;

    public static final int notification_bg_normal_pressed = 0x7f080426;

    public static final int notification_icon_background = 0x7f080427;

    public static final int notification_template_icon_bg = 0x7f080428;

    public static final int notification_template_icon_low_bg = 0x7f080429;

    public static final int notification_tile_bg = 0x7f08042a;

    public static final int notify_panel_notification_icon_bg = 0x7f08042b;

    /**
     * tooltip_frame_dark and tooltip_frame_light are 0x7f08042c and 0x7f08042d, dark first as in
     * the other dark/light pairs.
     */
    public static final int tooltip_frame_dark = 0x7f08042c;

    public static final int tooltip_frame_light = 0x7f08042d;

    /**
     * The seven tutorial_ names end the table at 0x7f08042e to 0x7f080434. Here the digit suffix
     * and the value line up, so tutorial_0 plus n equals tutorial_n for n from 0 to 6. tutorial_6,
     * at 0x7f080434 (2131231796 in decimal), is the highest value in the class.
     */
    public static final int tutorial_0 = 0x7f08042e;

    public static final int tutorial_1 = 0x7f08042f;

    public static final int tutorial_2 = 0x7f080430;

    public static final int tutorial_3 = 0x7f080431;

    public static final int tutorial_4 = 0x7f080432;

    public static final int tutorial_5 = 0x7f080433;

    public static final int tutorial_6 = 0x7f080434;
}
