/*
 * Holds fixed string identifiers for the navigation screen's buttons, panels and debug actions as
 * public static constants, so callers share one name instead of repeating the literal. Every value
 * is the prefix rss_navigation_ followed by the constant's name in lower case. For example,
 * BUTTON_SOUND_MUTE becomes rss_navigation_button_sound_mute. The class keeps a single INSTANCE
 * and allows no other construction.
 */
package com.garlano.designsystemmodels;

import org.jetbrains.annotations.NotNull;

public final class RssNavigationTestTags {

  /**
   * Each constant here is a compile-time String constant, so Java copies its value into every
   * class that reads it. After changing a value, recompile those classes or they keep the old
   * text. All values in this class are distinct, and a new entry should keep that and follow the
   * prefix-plus-lower-case-name pattern.
   */
  @NotNull
  public static final String BUTTON_BACK = "rss_navigation_button_back";

  @NotNull
  public static final String BUTTON_PLAY = "rss_navigation_button_play";

  @NotNull
  public static final String BUTTON_PAUSE = "rss_navigation_button_pause";

  @NotNull
  public static final String BUTTON_SPLASH_AUTHORIZE = "rss_navigation_button_splash_authorize";

  @NotNull
  public static final String BUTTON_SPLASH_CLOSE = "rss_navigation_button_splash_close";

  @NotNull
  public static final String BUTTON_RECENTER = "rss_navigation_button_recenter";

  @NotNull
  public static final String BUTTON_OVERVIEW_ROUTE = "rss_navigation_button_overview_route";

  @NotNull
  public static final String BUTTON_STOP_NAVIGATION = "rss_navigation_button_stop_navigation";

  /**
   * BUTTON_DEBUG differs in word order from the DEBUG_BUTTON_ entries below, so it has a different
   * value. This one is rss_navigation_button_debug, while those start with
   * rss_navigation_debug_button_.
   */
  @NotNull
  public static final String BUTTON_DEBUG = "rss_navigation_button_debug";

  @NotNull
  public static final String BUTTON_DRAWER_EXPAND = "rss_navigation_button_drawer_expand";

  @NotNull
  public static final String BUTTON_SAVE_LOGS = "rss_navigation_button_save_logs";

  @NotNull
  public static final String BUTTON_SOUND_ALL = "rss_navigation_button_sound_all";

  @NotNull
  public static final String BUTTON_SOUND_ALERT_ONLY = "rss_navigation_button_sound_alert_only";

  @NotNull
  public static final String BUTTON_SOUND_MUTE = "rss_navigation_button_sound_mute";

  @NotNull
  public static final String BUTTON_ALERT_PRIMARY = "rss_navigation_button_alert_primary";

  @NotNull
  public static final String BUTTON_ALERT_SECONDARY = "rss_navigation_button_alert_secondary";

  @NotNull
  public static final String SPEEDOMETER = "rss_navigation_speedometer";

  @NotNull
  public static final String HEADER = "rss_navigation_header";

  @NotNull
  public static final String DRAWER = "rss_navigation_drawer";

  /**
   * SOUND_BUTTON puts the word button last, giving rss_navigation_sound_button. That value is
   * distinct from the BUTTON_SOUND_ values above, which start with rss_navigation_button_sound_.
   */
  @NotNull
  public static final String SOUND_BUTTON = "rss_navigation_sound_button";

  @NotNull
  public static final String ALERT_DRAWER = "rss_navigation_alert_drawer";

  /**
   * From here through DEBUG_BUTTON_LOGS, each value starts with rss_navigation_debug_button_ and
   * then the rest of the constant's name. For example, DEBUG_BUTTON_GPS_CLEAR ends in gps_clear.
   */
  @NotNull
  public static final String DEBUG_BUTTON_ALERT_TRAFFIC_REDUCED =
      "rss_navigation_debug_button_alert_traffic_reduced";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_TRAFFIC_INCREASED =
      "rss_navigation_debug_button_alert_traffic_increased";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_ZFE = "rss_navigation_debug_button_alert_zfe";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_CHANGE_TRANSPORT =
      "rss_navigation_debug_button_alert_change_transport";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_APPROXIMATE_GPS =
      "rss_navigation_debug_button_alert_approximate_gps";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_CONTROL =
      "rss_navigation_debug_button_alert_control";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_SERVICE_UNAVAILABLE =
      "rss_navigation_debug_button_alert_service_unavailable";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_NEW_ITINERARY =
      "rss_navigation_debug_button_alert_new_itinerary";

  @NotNull
  public static final String DEBUG_BUTTON_OFF_ROUTE =
      "rss_navigation_debug_button_off_route";

  @NotNull
  public static final String DEBUG_BUTTON_TUNNEL_ENTER =
      "rss_navigation_debug_button_tunnel_enter";

  @NotNull
  public static final String DEBUG_BUTTON_TUNNEL_EXIT =
      "rss_navigation_debug_button_tunnel_exit";

  @NotNull
  public static final String DEBUG_BUTTON_INCREASE_SPEED =
      "rss_navigation_debug_button_increase_speed";

  @NotNull
  public static final String DEBUG_BUTTON_DECREASE_SPEED =
      "rss_navigation_debug_button_decrease_speed";

  @NotNull
  public static final String DEBUG_BUTTON_GPS_CLEAR =
      "rss_navigation_debug_button_gps_clear";

  @NotNull
  public static final String DEBUG_BUTTON_GPS_AVAILABLE =
      "rss_navigation_debug_button_gps_available";

  @NotNull
  public static final String DEBUG_BUTTON_GPS_UNAVAILABLE =
      "rss_navigation_debug_button_gps_unavailable";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_ARRIVAL =
      "rss_navigation_debug_button_alert_arrival";

  @NotNull
  public static final String DEBUG_BUTTON_ALERT_CARPOOL =
      "rss_navigation_debug_button_alert_carpool";

  @NotNull
  public static final String DEBUG_BUTTON_PLAY_PAUSE =
      "rss_navigation_debug_button_play_pause";

  @NotNull
  public static final String DEBUG_BUTTON_DARK_MODE =
      "rss_navigation_debug_button_dark_mode";

  @NotNull
  public static final String DEBUG_BUTTON_LOGS =
      "rss_navigation_debug_button_logs";

  /**
   * INSTANCE is created once, when the class loads. It carries no state of its own because every
   * constant is static, so reading a constant through it or through the class name gives the same
   * value.
   */
  @NotNull
  public static final RssNavigationTestTags INSTANCE = new RssNavigationTestTags();

  /**
   * Private so that INSTANCE stays the only object of this type, since code outside the class
   * cannot construct another.
   */
  private RssNavigationTestTags() {
  }
}
