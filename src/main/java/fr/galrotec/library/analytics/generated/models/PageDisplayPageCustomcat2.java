/*
 * Twenty-nine page sub-categories, declared alphabetically. Each stores a label that is its name
 * lowercased, so VIEW_LINE_DISRUPTION becomes "view_line_disruption", and getLabel() returns it.
 * getEntries() gives them back in declaration order.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageDisplayPageCustomcat2 {
   ADD_TO_FAVORITE("add_to_favorite"),
   BUY_A_TICKET("buy_a_ticket"),
   CHECK_MY_ALERTS("check_my_alerts"),
   CHECK_MY_TRIP_HISTORY("check_my_trip_history"),
   EXPLORE_TICKET_CATALOG("explore_ticket_catalog"),
   FILTER("filter"),
   LOGIN("login"),
   MANAGE_MY_ALERTS("manage_my_alerts"),
   MANAGE_MY_NOTIFICATIONS("manage_my_notifications"),
   MANAGE_MY_SESSION_ACCOUNT("manage_my_session_account"),
   ON_MY_NAVIGO_PASS("on_my_navigo_pass"),
   ON_MY_PHONE("on_my_phone"),
   RESEARCH_LINE_OR_STATION("research_line_or_station"),
   /**
    * The label "search" is shared with PageDisplayPageCustomcat1.SEARCH, so the two categories
    * cannot be told apart by label alone.
    */
   SEARCH("search"),
   SEARCH_POI("search_poi"),
   SEEK_HELP("seek_help"),
   VIEW_ADDRESS("view_address"),
   VIEW_AREA("view_area"),
   VIEW_CARDS("view_cards"),
   VIEW_HOME("view_home"),
   VIEW_ITINERARIES("view_itineraries"),
   VIEW_LINE_DISRUPTION("view_line_disruption"),
   VIEW_MAP("view_map"),
   VIEW_MY_ACCOUNT("view_my_account"),
   VIEW_MY_PRIVACY_SETTINGS("view_my_privacy_settings"),
   VIEW_POI("view_poi"),
   VIEW_SELF_SERVICE_VEHICLE("view_self_service_vehicle"),
   VIEW_STATION("view_station"),
   VIEW_VELIB("view_velib");

   /**
    * Built once from values(), so every getEntries() call returns the same list, with one entry
    * per constant in ordinal order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   /**
    * The label is taken as given, with no check that it matches the constant name.
    */
   private PageDisplayPageCustomcat2(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PageDisplayPageCustomcat2> getEntries() {
      return $ENTRIES;
   }
}
