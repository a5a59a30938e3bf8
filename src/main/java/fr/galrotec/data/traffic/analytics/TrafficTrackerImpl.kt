/*
 * Translates traffic-screen tracking calls into analytics calls on three injected services:
 * page-display tags through pianoAnalyticsManager, events and screen views through
 * analyticsManager, and user events through batchEventWrapper. Each method builds its labels or
 * property maps from its arguments and hands them straight on. Nothing is stored between calls, so
 * methods can be called in any order. Some actions reach two services in one call: line clicks,
 * alert saves, alert deletions and the home page view.
 */
package fr.galrotec.data.traffic.analytics

import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.datetime.DayOfWeek
import javax.inject.Inject

class TrafficTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper,
) : TrafficTracker {

    /**
     * Each page-display method sends one fixed PageDisplayTag constant and takes no arguments, so
     * the tag alone identifies the screen.
     */
    override fun trackTrafficScreen() {
        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppTrafficPageLoadViewHomeHomePage)
    }

    override fun trackTrafficLineDetailsScreen() {
        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppTrafficPageLoadViewLineDisruptionLineDetail)
    }

    override fun trackTrafficSearchLineScreen() {
        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppSearchPageLoadResearchLineOrStationResearchLine)
    }

    override fun trackTrafficMyAlertsScreen() {
        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppTrafficPageLoadCheckMyAlertsMyAlerts)
    }

    override fun trackTrafficActivateMyAlertsScreen() {
        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppTrafficPageLoadManageMyAlertsActivateMyAlerts)
    }

    override fun trackTrafficConfigMyAlertsScreen() {

        pianoAnalyticsManager
            .trackPageDisplay(tag = PageDisplayTag.BjrAppTrafficPageLoadManageMyAlertsConfigureMyAlert)

    }

    override fun trackTrafficEventConfigure() {
        analyticsManager.trackEvent(
            "traffic",
            "click",
            "configure",
            "TRAFFIC_EVENT_CONFIGURE",
        )
    }

    /**
     * The label depends on the caller. For example, true gives "button_homepage_create_alert" and
     * false gives "button_alertlist_create_alert".
     */
    override fun trackTrafficEventCreateAlert(calledFromMain: Boolean) {
        analyticsManager.trackEvent(
            "traffic",
            "click",
            "%s_create_alert".format(if (calledFromMain) "button_homepage" else "button_alertlist"),
            "TRAFFIC_EVENT_CREATE_ALERT",
        )
    }

    /**
     * Edits and deletions share one tag, and the action word prefixes the label. For example,
     * isEdition false with lineId "A" gives "delete_A".
     */
    override fun trackTrafficEventEditAlert(lineId: String, mode: BusinessMode, isEdition: Boolean) {
        analyticsManager.trackEvent(
            "my_alerts",
            "click",
            "%s_%s".format(if (isEdition) "edit" else "delete", lineId),
            "TRAFFIC_EVENT_EDIT_ALERT",
        )

        // Only deletions also reach batchEventWrapper, as an "alert_deleted" event. Edits go to
        // analyticsManager alone.
        if (!isEdition) {
            val properties = buildMap<String, Any> {
                put("line", lineId)
                put("mode", TrafficTrackerImplKt.businessModeName(mode))
            }

            batchEventWrapper.trackUserEvent(
                eventName = "alert_deleted",
                eventBundle = properties,
            )
        }
    }

    /**
     * lowercase() does not depend on the device locale, so the label is stable. For example,
     * lineStatus "Disrupted" and lineId "12" give "line_disrupted_12".
     */
    override fun trackTrafficEventLine(lineId: String, mode: BusinessMode, lineStatus: String) {
        analyticsManager.trackEvent(
            "traffic",
            "click",
            "line_%s_%s".format(lineStatus.lowercase(), lineId),
            "TRAFFIC_EVENT_LINE",
        )

        // Every line click is also sent as a "trafic_clicked_line" user event, whatever the line
        // status.
        val properties = buildMap<String, Any> {
            put("line", lineId)
            put("mode", TrafficTrackerImplKt.businessModeName(mode))
        }

        batchEventWrapper.trackUserEvent(
            eventName = "trafic_clicked_line",
            eventBundle = properties,
        )
    }

    override fun trackTrafficEventSaveAlert(
        lineId: String,
        mode: BusinessMode,
        isAllDay: Boolean,
        days: List<DayOfWeek>,
    ) {
        // The analytics manager event is just "save". The line, mode and period details go only
        // into the batch event below.
        analyticsManager.trackEvent(
            "my_alerts",
            "click",
            "save",
            "TRAFFIC_EVENT_SAVE_ALERT",
        )

        val properties = buildMap<String, Any> {
            put("line", lineId)
            // This takes the mode from normalizedName directly, not through businessModeName as
            // the deletion and line-click events do.
            put("mode", mode.normalizedName)
            // The all-day flag and the day list are both sent, and the day list is sent even when
            // isAllDay is true.
            put("is_period_all_time", isAllDay)
            put("is_period_days", TrafficTrackerImplKt.frenchDayNames(days))
        }

        batchEventWrapper.trackUserEvent(
            eventName = "alert_saved",
            eventBundle = properties,
        )
    }

    /**
     * For example, true gives "search_bar_search_for_a_line" and false gives
     * "button_search_for_a_line".
     */
    override fun trackTrafficEventSearchForALine(fromSearchBar: Boolean) {
        analyticsManager.trackEvent(
            "traffic",
            "click",
            "%s_search_for_a_line".format(if (fromSearchBar) "search_bar" else "button",),
            "TRAFFIC_EVENT_SEARCH_FOR_A_LINE",
        )
    }

    override fun trackTrafficEventAlertBellIcon() {
        analyticsManager.trackEvent(
            "traffic_news",
            "click",
            "alert_bell_icon",
            "TRAFFIC_EVENT_ALERT_BELL_ICON",
        )
    }

    override fun trackTrafficEventXAccount() {
        analyticsManager.trackEvent(
            "traffic_news",
            "click",
            "X_account",
            "TRAFFIC_EVENT_X_ACCOUNT",
        )
    }

    /**
     * A home page view is recorded as a screen view and also as an "app_visited_section" user
     * event labelled "trafic".
     */
    override fun trackTrafficScreenHomePage() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "homepage",
                contentGroup = "traffic",
                tagId = "TRAFFIC_SCREEN_HOMEPAGE",
            ),
        )

        batchEventWrapper.trackUserEvent(
            eventName = "app_visited_section",
            label = "trafic",
        )
    }

    override fun trackTrafficScreenCreationAlerts() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "creation_alerts",
                contentGroup = "traffic",
                tagId = "TRAFFIC_SCREEN_CREATION_ALERTS",
            ),
        )
    }

    override fun trackTrafficScreenModificationAlerts() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "modification_alerts",
                contentGroup = "traffic",
                tagId = "TRAFFIC_SCREEN_MODIFICATION_ALERTS",
            ),
        )
    }

    override fun trackTrafficScreenNews() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "traffic_news",
                contentGroup = "traffic",
                tagId = "TRAFFIC_SCREEN_NEWS",
            ),
        )
    }

    override fun trackTrafficScreenServiceUnavailable() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "service_unavailable",
                contentGroup = "traffic",
                tagId = "TRAFFIC_SCREEN_SERVICE_UNAVAILABLE",
            ),
        )
    }

    /**
     * The two smart-alert banner methods use the three-argument trackEvent form, which takes no
     * tag id. The third argument tells subscribed users from users who are not subscribed.
     */
    override fun trackSmartAlertNotRegisteredBannerClicked() {
        analyticsManager.trackEvent(
            "axon_vibe",
            "alerting_trafic",
            "activation_alerte_non_abonne",
        )
    }

    override fun trackSmartAlertRegisteredBannerClicked() {
        analyticsManager.trackEvent(
            "axon_vibe",
            "alerting_trafic",
            "acces_programme_abonne",
        )
    }

    /**
     * This uses the named trackEvent form. Its parameters are filled inside the EventParameters
     * builder rather than passed as positional strings.
     */
    override fun trackSearchLine(param: TrafficTracker.SearchLineParam) {
        analyticsManager.trackEvent(
            eventName = "recherche_ligne",
            eventParameters = EventParameters {
                // The lambda's argument is passed on as the parameter holder that
                // setSearchLineParams fills.
                setSearchLineParams(param, it)
            },
        )
    }

    /**
     * Unlike the other screen views, this one has no tagId and uses the content group "alertes".
     */
    override fun trackPrivacyPolicyScreen() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "rgpd",
                contentGroup = "alertes",
            ),
        )
    }

    /**
     * Copies the five search fields onto French-named keys. The status is sent as its value
     * property, and the mode as its name.
     */
    private fun setSearchLineParams(param: TrafficTracker.SearchLineParam, event: EventParameters) {
        with(event) {
            setParam("statut", param.status.value)
            setParam("ligne", param.line)
            setParam("mode", param.mode.name)
            setParam("position", param.position)
            setParam("screen_name", param.screenName)
        }
    }
}
