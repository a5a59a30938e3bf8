package com.garlano.designsystem;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int rss_navigation_primitive_berry_blue = 2131100818;
        public static final int rss_navigation_primitive_berry_blue_130 = 2131100819;
        public static final int rss_navigation_primitive_berry_blue_70 = 2131100820;
        public static final int rss_navigation_primitive_black_black = 2131100821;
        public static final int rss_navigation_primitive_black_black02 = 2131100822;
        public static final int rss_navigation_primitive_black_black04 = 2131100823;
        public static final int rss_navigation_primitive_black_black15 = 2131100824;
        public static final int rss_navigation_primitive_black_black30 = 2131100825;
        public static final int rss_navigation_primitive_black_black50 = 2131100826;
        public static final int rss_navigation_primitive_black_black60 = 2131100827;
        public static final int rss_navigation_primitive_black_black70 = 2131100828;
        public static final int rss_navigation_primitive_black_black90 = 2131100829;
        public static final int rss_navigation_primitive_fire_red = 2131100830;
        public static final int rss_navigation_primitive_green = 2131100831;
        public static final int rss_navigation_primitive_midnight_blue_1 = 2131100832;
        public static final int rss_navigation_primitive_neutral_grey00 = 2131100833;
        public static final int rss_navigation_primitive_neutral_grey100 = 2131100834;
        public static final int rss_navigation_primitive_neutral_grey100a = 2131100835;
        public static final int rss_navigation_primitive_neutral_grey200 = 2131100836;
        public static final int rss_navigation_primitive_neutral_grey200a = 2131100837;
        public static final int rss_navigation_primitive_neutral_grey300 = 2131100838;
        public static final int rss_navigation_primitive_neutral_grey300a = 2131100839;
        public static final int rss_navigation_primitive_neutral_grey400 = 2131100840;
        public static final int rss_navigation_primitive_neutral_grey400a = 2131100841;
        public static final int rss_navigation_primitive_neutral_grey50 = 2131100842;
        public static final int rss_navigation_primitive_neutral_grey500 = 2131100843;
        public static final int rss_navigation_primitive_neutral_grey500a = 2131100844;
        public static final int rss_navigation_primitive_neutral_grey600 = 2131100845;
        public static final int rss_navigation_primitive_neutral_grey600a = 2131100846;
        public static final int rss_navigation_primitive_neutral_grey700 = 2131100847;
        public static final int rss_navigation_primitive_neutral_grey800 = 2131100848;
        public static final int rss_navigation_primitive_neutral_grey900 = 2131100849;
        public static final int rss_navigation_primitive_pine_green = 2131100850;
        public static final int rss_navigation_primitive_red = 2131100851;
        public static final int rss_navigation_primitive_sapphire_blue = 2131100852;
        public static final int rss_navigation_primitive_urban_blue = 2131100853;
        public static final int rss_navigation_primitive_urban_blue_130 = 2131100854;
        public static final int rss_navigation_primitive_white = 2131100855;
        public static final int rss_navigation_primitive_white_00_percent = 2131100856;
        public static final int rss_navigation_primitive_white_25_percent = 2131100857;
        public static final int rss_navigation_primitive_white_50_percent = 2131100858;
        public static final int rss_navigation_primitive_white_70_percent = 2131100859;
        public static final int rss_navigation_primitive_white_80_percent = 2131100860;
        public static final int rss_navigation_primitive_white_85_percent = 2131100861;
        public static final int rss_navigation_primitive_white_90_percent = 2131100862;
        public static final int rss_navigation_primitive_white_light = 2131100863;
        public static final int rss_navigation_primitive_yellow = 2131100864;
        public static final int rss_navigation_token_alert_bg_primary = 2131100865;
        public static final int rss_navigation_token_alert_bg_secondary = 2131100866;
        public static final int rss_navigation_token_alert_border_secondary = 2131100867;
        public static final int rss_navigation_token_alert_enable_bg_primary = 2131100868;
        public static final int rss_navigation_token_alert_enable_bg_secondary = 2131100869;
        public static final int rss_navigation_token_alert_enable_border_secondary = 2131100870;
        public static final int rss_navigation_token_alert_enable_text_primary = 2131100871;
        public static final int rss_navigation_token_alert_enable_text_secondary = 2131100872;
        public static final int rss_navigation_token_alert_text_primary = 2131100873;
        public static final int rss_navigation_token_alert_text_secondary = 2131100874;
        public static final int rss_navigation_token_background = 2131100875;
        public static final int rss_navigation_token_bg_accent_grey_subtler_pressed = 2131100876;
        public static final int rss_navigation_token_bg_accent_grey_subtlest = 2131100877;
        public static final int rss_navigation_token_bg_brand_primary = 2131100878;
        public static final int rss_navigation_token_bg_container = 2131100879;
        public static final int rss_navigation_token_bg_inactive = 2131100880;
        public static final int rss_navigation_token_bg_information = 2131100881;
        public static final int rss_navigation_token_bg_negative = 2131100882;
        public static final int rss_navigation_token_bg_primary = 2131100883;
        public static final int rss_navigation_token_bg_secondary = 2131100884;
        public static final int rss_navigation_token_bg_shimmer = 2131100885;
        public static final int rss_navigation_token_bg_sub_information = 2131100886;
        public static final int rss_navigation_token_bg_text_field_container = 2131100887;
        public static final int rss_navigation_token_border_primary = 2131100888;
        public static final int rss_navigation_token_border_secondary = 2131100889;
        public static final int rss_navigation_token_border_separator_bolder = 2131100890;
        public static final int rss_navigation_token_border_separator_subtle = 2131100891;
        public static final int rss_navigation_token_icon_brand = 2131100892;
        public static final int rss_navigation_token_icon_information = 2131100893;
        public static final int rss_navigation_token_icon_invert = 2131100894;
        public static final int rss_navigation_token_icon_primary = 2131100895;
        public static final int rss_navigation_token_icon_secondary = 2131100896;
        public static final int rss_navigation_token_text_brand = 2131100897;
        public static final int rss_navigation_token_text_current = 2131100898;
        public static final int rss_navigation_token_text_inactive = 2131100899;
        public static final int rss_navigation_token_text_invert = 2131100900;
        public static final int rss_navigation_token_text_primary = 2131100901;
        public static final int rss_navigation_token_text_primary_to_primary = 2131100902;
        public static final int rss_navigation_token_text_secondary = 2131100903;
        public static final int rss_navigation_token_text_secondary_inactive = 2131100904;
        public static final int rss_navigation_token_transparent = 2131100905;

        private color() {
        }
    }

    public static final class drawable {
        public static final int alert_arrival = 2131230861;
        public static final int alert_carpool = 2131230862;
        public static final int alert_control = 2131230863;
        public static final int alert_new_itinerary = 2131230864;
        public static final int alert_route_not_found = 2131230865;
        public static final int alert_traffic_increased = 2131230866;
        public static final int alert_traffic_reduced = 2131230867;
        public static final int alert_traffic_update = 2131230868;
        public static final int alert_transport_bike = 2131230869;
        public static final int alert_transport_car = 2131230870;
        public static final int alert_transport_motorbike = 2131230871;
        public static final int alert_transport_scooter = 2131230872;
        public static final int alert_transport_walk = 2131230873;
        public static final int alert_zfe = 2131230874;
        public static final int ic_add_alert_24 = 2131232262;
        public static final int ic_alert_icon = 2131232266;
        public static final int ic_android_black_24dp = 2131232270;
        public static final int ic_approaching_its_destination = 2131232272;
        public static final int ic_arrival_point = 2131232274;
        public static final int ic_arrow = 2131232275;
        public static final int ic_arrow_back = 2131232276;
        public static final int ic_arrow_head = 2131232281;
        public static final int ic_arrow_head_casing = 2131232282;
        public static final int ic_bicycle_and_terminal = 2131232299;
        public static final int ic_bridge = 2131232303;
        public static final int ic_bug_report_24 = 2131232304;
        public static final int ic_compass = 2131232326;
        public static final int ic_continue = 2131232335;
        public static final int ic_contrast_24dp = 2131232336;
        public static final int ic_control_large_pin = 2131232337;
        public static final int ic_control_small_pin = 2131232338;
        public static final int ic_departure_point = 2131232354;
        public static final int ic_dev = 2131232355;
        public static final int ic_direction_left = 2131232356;
        public static final int ic_direction_left_hard = 2131232357;
        public static final int ic_direction_left_soft = 2131232358;
        public static final int ic_direction_left_uturn = 2131232359;
        public static final int ic_direction_right = 2131232360;
        public static final int ic_direction_right_hard = 2131232361;
        public static final int ic_direction_right_soft = 2131232362;
        public static final int ic_direction_right_uturn = 2131232363;
        public static final int ic_ferry = 2131232386;
        public static final int ic_finish_pin = 2131232387;
        public static final int ic_get_out_in_the_car = 2131232401;
        public static final int ic_getting_into_the_car = 2131232402;
        public static final int ic_gps_auto = 2131232405;
        public static final int ic_gps_fixed = 2131232406;
        public static final int ic_gps_off = 2131232407;
        public static final int ic_increase_speed = 2131232415;
        public static final int ic_inside_the_ferry = 2131232417;
        public static final int ic_lane_active = 2131232421;
        public static final int ic_lane_inactive = 2131232422;
        public static final int ic_mountain_road = 2131232444;
        public static final int ic_outside_the_ferry = 2131232459;
        public static final int ic_overview_route = 2131232460;
        public static final int ic_pause = 2131232464;
        public static final int ic_play_arrow_24 = 2131232480;
        public static final int ic_recenter_route = 2131232494;
        public static final int ic_reduce_speed = 2131232495;
        public static final int ic_road_keep_left = 2131232498;
        public static final int ic_road_keep_right = 2131232499;
        public static final int ic_road_placeholder = 2131232500;
        public static final int ic_road_ramp_entry_left = 2131232501;
        public static final int ic_road_ramp_entry_right = 2131232502;
        public static final int ic_road_ramp_exit_left = 2131232503;
        public static final int ic_road_ramp_exit_right = 2131232504;
        public static final int ic_road_round_about_left = 2131232505;
        public static final int ic_road_round_about_left_hard = 2131232506;
        public static final int ic_road_round_about_left_soft = 2131232507;
        public static final int ic_road_round_about_right = 2131232508;
        public static final int ic_road_round_about_right_hard = 2131232509;
        public static final int ic_road_round_about_right_soft = 2131232510;
        public static final int ic_road_round_about_straight = 2131232511;
        public static final int ic_road_round_about_uturn = 2131232512;
        public static final int ic_roadworks = 2131232513;
        public static final int ic_round_about_1 = 2131232514;
        public static final int ic_round_about_2 = 2131232515;
        public static final int ic_round_about_3 = 2131232516;
        public static final int ic_round_about_4 = 2131232517;
        public static final int ic_round_about_5 = 2131232518;
        public static final int ic_round_about_6 = 2131232519;
        public static final int ic_satellite_alt_24 = 2131232521;
        public static final int ic_save = 2131232522;
        public static final int ic_stop = 2131232534;
        public static final int ic_toll = 2131232560;
        public static final int ic_traffic_light = 2131232561;
        public static final int ic_tunnel = 2131232563;
        public static final int ic_tunnel_off = 2131232564;
        public static final int ic_voice_alert_fill = 2131232567;
        public static final int ic_voice_alert_out = 2131232568;
        public static final int ic_voice_all_fill = 2131232569;
        public static final int ic_voice_all_out = 2131232570;
        public static final int ic_voice_mute_fill = 2131232571;
        public static final int ic_voice_mute_out = 2131232572;
        public static final int timeline_arrival = 2131232907;
        public static final int timeline_current = 2131232908;
        public static final int timeline_stop = 2131232909;

        private drawable() {
        }
    }

    public static final class font {
        public static final int fira_sans_bold = 2131296259;
        public static final int fira_sans_medium = 2131296261;
        public static final int fira_sans_regular = 2131296262;

        private font() {
        }
    }
}
