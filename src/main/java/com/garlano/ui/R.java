package com.garlano.ui;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_android_black_24dp = 2131232270;
        public static final int ic_close_24 = 2131232325;
        public static final int ic_rss_navigation_notification_small_icon = 2131232520;

        private drawable() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082700;

        private style() {
        }
    }

    public static final class string {
        public static final int rss_navigation_alert_arrival_title = 2132018699;
        public static final int rss_navigation_alert_carpool_description = 2132018700;
        public static final int rss_navigation_alert_carpool_title = 2132018701;
        public static final int rss_navigation_alert_change_transport_mode_title = 2132018702;
        public static final int rss_navigation_alert_control_title = 2132018703;
        public static final int rss_navigation_alert_dismiss = 2132018704;
        public static final int rss_navigation_alert_error_approximate_gps_location_description = 2132018705;
        public static final int rss_navigation_alert_error_approximate_gps_location_title = 2132018706;
        public static final int rss_navigation_alert_error_service_unavailable_description = 2132018707;
        public static final int rss_navigation_alert_error_service_unavailable_title = 2132018708;
        public static final int rss_navigation_alert_go = 2132018709;
        public static final int rss_navigation_alert_new_itinerary = 2132018710;
        public static final int rss_navigation_alert_new_itinerary_found_description = 2132018711;
        public static final int rss_navigation_alert_new_itinerary_found_title = 2132018712;
        public static final int rss_navigation_alert_traffic_increased_description = 2132018713;
        public static final int rss_navigation_alert_traffic_increased_title = 2132018714;
        public static final int rss_navigation_alert_traffic_reduced_description = 2132018715;
        public static final int rss_navigation_alert_traffic_reduced_title = 2132018716;
        public static final int rss_navigation_alert_transport_bike = 2132018717;
        public static final int rss_navigation_alert_transport_car = 2132018718;
        public static final int rss_navigation_alert_transport_motorbike = 2132018719;
        public static final int rss_navigation_alert_transport_scooter = 2132018720;
        public static final int rss_navigation_alert_transport_walk = 2132018721;
        public static final int rss_navigation_alert_zfe_description = 2132018722;
        public static final int rss_navigation_alert_zfe_title = 2132018723;
        public static final int rss_navigation_common_authorize = 2132018724;
        public static final int rss_navigation_common_close = 2132018725;
        public static final int rss_navigation_common_distance_kilometers = 2132018726;
        public static final int rss_navigation_common_distance_meters = 2132018727;
        public static final int rss_navigation_common_eta_arrival = 2132018728;
        public static final int rss_navigation_common_eta_hour_unit = 2132018729;
        public static final int rss_navigation_common_eta_km_unit = 2132018730;
        public static final int rss_navigation_common_eta_m_unit = 2132018731;
        public static final int rss_navigation_common_eta_minutes = 2132018732;
        public static final int rss_navigation_common_exit_navigation = 2132018733;
        public static final int rss_navigation_common_no_permission = 2132018734;
        public static final int rss_navigation_common_no_route_found = 2132018735;
        public static final int rss_navigation_common_refocus = 2132018736;
        public static final int rss_navigation_common_retry = 2132018737;
        public static final int rss_navigation_common_save = 2132018738;
        public static final int rss_navigation_common_speed_unit_kmh = 2132018739;
        public static final int rss_navigation_common_speed_unit_mph = 2132018740;
        public static final int rss_navigation_notification_action_stop = 2132018741;
        public static final int rss_navigation_notification_channel_description = 2132018742;
        public static final int rss_navigation_notification_channel_id = 2132018743;
        public static final int rss_navigation_notification_text = 2132018744;
        public static final int rss_navigation_notification_title = 2132018745;

        private string() {
        }
    }
}
