/*
 * Defines the analytics vocabulary of the traffic feature as private string constants: parameter
 * keys, screen and event identifiers, and value fragments, some of them format patterns. It also
 * has two package-private helpers that turn domain values into tracking labels. businessModeName
 * gives a transport mode's label and handles bus as a special case. frenchDayNames maps a list of
 * week days to lowercase French day names in the same order. Neither helper reads the constants or
 * keeps any state, so both can be called from any thread.
 */
package fr.galrotec.data.traffic.analytics;

import fr.galrotec.library.core.domain.models.BusinessMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlinx.datetime.DayOfWeek;

import org.jetbrains.annotations.NotNull;

public final class TrafficTrackerImplKt {

    @NotNull
    private static final java.lang.String trafficSource = "traffic";
    /**
     * Holds the same text as modeProperty below, but the two are separate constants, so editing
     * one leaves the other unchanged.
     */
    @NotNull
    private static final java.lang.String modeKey = "mode";
    @NotNull
    private static final java.lang.String positionKey = "position";
    @NotNull
    private static final java.lang.String statut = "statut";
    /**
     * line and ligne are distinct constants with English and French spellings; each keeps its own
     * exact text.
     */
    @NotNull
    private static final java.lang.String line = "line";
    @NotNull
    private static final java.lang.String ligne = "ligne";
    @NotNull
    private static final java.lang.String isPeriodAllTime = "is_period_all_time";
    @NotNull
    private static final java.lang.String isPeriodDays = "is_period_days";
    @NotNull
    private static final java.lang.String screenNameKey = "screen_name";
    @NotNull
    private static final java.lang.String traficKey = "trafic";
    @NotNull
    private static final java.lang.String modeProperty = "mode";
    @NotNull
    private static final java.lang.String homepage = "homepage";
    @NotNull
    private static final java.lang.String serviceUnavailable = "service_unavailable";
    @NotNull
    private static final java.lang.String modificationAlerts = "modification_alerts";
    @NotNull
    private static final java.lang.String creationAlerts = "creation_alerts";
    @NotNull
    private static final java.lang.String trafficNews = "traffic_news";
    /**
     * Screen identifiers in upper snake case, each starting with TRAFFIC_SCREEN_.
     */
    @NotNull
    private static final java.lang.String screenHomepage = "TRAFFIC_SCREEN_HOMEPAGE";
    @NotNull
    private static final java.lang.String screenServiceUnavailable = "TRAFFIC_SCREEN_SERVICE_UNAVAILABLE";
    @NotNull
    private static final java.lang.String screenModificationAlerts = "TRAFFIC_SCREEN_MODIFICATION_ALERTS";
    @NotNull
    private static final java.lang.String screenCreationAlerts = "TRAFFIC_SCREEN_CREATION_ALERTS";
    @NotNull
    private static final java.lang.String screenNews = "TRAFFIC_SCREEN_NEWS";
    /**
     * Event identifiers in upper snake case, each starting with TRAFFIC_EVENT_.
     */
    @NotNull
    private static final java.lang.String eventCreateAlert = "TRAFFIC_EVENT_CREATE_ALERT";
    @NotNull
    private static final java.lang.String eventConfigure = "TRAFFIC_EVENT_CONFIGURE";
    @NotNull
    private static final java.lang.String eventLine = "TRAFFIC_EVENT_LINE";
    @NotNull
    private static final java.lang.String eventSearchForLine = "TRAFFIC_EVENT_SEARCH_FOR_A_LINE";
    @NotNull
    private static final java.lang.String eventAlertBellIcon = "TRAFFIC_EVENT_ALERT_BELL_ICON";
    @NotNull
    private static final java.lang.String eventXAccount = "TRAFFIC_EVENT_X_ACCOUNT";
    @NotNull
    private static final java.lang.String eventEditAlert = "TRAFFIC_EVENT_EDIT_ALERT";
    @NotNull
    private static final java.lang.String eventSaveAlert = "TRAFFIC_EVENT_SAVE_ALERT";
    /**
     * Same text as trafficSource, and trafficNewsTag below matches trafficNews; these twins are
     * independent constants, so any change must be made to each one that should change.
     */
    @NotNull
    private static final java.lang.String trafficCategory = "traffic";
    @NotNull
    private static final java.lang.String trafficNewsTag = "traffic_news";
    @NotNull
    private static final java.lang.String myAlerts = "my_alerts";
    @NotNull
    private static final java.lang.String click = "click";
    /**
     * One-placeholder pattern: formatting it with "bus" gives "bus_create_alert".
     */
    @NotNull
    private static final java.lang.String createAlertFormat = "%s_create_alert";
    @NotNull
    private static final java.lang.String configure = "configure";
    /**
     * Two-placeholder pattern joined by an underscore: formatting it with "button" and "save"
     * gives "button_save".
     */
    @NotNull
    private static final java.lang.String pairFormat = "%s_%s";
    @NotNull
    private static final java.lang.String buttonHomepage = "button_homepage";
    @NotNull
    private static final java.lang.String buttonAlertList = "button_alertlist";
    @NotNull
    private static final java.lang.String searchBar = "search_bar";
    @NotNull
    private static final java.lang.String button = "button";
    /**
     * Formatting with "search_bar" gives "search_bar_search_for_a_line".
     */
    @NotNull
    private static final java.lang.String searchForLineFormat = "%s_search_for_a_line";
    @NotNull
    private static final java.lang.String alertBellIcon = "alert_bell_icon";
    @NotNull
    private static final java.lang.String xAccount = "X_account";
    @NotNull
    private static final java.lang.String edit = "edit";
    @NotNull
    private static final java.lang.String delete = "delete";
    /**
     * Formatting with "bus" and "12" gives "line_bus_12"; argument order decides which value comes
     * first.
     */
    @NotNull
    private static final java.lang.String lineFormat = "line_%s_%s";
    @NotNull
    private static final java.lang.String save = "save";
    @NotNull
    private static final java.lang.String traficClickedLine = "trafic_clicked_line";
    @NotNull
    private static final java.lang.String alertSaved = "alert_saved";
    @NotNull
    private static final java.lang.String alertDeleted = "alert_deleted";
    @NotNull
    private static final java.lang.String alertingTrafic = "alerting_trafic";
    @NotNull
    private static final java.lang.String alertes = "alertes";
    @NotNull
    private static final java.lang.String cyleTec = "axon_vibe";
    @NotNull
    private static final java.lang.String activationAlerteNonAbonne = "activation_alerte_non_abonne";
    @NotNull
    private static final java.lang.String accesProgrammeAbonne = "acces_programme_abonne";
    @NotNull
    private static final java.lang.String rechercheLigne = "recherche_ligne";

