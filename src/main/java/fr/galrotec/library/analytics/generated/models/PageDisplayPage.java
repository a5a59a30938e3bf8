/*
 * Enumerates 52 page identifiers. Each constant holds a snake_case label equal to its own name in
 * lowercase, so ROADMAP_PDF gives "roadmap_pdf", and getLabel() reads that label back. The
 * constants are declared in alphabetical order, and getEntries() exposes them in that order as one
 * shared list.
 */
package fr.galrotec.library.analytics.generated.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageDisplayPage {
   ACTIVATE_MY_ALERTS("activate_my_alerts"),
   ADDRESS_SHEET("address_sheet"),
   AIRPORTS_MAP("airports_map"),
   AREA_SHEET("area_sheet"),
   /**
    * The label "buy_a_ticket" also appears in PageDisplayPageCustomcat2, so the label string alone
    * does not show which enum a value came from.
    */
   BUY_A_TICKET("buy_a_ticket"),
   CATALOG_NAVIGO_PLAN("catalog_navigo_plan"),
   CATALOG_PARIS_VISIT_PLAN("catalog_paris_visit_plan"),
   CATALOG_TICKETS("catalog_tickets"),
   CATALOG_TRANSPORT_TICKETS("catalog_transport_tickets"),
   CONFIGURE_MY_ALERT("configure_my_alert"),
   CONNEXION_FAILED("connexion_failed"),
   DATE_HOUR("date_hour"),
   FILTER_MENU("filter_menu"),
   HELP_MENU("help_menu"),
   HOME_PAGE("home_page"),
   INSTALL_THE_SERVICE("install_the_service"),
   ITINERARIES_RESULTS("itineraries_results"),
   LINE("line"),
   LINE_AND_STATION("line_and_station"),
   LINE_DETAIL("line_detail"),
   LINE_MAP("line_map"),
   LOG_OUT("log_out"),
   MY_ACCOUNT("my_account"),
   MY_ALERTS("my_alerts"),
   MY_NOTIFICATIONS("my_notifications"),
   MY_TRIP_HISTORY("my_trip_history"),
   NAVIGO_CARD_DETAILS("navigo_card_details"),
   ORDER_SUMMARY("order_summary"),
   PASS_LOADED_SUCCESSFULLY("pass_loaded_successfully"),
   PASS_LOADING("pass_loading"),
   PASS_LOADING_FAILED("pass_loading_failed"),
   POI_LIST("poi_list"),
   POI_SHEET("poi_sheet"),
   POI_TRANSPORT("poi_transport"),
   PRIVACY_SETTINGS("privacy_settings"),
   PRODUCT_SCREEN("product_screen"),
   QUANTITY("quantity"),
   READ_MY_PASS("read_my_pass"),
   REGIONAL_TRANSPORT_NETWORK_MAP("regional_transport_network_map"),
   RESEARCH_LINE("research_line"),
   RESEARCH_PLACE("research_place"),
   ROADMAP("roadmap"),
   ROADMAP_PDF("roadmap_pdf"),
   SELF_SERVICE_VEHICLE_SHEET("self_service_vehicle_sheet"),
   STATION_DETAILS("station_details"),
   STATION_SHEET("station_sheet"),
   TICKET_LOADED_SUCCESSFULLY("ticket_loaded_successfully"),
   TRANSPORT_MODE("transport_mode"),
   VELIB_SHEET("velib_sheet"),
   VOICE_ASSISTANT_RESEARCH("voice_assistant_research"),
   VOICE_ASSISTANT_RESULTS("voice_assistant_results"),
   VOICE_ASSISTANT_RESULTS_ERROR("voice_assistant_results_error");

   /**
    * Created once from values(). Because ordinals follow the alphabetical declaration order,
    * adding a constant in the middle shifts the ordinal of every constant after it.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String label;

   /**
    * The label is stored exactly as written, and nothing checks it against the constant name, so a
    * new constant must spell out its label by hand.
    */
   private PageDisplayPage(String label) {
      this.label = label;
   }

   /**
    * Returns the label rather than name(), so LINE_MAP yields "line_map" and not "LINE_MAP".
    */
   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PageDisplayPage> getEntries() {
      return $ENTRIES;
   }
}
