/*
 * Enumerates the ad placements of the app, each paired with the fixed ad space id string passed to
 * it at construction and read back through getAdSpaceId. A static entries list is built once from
 * values() in declaration order and exposed through getEntries for callers that iterate over every
 * placement.
 */
package fr.galrotec.library.advertising.domain.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the identifier of all the possible ads
 */
public enum AdIdentifier {
  /**
   * Ad space ids do not always match the constant names: this one ends in 2, and the
   * SCHEDULES_TRANSIT constants use stop_point. Look ids up with getAdSpaceId rather than deriving
   * them from name().
   */
  SECOND_HOME_CARD("home_card2"),
  FOURTH_HOME_CARD("home_card4"),
  ROAD_SHEET_NATIVE_STYLE("road_sheet_native_style"),
  ROAD_SHEET_WALK("road_sheet_walk"),
  ROAD_SHEET_BICYCLE("road_sheet_bicycle"),
  ROAD_SHEET_CAR("road_sheet_car"),
  ROAD_SHEET_PUBLIC_TRANSPORT("road_sheet_public_transport"),
  ROAD_SHEET_KICK_SCOOTER("road_sheet_kick_scooter"),
  ROUTE_RESULT_PUBLIC_TRANSPORT("route_result_public_transport"),
  ROUTE_RESULT_WALK("route_result_walk"),
  ROUTE_RESULT_WHEEL("route_result_wheel"),
  ROUTE_RESULT_BICYCLE("route_result_bicycle"),
  ROUTE_RESULT_KICK_SCOOTER("route_result_kick_scooter"),
  ROUTE_RESULT_NATIVE_PUBLIC_TRANSPORT("route_result_native_public_transport"),
  SCHEDULES_HOME_FAVORITES("schedules_home_favorites"),
  SCHEDULES_HOME_TRAIN("schedules_home_train"),
  SCHEDULES_HOME_SUBWAY("schedules_home_subway"),
  SCHEDULES_HOME_TRAMWAY("schedules_home_tramway"),
  SCHEDULES_HOME_BUS("schedules_home_bus"),
  SCHEDULES_TRANSIT_TRAIN("schedules_stop_point_train"),
  SCHEDULES_TRANSIT_SUBWAY("schedules_stop_point_subway"),
  SCHEDULES_TRANSIT_TRAMWAY("schedules_stop_point_tramway"),
  SCHEDULES_TRANSIT_CABLE("schedules_stop_point_cable"),
  SCHEDULES_TRANSIT_BUS("schedules_stop_point_bus"),
  SCHEDULES_TRANSIT_TRANSILIEN("schedules_stop_point_transilien"),
  SCHEDULES_TRANSIT_NOCTILIEN("schedules_stop_point_noctilien"),
  AROUND_ME("around_me"),
  SCHEDULES_ADD_FAVORITE("schedules_add_favorite"),
  SCHEDULES_ALL_LINES("schedules_all_lines"),
  SCHEDULES_STATION("schedules_station"),
  HOME_INTERSTITIAL("home_interstitial")
  ;

  /**
   * Created once at class initialisation from values(), so it follows declaration order.
   * Reordering the constants changes the order in which entries are iterated.
   */
  private static final EnumEntries<AdIdentifier> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  private final String adSpaceId;

  AdIdentifier(@NotNull String adSpaceId) {
    this.adSpaceId = adSpaceId;
  }

  @NotNull
  public static EnumEntries<AdIdentifier> getEntries() {
    return $ENTRIES;
  }

  @NotNull
  public final String getAdSpaceId() {
    return adSpaceId;
  }
}