    /**
     * Returns "bus" for BUS and the mode's normalized name for every other mode. A null mode fails
     * the equality check and then throws at the getNormalizedName call.
     */
    static final java.lang.String businessModeName(BusinessMode mode) {
        if (mode == BusinessMode.BUS) {
            return "bus";
        }
        return mode.getNormalizedName();
    }

    /**
     * Builds a new list with one French name per input day, keeping order and duplicates: [MONDAY,
     * SUNDAY, MONDAY] gives ["lundi", "dimanche", "lundi"], and an empty list gives an empty list.
     */
    static final List<String> frenchDayNames(List<? extends DayOfWeek> days) {
        // The input is a List, so the capacity is its size; the 10 applies only to iterables that
        // are not collections.
        List<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(days, 10));
        Iterator<? extends DayOfWeek> iterator = days.iterator();

        while (iterator.hasNext()) {
            DayOfWeek day = iterator.next();
            java.lang.String name;
            // A null element throws when the switch reads it.
            switch (day) {
                case MONDAY -> name = "lundi";
                case TUESDAY -> name = "mardi";
                case WEDNESDAY -> name = "mercredi";
                case THURSDAY -> name = "jeudi";
                case FRIDAY -> name = "vendredi";
                case SATURDAY -> name = "samedi";
                case SUNDAY -> name = "dimanche";
                // Reached only by a DayOfWeek constant outside the seven listed, and then the
                // whole conversion stops with an exception.
                default -> throw new NoWhenBranchMatchedException();
            }

            destination.add(name);
        }

        return destination;
    }
}
