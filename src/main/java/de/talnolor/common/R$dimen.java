/*
 * Maps names to fixed int keys for dimension resources. Each public static final int holds an
 * identifier that a caller passes to an Android resource lookup such as
 * Resources.getDimensionPixelSize, and that lookup supplies the actual size; this class does not.
 * The fields share no state and need no call order. They are compile-time constants, so the Java
 * compiler copies each value into any class that reads it. Values rise down the list and are
 * mostly one apart, with jumps between some neighbours.
 */
package de.talnolor.common;

/**
 * The class holds only static constants and declares no constructor, so code reads a field through
 * the class name: for example R$dimen.haf_big yields 2131165328. Each field is a constant
 * variable, so a referencing class stores the literal number itself. If a value here is edited and
 * the referencing classes are not recompiled, they keep the old number.
 */
public final class R$dimen {
   /**
    * Inside this first run, consecutive keys step by one: abc_action_bar_content_inset_material is
    * 2131165198 and the next field is 2131165199. That step holds only within a run. Adding an
    * offset to a neighbour can therefore give a different number than the named field holds, as
    * the jump before disabled_alpha_material_dark shows.
    */
   public static final int abc_action_bar_content_inset_material = 2131165198;
   public static final int abc_action_bar_content_inset_with_nav = 2131165199;
   public static final int abc_action_bar_default_height_material = 2131165200;
   public static final int abc_action_bar_default_padding_end_material = 2131165201;
   public static final int abc_action_bar_default_padding_start_material = 2131165202;
   public static final int abc_action_bar_elevation_material = 2131165203;
   public static final int abc_action_bar_icon_vertical_padding_material = 2131165204;
   public static final int abc_action_bar_overflow_padding_end_material = 2131165205;
   public static final int abc_action_bar_overflow_padding_start_material = 2131165206;
   /**
    * The value is a key, not a measurement. abc_action_bar_progress_bar_size is 2131165207, and
    * code that used that int directly as a pixel count would get a size of over two billion
    * instead of the looked-up dimension.
    */
   public static final int abc_action_bar_progress_bar_size = 2131165207;
   public static final int abc_action_bar_stacked_max_height = 2131165208;
   public static final int abc_action_bar_stacked_tab_max_width = 2131165209;
   public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165210;
   public static final int abc_action_bar_subtitle_top_margin_material = 2131165211;
   public static final int abc_action_button_min_height_material = 2131165212;
   public static final int abc_action_button_min_width_material = 2131165213;
   public static final int abc_action_button_min_width_overflow_material = 2131165214;
   public static final int abc_alert_dialog_button_bar_height = 2131165215;
   public static final int abc_button_inset_horizontal_material = 2131165216;
   public static final int abc_button_inset_vertical_material = 2131165217;
   public static final int abc_button_padding_horizontal_material = 2131165218;
   public static final int abc_button_padding_vertical_material = 2131165219;
   public static final int abc_cascading_menus_min_smallest_width = 2131165220;
   public static final int abc_config_prefDialogWidth = 2131165221;
   public static final int abc_control_corner_material = 2131165222;
   public static final int abc_control_inset_material = 2131165223;
   public static final int abc_control_padding_material = 2131165224;
   public static final int abc_dialog_fixed_height_major = 2131165225;
   public static final int abc_dialog_fixed_height_minor = 2131165226;
   public static final int abc_dialog_fixed_width_major = 2131165227;
   public static final int abc_dialog_fixed_width_minor = 2131165228;
   public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165229;
   public static final int abc_dialog_list_padding_top_no_title = 2131165230;
   public static final int abc_dialog_min_width_major = 2131165231;
   public static final int abc_dialog_min_width_minor = 2131165232;
   public static final int abc_dialog_padding_material = 2131165233;
   public static final int abc_dialog_padding_top_material = 2131165234;
   public static final int abc_dialog_title_divider_material = 2131165235;
   /**
    * The int type says nothing about the kind of value stored under the key. Alpha-named fields
    * and size-named fields are declared the same way and differ only in name and number.
    */
   public static final int abc_disabled_alpha_material_dark = 2131165236;
   public static final int abc_disabled_alpha_material_light = 2131165237;
   public static final int abc_dropdownitem_icon_width = 2131165238;
   public static final int abc_dropdownitem_text_padding_left = 2131165239;
   public static final int abc_dropdownitem_text_padding_right = 2131165240;
   public static final int abc_edit_text_inset_bottom_material = 2131165241;
   public static final int abc_edit_text_inset_horizontal_material = 2131165242;
   public static final int abc_edit_text_inset_top_material = 2131165243;
   public static final int abc_floating_window_z = 2131165244;
   public static final int abc_list_item_padding_horizontal_material = 2131165245;
   public static final int abc_panel_menu_list_width = 2131165246;
   public static final int abc_progress_bar_height_material = 2131165247;
   public static final int abc_search_view_preferred_height = 2131165248;
   public static final int abc_search_view_preferred_width = 2131165249;
   public static final int abc_seekbar_track_background_height_material = 2131165250;
   public static final int abc_seekbar_track_progress_height_material = 2131165251;
   public static final int abc_select_dialog_padding_start_material = 2131165252;
   public static final int abc_switch_padding = 2131165253;
   public static final int abc_text_size_body_1_material = 2131165254;
   public static final int abc_text_size_body_2_material = 2131165255;
   public static final int abc_text_size_button_material = 2131165256;
   public static final int abc_text_size_caption_material = 2131165257;
   public static final int abc_text_size_display_1_material = 2131165258;
   public static final int abc_text_size_display_2_material = 2131165259;
   public static final int abc_text_size_display_3_material = 2131165260;
   public static final int abc_text_size_display_4_material = 2131165261;
   public static final int abc_text_size_headline_material = 2131165262;
   public static final int abc_text_size_large_material = 2131165263;
   public static final int abc_text_size_medium_material = 2131165264;
   public static final int abc_text_size_menu_header_material = 2131165265;
   public static final int abc_text_size_menu_material = 2131165266;
   public static final int abc_text_size_small_material = 2131165267;
   public static final int abc_text_size_subhead_material = 2131165268;
   public static final int abc_text_size_subtitle_material_toolbar = 2131165269;
   public static final int abc_text_size_title_material = 2131165270;
   public static final int abc_text_size_title_material_toolbar = 2131165271;
   /**
    * The compat_ fields continue the sequence directly from the abc_ run:
    * abc_text_size_title_material_toolbar is 2131165271 and
    * compat_button_inset_horizontal_material is 2131165272.
    */
   public static final int compat_button_inset_horizontal_material = 2131165272;
   public static final int compat_button_inset_vertical_material = 2131165273;
   public static final int compat_button_padding_horizontal_material = 2131165274;
   public static final int compat_button_padding_vertical_material = 2131165275;
   public static final int compat_control_corner_material = 2131165276;
   /**
    * The sequence jumps here. compat_control_corner_material is 2131165276 and
    * disabled_alpha_material_dark is 2131165318, a difference of 42. Subtracting one key from
    * another therefore gives no count of the fields between them.
    */
   public static final int disabled_alpha_material_dark = 2131165318;
   public static final int disabled_alpha_material_light = 2131165319;
   /**
    * The haf_ run is the largest block, and its order follows the character codes of the names.
    * haf_aban_connector_padding_vertical (2131165323) comes before haf_android_default_increment
    * (2131165325) because the names first differ at b versus n.
    */
   public static final int haf_aban_connector_padding_vertical = 2131165323;
   public static final int haf_aban_connector_width = 2131165324;
   public static final int haf_android_default_increment = 2131165325;
   public static final int haf_android_drawer_defincr_multiplier = 2131165326;
   public static final int haf_attr_ellipsize_height = 2131165327;
   /**
    * The fields haf_big, haf_giga, haf_large, haf_medium, haf_mega, haf_mini, haf_small, haf_super
    * and haf_tiny are spread through the list by alphabetical position, not grouped together.
    * Their keys carry no size order: haf_big is 2131165328 while haf_tiny is 2131165714.
    */
   public static final int haf_big = 2131165328;
   public static final int haf_bottom_navigation_height = 2131165329;
   public static final int haf_bottom_navigation_item_animationScale = 2131165330;
   public static final int haf_bottom_navigation_item_height = 2131165331;
   public static final int haf_bottom_navigation_item_icon_size = 2131165332;
   public static final int haf_bottom_navigation_item_label_paddingbottom = 2131165333;
   public static final int haf_bottom_navigation_item_label_scale = 2131165334;
   public static final int haf_bottom_navigation_item_width = 2131165335;
   public static final int haf_button_float_size = 2131165336;
   public static final int haf_button_group_horizontal_margin = 2131165337;
   public static final int haf_button_group_horizontal_padding = 2131165338;
   public static final int haf_button_group_radius = 2131165339;
   public static final int haf_button_group_stroke = 2131165340;
   public static final int haf_button_group_vertical_margin = 2131165341;
   public static final int haf_button_group_vertical_padding = 2131165342;
   public static final int haf_button_height = 2131165343;
   public static final int haf_button_map_horizontal_padding = 2131165344;
   public static final int haf_button_map_radius = 2131165345;
   public static final int haf_button_map_stroke = 2131165346;
   public static final int haf_button_map_vertical_padding = 2131165347;
   public static final int haf_button_option_horizontal_margin = 2131165348;
   public static final int haf_button_option_horizontal_padding = 2131165349;
   public static final int haf_button_option_radius = 2131165350;
   public static final int haf_button_option_stroke = 2131165351;
   public static final int haf_button_option_vertical_margin = 2131165352;
   public static final int haf_button_option_vertical_padding = 2131165353;
   /**
    * Each button group here takes consecutive keys. The four primaer fields run from 2131165354 to
    * 2131165357, and the sekundaer fields continue at 2131165358.
    */
   public static final int haf_button_primaer_horizontal_padding = 2131165354;
   public static final int haf_button_primaer_radius = 2131165355;
   public static final int haf_button_primaer_stroke = 2131165356;
   public static final int haf_button_primaer_vertical_padding = 2131165357;
   public static final int haf_button_sekundaer_horizontal_padding = 2131165358;
   public static final int haf_button_sekundaer_radius = 2131165359;
   public static final int haf_button_sekundaer_stroke = 2131165360;
   public static final int haf_button_sekundaer_vertical_padding = 2131165361;
   public static final int haf_button_toggle_alpha_active = 2131165362;
   public static final int haf_button_toggle_alpha_inactive = 2131165363;
   public static final int haf_button_toggle_horizontal_margin = 2131165364;
   public static final int haf_button_toggle_horizontal_padding = 2131165365;
   public static final int haf_button_toggle_icon_size = 2131165366;
   public static final int haf_button_toggle_radius = 2131165367;
   public static final int haf_button_toggle_stroke = 2131165368;
   public static final int haf_button_toggle_vertical_margin = 2131165369;
   public static final int haf_button_toggle_vertical_padding = 2131165370;
   public static final int haf_card_corner_radius = 2131165371;
   public static final int haf_checkbox_vertical_event_filter = 2131165372;
   public static final int haf_connection_detail_head_pager_indicator_height = 2131165373;
   public static final int haf_connection_detail_head_pager_indicator_radius = 2131165374;
   public static final int haf_connection_imgbutton_width = 2131165375;
   public static final int haf_connection_margin_top = 2131165376;
   public static final int haf_connection_realtime_width = 2131165377;
   public static final int haf_connection_request_scrolling_height_threshold = 2131165378;
   public static final int haf_connection_stoptime_margin_top = 2131165379;
   public static final int haf_connection_time_width = 2131165380;
   public static final int haf_delay_width = 2131165381;
   /**
    * A step of seven rather than one: haf_delay_width is 2131165381 and haf_divider_height_normal
    * is 2131165388.
    */
   public static final int haf_divider_height_normal = 2131165388;
   public static final int haf_divider_height_thick = 2131165389;
   public static final int haf_divider_normal = 2131165390;
   public static final int haf_drag_and_drop_a_b_overlay_icon_size = 2131165391;
   public static final int haf_drag_and_drop_avatar_border_size = 2131165392;
   public static final int haf_drag_and_drop_avatar_face_size = 2131165393;
   public static final int haf_drag_and_drop_avatar_face_top_margin = 2131165394;
   public static final int haf_drag_and_drop_favorite_icon_size = 2131165395;
   public static final int haf_draweritem_minheight = 2131165396;
   public static final int haf_drawertext_large = 2131165397;
   public static final int haf_drawertext_medium = 2131165398;
   public static final int haf_edit_big_avatar_container_size = 2131165399;
   public static final int haf_edit_big_avatar_edit_icon_margin = 2131165400;
   public static final int haf_edit_big_avatar_edit_icon_size = 2131165401;
   public static final int haf_edit_big_avatar_size = 2131165402;
   /**
    * Another jump: haf_edit_big_avatar_size is 2131165402 and this field is 2131165406.
    */
   public static final int haf_emergency_contact_icon_size = 2131165406;
   public static final int haf_emergency_dial_delete_not_allowed_cancel = 2131165407;
   public static final int haf_emergency_list_action_icon_size = 2131165408;
   public static final int haf_emergency_list_contact_icon_size = 2131165409;
   public static final int haf_event_image_height = 2131165410;
   public static final int haf_event_image_width = 2131165411;
   public static final int haf_favorite_button_click_radius_extension = 2131165412;
   /**
    * haf_favorite_button_click_radius_extension is 2131165412 and this field is 2131165416, four
    * higher.
    */
   public static final int haf_flyout_bottom_padding = 2131165416;
   public static final int haf_flyout_button_radius = 2131165417;
   public static final int haf_flyout_list_row_min_height = 2131165418;
   public static final int haf_flyout_min_bottom_height = 2131165419;
   public static final int haf_flyout_min_top_height = 2131165420;
   public static final int haf_flyout_product_icon_width = 2131165421;
   public static final int haf_flyout_signet_height = 2131165422;
   public static final int haf_giga = 2131165423;
   /**
    * After haf_giga at 2131165423, the next key is 2131165426.
    */
   public static final int haf_home_caption_minheight = 2131165426;
   public static final int haf_home_list_spacing = 2131165427;
   public static final int haf_home_map_height = 2131165428;
   public static final int haf_home_module_indicator_height = 2131165429;
   public static final int haf_home_module_indicator_padding = 2131165430;
   public static final int haf_home_module_indicator_radius = 2131165431;
   public static final int haf_home_navigate_product_icon_size = 2131165432;
   public static final int haf_home_padding_left_right = 2131165433;
   public static final int haf_home_shortcuts_max_item_height = 2131165434;
   public static final int haf_input_inverse_horizontal_padding = 2131165435;
   public static final int haf_input_inverse_radius = 2131165436;
   public static final int haf_input_inverse_stroke = 2131165437;
   public static final int haf_input_inverse_vertical_padding = 2131165438;
   public static final int haf_input_onefieldsearch_horizontal_padding = 2131165439;
   public static final int haf_input_onefieldsearch_radius = 2131165440;
   public static final int haf_input_onefieldsearch_stroke = 2131165441;
   public static final int haf_input_onefieldsearch_vertical_padding = 2131165442;
   public static final int haf_journey_details_attr_icon_margin = 2131165443;
   public static final int haf_journey_details_image_view_height = 2131165444;
   public static final int haf_journey_details_message_icon_maxheight = 2131165445;
   public static final int haf_journey_details_product_icon_maxheight = 2131165446;
   public static final int haf_journey_details_rt_message_icon_maxheight = 2131165447;
   public static final int haf_journey_details_rt_message_icon_stopover_maxheight = 2131165448;
   public static final int haf_kids_favorite_editor_arrow_height = 2131165449;
   public static final int haf_kids_favorite_editor_arrow_width = 2131165450;
   /**
    * From haf_kids_favorite_editor_arrow_width (2131165450) to this field (2131165459) the step is
    * nine.
    */
   public static final int haf_kidsapp_details_time_min_width = 2131165459;
   public static final int haf_kidsapp_navigate_arrow_margin_top = 2131165460;
   public static final int haf_kidsapp_navigate_btn_next_size = 2131165461;
   public static final int haf_kidsapp_navigate_btn_prev_size = 2131165462;
   public static final int haf_kidsapp_navigate_product_icon_size = 2131165463;
   public static final int haf_kidsapp_navigate_product_icon_size_expanded = 2131165464;
   public static final int haf_kidsapp_navigate_text_tmt_header_min_height = 2131165465;
   public static final int haf_kidsapp_navigate_text_tmt_header_text_size = 2131165466;
   public static final int haf_kidsapp_onboarding_text_padding = 2131165467;
   public static final int haf_kidsapp_onboarding_widget_margin = 2131165468;
   public static final int haf_kidsapp_prodline_radius = 2131165469;
   public static final int haf_kidsapp_prodline_stroke = 2131165470;
   /**
    * haf_large (2131165471) sits between the kidsapp and launchershortcut fields. It follows
    * kidsapp because k sorts before l, and it precedes launchershortcut because lar sorts before
    * lau.
    */
   public static final int haf_large = 2131165471;
   public static final int haf_launchershortcut_background_size = 2131165472;
   public static final int haf_launchershortcut_icon_size = 2131165473;
   public static final int haf_line_status_him_count_radius = 2131165474;
   public static final int haf_line_status_him_count_size = 2131165475;
   public static final int haf_list_item_height = 2131165476;
   public static final int haf_list_product_icon_maxheight = 2131165477;
   public static final int haf_livemap_direction_arrow_size = 2131165478;
   public static final int haf_livemap_info_below_box_padding = 2131165479;
   public static final int haf_livemap_info_below_box_padding_inner = 2131165480;
   public static final int haf_location_head_min_height = 2131165481;
   public static final int haf_location_map_height = 2131165482;
   public static final int haf_location_search_keyline_text = 2131165483;
   public static final int haf_location_search_list_padding_bottom = 2131165484;
   public static final int haf_location_search_list_padding_top = 2131165485;
   public static final int haf_location_search_margin_icon_right = 2131165486;
   public static final int haf_location_search_min_item_height = 2131165487;
   public static final int haf_location_search_padding_bottom = 2131165488;
   public static final int haf_location_search_padding_end = 2131165489;
   public static final int haf_location_search_padding_start = 2131165490;
   public static final int haf_location_search_padding_top = 2131165491;
   public static final int haf_location_search_text_size_primary = 2131165492;
   public static final int haf_location_search_text_size_secondary = 2131165493;
   public static final int haf_map_button_height = 2131165494;
   public static final int haf_map_button_minheight = 2131165495;
   public static final int haf_map_button_minwidth = 2131165496;
   public static final int haf_map_graph_end_text_padding = 2131165497;
   public static final int haf_map_graph_end_text_size = 2131165498;
   public static final int haf_map_graph_end_text_stroke = 2131165499;
   public static final int haf_map_graph_stop_radius = 2131165500;
   public static final int haf_map_graph_stop_stroke = 2131165501;
   public static final int haf_map_icon_size_generated = 2131165502;
   /**
    * haf_map_icon_size_generated is 2131165502 and haf_map_legend_min_height is 2131165506, so
    * neighbouring names do not imply neighbouring keys.
    */
   public static final int haf_map_legend_min_height = 2131165506;
   public static final int haf_map_location_marker_radius = 2131165507;
   public static final int haf_map_margin_bottom = 2131165508;
   public static final int haf_map_margin_left = 2131165509;
   public static final int haf_map_margin_right = 2131165510;
   public static final int haf_map_margin_top = 2131165511;
   public static final int haf_map_marker_change_diameter = 2131165512;
   public static final int haf_map_marker_default_diameter = 2131165513;
   public static final int haf_map_marker_default_selection_outline = 2131165514;
   public static final int haf_map_marker_livemap_diameter = 2131165515;
   public static final int haf_map_marker_start_diameter = 2131165516;
   public static final int haf_map_marker_start_outline = 2131165517;
   public static final int haf_map_marker_stopover_diameter = 2131165518;
   public static final int haf_map_marker_stopover_outline = 2131165519;
   public static final int haf_map_marker_target_diameter = 2131165520;
   public static final int haf_map_notice_margin_bottom = 2131165521;
   public static final int haf_map_notice_margin_right = 2131165522;
   /**
    * A step of two: haf_map_notice_margin_right is 2131165522 and haf_map_poi_text_padding is
    * 2131165524.
    */
   public static final int haf_map_poi_text_padding = 2131165524;
   public static final int haf_map_poi_text_size = 2131165525;
   public static final int haf_map_poi_text_stroke_width = 2131165526;
   public static final int haf_map_route_background_width = 2131165527;
   public static final int haf_map_route_width = 2131165528;
   public static final int haf_map_show_region_padding = 2131165529;
   public static final int haf_map_takeme_marker_max_diameter = 2131165530;
   public static final int haf_margin_mapflyout = 2131165531;
   public static final int haf_material_elevation_cards = 2131165532;
   public static final int haf_material_elevation_default = 2131165533;
   public static final int haf_material_elevation_high = 2131165534;
   public static final int haf_material_elevation_toolbar = 2131165535;
   public static final int haf_material_paper_distance_vertical = 2131165536;
   public static final int haf_material_paper_distance_vertical_small = 2131165537;
   public static final int haf_medium = 2131165538;
   public static final int haf_mega = 2131165539;
   public static final int haf_min_conn_line_height = 2131165540;
   public static final int haf_min_option_descr_height = 2131165541;
   public static final int haf_minheight_input = 2131165542;
   public static final int haf_minheight_large = 2131165543;
   public static final int haf_minheight_location_input = 2131165544;
   public static final int haf_minheight_mini = 2131165545;
   public static final int haf_minheight_normal = 2131165546;
   public static final int haf_minheight_prodfilter = 2131165547;
   public static final int haf_minheight_small = 2131165548;
   public static final int haf_minheight_stationtable_direction = 2131165549;
   public static final int haf_minheight_tiny = 2131165550;
   public static final int haf_minheight_xlarge = 2131165551;
   /**
    * haf_minheight_xlarge (2131165551) precedes haf_mini (2131165552) because the names first
    * differ at h versus i, after the shared haf_min.
    */
   public static final int haf_mini = 2131165552;
   public static final int haf_minwidth_normal = 2131165553;
   public static final int haf_minwidth_small = 2131165554;
   public static final int haf_navigate_banner_height = 2131165555;
   public static final int haf_navigate_card_collapsed_height_default = 2131165556;
   public static final int haf_navigate_card_collapsed_height_start = 2131165557;
   public static final int haf_navigate_card_content_padding = 2131165558;
   public static final int haf_navigate_card_indicator_height = 2131165559;
   public static final int haf_navigate_card_indicator_padding_top = 2131165560;
   public static final int haf_navigate_card_indicator_radius = 2131165561;
   public static final int haf_navigate_card_indicator_stroke = 2131165562;
   public static final int haf_navigate_card_margin = 2131165563;
   public static final int haf_navigate_card_min_distance_from_top = 2131165564;
   public static final int haf_navigate_card_radius = 2131165565;
   public static final int haf_navigate_card_stop_line_min_height = 2131165566;
   public static final int haf_navigate_dashboard_module_instruction_padding_inside = 2131165567;
   public static final int haf_navigate_dashboard_module_instruction_padding_outside = 2131165568;
   public static final int haf_navigate_dashboard_module_instruction_padding_vertical = 2131165569;
   public static final int haf_navigate_default_map_content_padding_bottom_additional = 2131165570;
   public static final int haf_navigate_default_map_content_padding_left_additional = 2131165571;
   public static final int haf_navigate_default_map_content_padding_right_additional = 2131165572;
   public static final int haf_navigate_default_map_content_padding_top_additional = 2131165573;
   public static final int haf_navigation_details_icon_maxheight = 2131165574;
   public static final int haf_navigation_head_notification_padding = 2131165575;
   public static final int haf_navigation_preview_height = 2131165576;
   public static final int haf_network_preview_border = 2131165577;
   public static final int haf_network_preview_height = 2131165578;
   public static final int haf_network_preview_width = 2131165579;
   public static final int haf_options_item_height = 2131165580;
   public static final int haf_options_overlay_padding = 2131165581;
   public static final int haf_paddingBottomLastWidget = 2131165582;
   /**
    * haf_paddingBottomLastWidget is 2131165582 and haf_paddingBottomWidget is 2131165584. The
    * capital L sorts before W, and the keys differ by two.
    */
   public static final int haf_paddingBottomWidget = 2131165584;
   public static final int haf_paddingLeft = 2131165585;
   public static final int haf_paddingLeftWidgetCol = 2131165586;
   public static final int haf_paddingRight = 2131165587;
   public static final int haf_paddingRightWidgetCol = 2131165588;
   public static final int haf_paddingTopWidget = 2131165589;
   /**
    * haf_paddingTopWidget (2131165589) comes before haf_padding_content (2131165590) because the
    * capital T has a lower character code than the underscore. An alphabetical order that ignored
    * case would put these two the other way round.
    */
   public static final int haf_padding_content = 2131165590;
   public static final int haf_padding_mapflyout = 2131165591;
   public static final int haf_padding_text_button_horizontal = 2131165592;
   public static final int haf_padding_text_button_vertical = 2131165593;
   public static final int haf_perl_line_disrupted_gap = 2131165594;
   public static final int haf_perl_line_width = 2131165595;
   public static final int haf_perl_major_stop_size = 2131165596;
   public static final int haf_perl_minor_stop_size = 2131165597;
   public static final int haf_perl_walk_dot_distance = 2131165598;
   public static final int haf_perl_walk_dot_size = 2131165599;
   /**
    * The underscore sorts before lower-case letters. That is why haf_prod_icon_small_size
    * (2131165601) precedes haf_prodfilter_button_radius (2131165602).
    */
   public static final int haf_prod_icon_default_size = 2131165600;
   public static final int haf_prod_icon_small_size = 2131165601;
   public static final int haf_prodfilter_button_radius = 2131165602;
   public static final int haf_prodfilter_button_size = 2131165603;
   public static final int haf_prodfilter_icon_padding = 2131165604;
   public static final int haf_prodicon_maxheight = 2131165605;
   public static final int haf_prodicon_minheight = 2131165606;
   public static final int haf_product_drawable_padding = 2131165607;
   public static final int haf_product_icon_maxheight = 2131165608;
   public static final int haf_product_item_spacing = 2131165609;
   public static final int haf_product_line_content_margin_bottom = 2131165610;
   public static final int haf_product_line_content_margin_top = 2131165611;
   public static final int haf_product_line_realtime_spacing = 2131165612;
   public static final int haf_product_line_spacing = 2131165613;
   public static final int haf_product_margin_icons = 2131165614;
   public static final int haf_product_margin_line_names = 2131165615;
   public static final int haf_product_signet_margin_right = 2131165616;
   public static final int haf_product_signet_margin_top = 2131165617;
   public static final int haf_product_signet_radius = 2131165618;
   public static final int haf_product_simple_drawable_padding = 2131165619;
   public static final int haf_product_simple_item_spacing = 2131165620;
   public static final int haf_product_simple_line_spacing = 2131165621;
   public static final int haf_push_icon_min_height = 2131165622;
   public static final int haf_push_icon_width = 2131165623;
   public static final int haf_quickaction_button_height = 2131165624;
   public static final int haf_quickaction_button_icon_size = 2131165625;
   public static final int haf_radius_medium = 2131165626;
   public static final int haf_request_map_location_snap_distance = 2131165627;
   public static final int haf_request_map_maximize_margin_left = 2131165628;
   public static final int haf_route_diagram_bar_style_icon_padding = 2131165629;
   public static final int haf_route_diagram_bar_style_stroke_width = 2131165630;
   public static final int haf_route_diagram_bar_style_view_add_height = 2131165631;
   public static final int haf_route_diagram_bullet_style_signet_margin = 2131165632;
   public static final int haf_route_diagram_bullet_style_signet_minheight = 2131165633;
   public static final int haf_route_diagram_bullet_style_signet_minwidth = 2131165634;
   public static final int haf_route_diagram_bullet_style_signet_padding_horizontal = 2131165635;
   public static final int haf_route_diagram_bullet_style_signet_padding_vertical = 2131165636;
   public static final int haf_route_diagram_bullet_style_stroke_width = 2131165637;
   public static final int haf_route_diagram_section_min_width = 2131165638;
   public static final int haf_rss_feed_image_height = 2131165639;
   public static final int haf_rss_feed_image_width = 2131165640;
   public static final int haf_rss_feed_padding = 2131165641;
   public static final int haf_rss_history_img_bounds = 2131165642;
   public static final int haf_rss_home_image_min_height = 2131165643;
   public static final int haf_rss_home_image_width = 2131165644;
   public static final int haf_rss_image_margin_top_bottom = 2131165645;
   public static final int haf_rss_image_min_height = 2131165646;
   public static final int haf_rss_image_width = 2131165647;
   public static final int haf_signet_border_size = 2131165648;
   public static final int haf_signet_highlight_icon_border_size = 2131165649;
   public static final int haf_signet_highlight_icon_height = 2131165650;
   public static final int haf_signet_highlight_icon_width = 2131165651;
   public static final int haf_signet_margin_bottom = 2131165652;
   public static final int haf_signet_margin_horizontal = 2131165653;
   public static final int haf_signet_margin_left = 2131165654;
   public static final int haf_signet_margin_right = 2131165655;
   public static final int haf_signet_margin_top = 2131165656;
   public static final int haf_signet_margin_vertical = 2131165657;
   public static final int haf_signet_minheight = 2131165658;
   public static final int haf_signet_minwidth = 2131165659;
   public static final int haf_signet_padding_bottom = 2131165660;
   public static final int haf_signet_padding_horizontal = 2131165661;
   public static final int haf_signet_padding_left = 2131165662;
   public static final int haf_signet_padding_right = 2131165663;
   public static final int haf_signet_padding_top = 2131165664;
   public static final int haf_signet_padding_vertical = 2131165665;
   public static final int haf_signet_radius = 2131165666;
   public static final int haf_signet_textsize = 2131165667;
   public static final int haf_small = 2131165668;
   public static final int haf_smartreview_card_buttonspacing = 2131165669;
   public static final int haf_smartreview_card_margins_horizontal = 2131165670;
   public static final int haf_smartreview_card_margins_vertical = 2131165671;
   public static final int haf_smartreview_card_radius = 2131165672;
   /**
    * The six haf_special_ fields take consecutive keys, from 2131165673 for haf_special_big to
    * 2131165678 for haf_special_super, in alphabetical order of their suffixes.
    */
   public static final int haf_special_big = 2131165673;
   public static final int haf_special_giga = 2131165674;
   public static final int haf_special_large = 2131165675;
   public static final int haf_special_medium = 2131165676;
   public static final int haf_special_mega = 2131165677;
   public static final int haf_special_super = 2131165678;
   public static final int haf_station_table_request_scrolling_height_threshold = 2131165679;
   public static final int haf_stationtable_date_min_height = 2131165680;
   public static final int haf_stationtable_entry_bottom_padding = 2131165681;
   public static final int haf_stationtable_entry_horizontal_padding = 2131165682;
   public static final int haf_stationtable_entry_min_height = 2131165683;
   public static final int haf_stationtable_entry_top_padding = 2131165684;
   public static final int haf_stationtable_filter_product_alpha_active = 2131165685;
   public static final int haf_stationtable_filter_product_alpha_inactive = 2131165686;
   public static final int haf_stationtable_header_min_height = 2131165687;
   public static final int haf_stationtable_header_prodicon_maxheight = 2131165688;
   public static final int haf_stationtable_max_line_width = 2131165689;
   public static final int haf_stationtable_min_line_width = 2131165690;
   public static final int haf_stationtable_prodicon_maxheight = 2131165691;
   public static final int haf_super = 2131165692;
   /**
    * haf_t1 to haf_t7 run from 2131165693 to 2131165699. Each suffix is a single digit, so
    * character order and numeric order agree for this run.
    */
   public static final int haf_t1 = 2131165693;
   public static final int haf_t2 = 2131165694;
   public static final int haf_t3 = 2131165695;
   public static final int haf_t4 = 2131165696;
   public static final int haf_t5 = 2131165697;
   public static final int haf_t6 = 2131165698;
   public static final int haf_t7 = 2131165699;
   /**
    * Digits sort before letters, so haf_t7 (2131165699) precedes haf_tablet_content_column_width
    * (2131165700).
    */
   public static final int haf_tablet_content_column_width = 2131165700;
   public static final int haf_tablet_dialog_min_width = 2131165701;
   public static final int haf_takemethere_edit_item_min_height = 2131165702;
   public static final int haf_takemethere_emoji_scale = 2131165703;
   public static final int haf_takemethere_icon_size = 2131165704;
   public static final int haf_takemethere_initials_border_width = 2131165705;
   public static final int haf_takemethere_list_item_min_height = 2131165706;
   public static final int haf_takemethere_list_item_spacing = 2131165707;
   public static final int haf_takemethere_map_height = 2131165708;
   public static final int haf_text_splash_subtitle = 2131165709;
   public static final int haf_text_splash_title = 2131165710;
   public static final int haf_time_am_pm_width = 2131165711;
   public static final int haf_time_delay_width = 2131165712;
   public static final int haf_time_width = 2131165713;
   public static final int haf_tiny = 2131165714;
   public static final int haf_tutorial_indicator_height = 2131165715;
   public static final int haf_tutorial_indicator_padding = 2131165716;
   public static final int haf_tutorial_indicator_radius = 2131165717;
   public static final int haf_tutorial_text_desc = 2131165718;
   public static final int haf_tutorial_text_head = 2131165719;
   public static final int haf_view_home_module_item_horizontal_padding = 2131165720;
   public static final int haf_view_home_module_item_size_action = 2131165721;
   public static final int haf_view_home_module_item_vertical_padding = 2131165722;
   public static final int haf_view_home_screen_edit_button_border_width = 2131165723;
   public static final int haf_view_home_screen_editor_drag_target_border_width = 2131165724;
   public static final int haf_view_home_screen_editor_drag_target_dash = 2131165725;
   public static final int haf_wagonplan_height = 2131165726;
   public static final int haf_wagonplan_width = 2131165727;
   public static final int haf_walk_preview_map_height = 2131165728;
   public static final int haf_walk_preview_map_margin_bottom = 2131165729;
   public static final int haf_walk_preview_map_margin_left = 2131165730;
   public static final int haf_walk_preview_map_margin_right = 2131165731;
   public static final int haf_walk_preview_map_margin_top = 2131165732;
   public static final int haf_widget_connection_line_min_height = 2131165733;
   public static final int haf_widget_indicator_stroke = 2131165734;
   public static final int haf_widget_padding_left_right = 2131165735;
   /**
    * The keys for one to five cells are consecutive, 2131165736 to 2131165740. For example, 3
    * cells gives haf_widget_size_3_cells = 2131165738, which equals 2131165735 plus the count.
    * That arithmetic holds only while this run stays unbroken, whereas naming the field does not
    * depend on the spacing.
    */
   public static final int haf_widget_size_1_cell = 2131165736;
   public static final int haf_widget_size_2_cells = 2131165737;
   public static final int haf_widget_size_3_cells = 2131165738;
   public static final int haf_widget_size_4_cells = 2131165739;
   public static final int haf_widget_size_5_cells = 2131165740;
   public static final int haf_widget_stationtable_line_min_height = 2131165741;
   public static final int haf_width_mapflyout = 2131165742;
   public static final int haf_width_perl = 2131165743;
   /**
    * The highlight_ and hint_ fields follow the haf_ run directly: haf_width_perl is 2131165743
    * and highlight_alpha_material_colored is 2131165744, because the names first differ at a
    * versus i.
    */
   public static final int highlight_alpha_material_colored = 2131165744;
   public static final int highlight_alpha_material_dark = 2131165745;
   public static final int highlight_alpha_material_light = 2131165746;
   public static final int hint_alpha_material_dark = 2131165747;
   public static final int hint_alpha_material_light = 2131165748;
   public static final int hint_pressed_alpha_material_dark = 2131165749;
   public static final int hint_pressed_alpha_material_light = 2131165750;
   /**
    * hint_pressed_alpha_material_light is 2131165750 and the notification block starts four
    * higher, at 2131165754.
    */
   public static final int notification_action_icon_size = 2131165754;
   public static final int notification_action_text_size = 2131165755;
   public static final int notification_big_circle_margin = 2131165756;
   public static final int notification_content_margin_start = 2131165757;
   public static final int notification_large_icon_height = 2131165758;
   public static final int notification_large_icon_width = 2131165759;
   public static final int notification_main_column_padding_top = 2131165760;
   public static final int notification_media_narrow_margin = 2131165761;
   public static final int notification_right_icon_size = 2131165762;
   public static final int notification_right_side_padding_top = 2131165763;
   public static final int notification_small_icon_background_padding = 2131165764;
   public static final int notification_small_icon_size_as_large = 2131165765;
   public static final int notification_subtext_size = 2131165766;
   public static final int notification_top_pad = 2131165767;
   public static final int notification_top_pad_large_text = 2131165768;
   /**
    * The tooltip_ fields close the list, starting at 2131165771 after
    * notification_top_pad_large_text at 2131165768. The largest key, 2131165778, is below
    * Integer.MAX_VALUE (2147483647), so each key here is a positive int.
    */
   public static final int tooltip_corner_radius = 2131165771;
   public static final int tooltip_horizontal_padding = 2131165772;
   public static final int tooltip_margin = 2131165773;
   public static final int tooltip_precise_anchor_extra_offset = 2131165774;
   public static final int tooltip_precise_anchor_threshold = 2131165775;
   public static final int tooltip_vertical_padding = 2131165776;
   public static final int tooltip_y_offset_non_touch = 2131165777;
   /**
    * tooltip_y_offset_non_touch (2131165777) precedes this field (2131165778) because n sorts
    * before t. That makes this last field the highest key in the class.
    */
   public static final int tooltip_y_offset_touch = 2131165778;
}
