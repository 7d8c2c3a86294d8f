/*
 * Declares named int constants, one per array, so other code can refer to each array by name
 * instead of by number; the class holds no state and no behaviour.
 */
package de.talnolor.common;

/**
 * Being final with only static fields, the class is never subclassed or needed as an instance.
 */
public final class R$array {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it, and
     * changing a number here does not reach already compiled callers until they are recompiled.
     */
    public static final int haf_atinternet_tracker_configs = 2130903042;
    public static final int haf_attribute_icons = 2130903043;
    public static final int haf_attribute_texts = 2130903044;
    /**
     * The numbers rise in field order but skip values, for example from 2130903044 to 2130903052,
     * so a new entry cannot be assumed to take the next integer.
     */
    public static final int haf_configured_trackers = 2130903052;
    public static final int haf_google_analytics_ids = 2130903054;
    public static final int haf_http_tracker_urls = 2130903058;
    public static final int haf_piwik_ids = 2130903079;
    public static final int haf_piwik_urls = 2130903080;
    public static final int haf_poi_icons = 2130903081;
    public static final int haf_prodgroup_bitfields = 2130903083;
    public static final int haf_prodgroup_icon_indices = 2130903084;
    public static final int haf_prodgroup_map_min_zoomlevel = 2130903085;
    public static final int haf_prodgroup_names = 2130903086;
    public static final int haf_prodgroups_default = 2130903087;
    public static final int haf_product_colors = 2130903094;
    public static final int haf_product_icons = 2130903095;
    public static final int haf_product_icons_map = 2130903096;
    public static final int haf_product_icons_small = 2130903097;
    /**
     * Neighbouring names such as the minutes and text arrays get adjacent numbers, 2130903098 and
     * 2130903099, but nothing here links their contents.
     */
    public static final int haf_push_delay_minutes_array = 2130903098;
    public static final int haf_push_delay_text_array = 2130903099;
    public static final int haf_push_lead_time_minutes_array = 2130903100;
    public static final int haf_push_lead_time_text_array = 2130903101;
    public static final int haf_push_monitorflags_flags_connection_array = 2130903102;
    public static final int haf_push_monitorflags_flags_interval_array = 2130903103;
    public static final int haf_push_monitorflags_flags_journey_array = 2130903104;
    public static final int haf_push_monitorflags_text_connection_array = 2130903105;
    public static final int haf_push_monitorflags_text_interval_array = 2130903106;
    public static final int haf_push_monitorflags_text_journey_array = 2130903107;
    public static final int haf_push_reminder_time_board_minutes = 2130903108;
    public static final int haf_push_reminder_time_change_minutes = 2130903109;
    public static final int haf_push_reminder_time_check_out_minutes = 2130903110;
    public static final int haf_push_reminder_time_leave_minutes = 2130903111;
    public static final int haf_push_weekdays_text_array = 2130903112;
    public static final int haf_push_weekdays_text_short_array = 2130903113;
    public static final int haf_takemethere_emojis = 2130903114;
    public static final int haf_takemethere_icon_ids = 2130903115;
    public static final int haf_takemethere_icons = 2130903116;
    public static final int haf_takemethere_template_icons = 2130903117;
    public static final int haf_takemethere_texts = 2130903118;
    /**
     * This is the largest value; an added constant must avoid every number above, or two names
     * become indistinguishable by number.
     */
    public static final int haf_tracking_mapping = 2130903121;
}
