package com.cyletec;

public final class R {
  private R() {
  }

  public static final class bool {
    public static final int cyletec_certificate_pinning_enabled = 2131034114;

    public static final int cyletec_contextual_campaigns_image_cache_enabled = 2131034115;

    public static final int cyletec_foreground_service_enabled = 2131034116;

    private bool() {
    }
  }

  public static final class drawable {
    public static final int cyletec_ic_broken_image = 2131230877;

    public static final int cyletec_ic_cloud_download = 2131230878;

    public static final int cyletec_ic_driving = 2131230879;

    public static final int cyletec_ic_notification_small = 2131230880;

    public static final int cyletec_ic_public_transport = 2131230881;

    private drawable() {
    }
  }

  public static final class id {
    public static final int cyletec_foreground_service_id = 2131361975;

    public static final int cyletec_worker_foreground_service_id = 2131361976;

    public static final int content_icon = 2131362210;

    public static final int content_placeholder = 2131362211;

    public static final int content_text = 2131362212;

    public static final int content_title = 2131362213;

    public static final int content_view = 2131362214;

    public static final int fragment_placeholder = 2131362406;

    public static final int loading_indicator_layout = 2131362604;

    private id() {
    }
  }

  public static final class integer {
    public static final int cyletec_active_journey_finish_after_arrival_millis = 2131427331;

    public static final int cyletec_active_journey_start_before_departure_millis = 2131427332;

    public static final int cyletec_intent_home_min_distance_meters = 2131427333;

    public static final int cyletec_intent_monitor_min_distance_meters = 2131427334;

    public static final int cyletec_intent_monitor_min_interval_millis = 2131427335;

    public static final int cyletec_intent_search_max_age_millis = 2131427336;

    private integer() {
    }
  }

  public static final class layout {
    public static final int cyletec_activity_view_nudge_detail = 2131558445;

    public static final int cyletec_custom_notification = 2131558446;

    public static final int cyletec_fragment_dialog_wrapper = 2131558447;

    public static final int cyletec_fragment_nudge_detail = 2131558448;

    private layout() {
    }
  }

  public static final class string {
    public static final int cyletec_action_button_text_journey_intent = 2132017354;

    public static final int cyletec_action_button_text_waypoint = 2132017355;

    public static final int cyletec_api_key = 2132017356;

    public static final int cyletec_content_icon_description = 2132017357;

    public static final int cyletec_contextual_campaigns_notification_channel_description = 2132017358;

    public static final int cyletec_contextual_campaigns_notification_channel_id = 2132017359;

    public static final int cyletec_contextual_campaigns_notification_channel_name = 2132017360;

    public static final int cyletec_driving_icon_description = 2132017361;

    public static final int cyletec_foreground_service_notification_channel_id = 2132017362;

    public static final int cyletec_monitoring_strategy_default = 2132017363;

    public static final int cyletec_notification_channel_description = 2132017364;

    public static final int cyletec_notification_channel_name = 2132017365;

    public static final int cyletec_notification_home_journey_text = 2132017366;

    public static final int cyletec_notification_home_journey_title = 2132017367;

    public static final int cyletec_notification_idle_text = 2132017368;

    public static final int cyletec_notification_idle_title = 2132017369;

    public static final int cyletec_notification_init_text = 2132017370;

    public static final int cyletec_notification_init_title = 2132017371;

    public static final int cyletec_notification_on_journey_from_text = 2132017372;

    public static final int cyletec_notification_on_journey_from_title = 2132017373;

    public static final int cyletec_notification_on_journey_from_unknown_text = 2132017374;

    public static final int cyletec_notification_on_journey_from_unknown_title = 2132017375;

    public static final int cyletec_notification_on_journey_text = 2132017376;

    public static final int cyletec_notification_on_journey_title = 2132017377;

    public static final int cyletec_notification_on_journey_to_text = 2132017378;

    public static final int cyletec_notification_on_journey_to_title = 2132017379;

    public static final int cyletec_notification_search_departures_text = 2132017380;

    public static final int cyletec_notification_search_departures_title = 2132017381;

    public static final int cyletec_notification_search_journey_text = 2132017382;

    public static final int cyletec_notification_search_journey_title = 2132017383;

    public static final int cyletec_notification_upcoming_journeys_from_text = 2132017384;

    public static final int cyletec_notification_upcoming_journeys_from_title = 2132017385;

    public static final int cyletec_notification_upcoming_journeys_to_text = 2132017386;

    public static final int cyletec_notification_upcoming_journeys_to_title = 2132017387;

    public static final int cyletec_notification_worker_sync_text = 2132017388;

    public static final int cyletec_notification_worker_sync_title = 2132017389;

    public static final int cyletec_public_transport_icon_description = 2132017390;

    private string() {
    }
  }
}
