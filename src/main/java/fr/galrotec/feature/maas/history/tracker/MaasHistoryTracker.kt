/*
 * Sends analytics for the ride history screens: screen views and clicks go through
 * AnalyticsManager, while the trip history page display goes to PianoAnalyticsManager. Vendor
 * names are lowercased before they are built into screen labels and event parameters. The class
 * holds no state between calls, so its public methods can be called in any order.
 */
package fr.galrotec.feature.maas.history.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class MaasHistoryTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager
) {
    companion object {
        private const val HISTORY_CATEGORY = "historique_de_courses"
        private const val HISTORY_SCREEN_NAME = "historique_de_courses"
        private const val EMPTY_HISTORY_SCREEN_NAME = "aucune_course_passee"
        private const val DETAIL_SCREEN_SUFFIX = "_details_course"
        private const val HISTORY_PAGE_NAME = "historique_de_courses"
        private const val CLICK_ACTION = "clic"
        private const val DETAIL_ACCESS_SUFFIX = "_details_acces"
        private const val DETAIL_EVENT_NAME = "detail_historique_course"
        private const val RIDE_DATE_KEY = "date_course"
        private const val VENDOR_KEY = "vendor"
        private const val RIDE_AMOUNT_KEY = "montant_course"
    }

    /**
     * Writes the date and vendor into the given parameters, but sets the amount only when
     * rideAmount is non-null, so a missing price is left out rather than sent as a placeholder.
     */
    private fun fillRideParameters(
        rideDate: String,
        vendor: String,
        rideAmount: Double?,
        eventParameters: EventParameters
    ) {
        eventParameters.setParam(RIDE_DATE_KEY, rideDate)
        eventParameters.setParam(VENDOR_KEY, vendor)
        rideAmount?.let {
            eventParameters.setParam(RIDE_AMOUNT_KEY, it)
        }
    }

    fun trackHistoryDetailClick(vendorName: String, rideDate: Calendar, rideAmount: Double?) {
        val vendor = vendorName.toLowerCaseLocalized()
        // A fixed French locale keeps the year-month-day text independent of the device language,
        // and a new formatter is made on each call.
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(rideDate.time)
        // Each click sends two events: first a category, action and label event whose label is the
        // lowercased vendor plus the access suffix, then a named event that carries the ride
        // parameters.
        analyticsManager.trackEvent(HISTORY_CATEGORY, CLICK_ACTION, "$vendor$DETAIL_ACCESS_SUFFIX")
        analyticsManager.trackEvent(DETAIL_EVENT_NAME, EventParameters { event ->
            fillRideParameters(dateString, vendor, rideAmount, event)
        })
    }

    /**
     * The screen name is the lowercased vendor joined to the details suffix, reported under the
     * history screen name.
     */
    fun trackHistoryDetailScreen(vendorName: String) {
        val lowerCaseName = vendorName.toLowerCaseLocalized()
        analyticsManager.trackScreenView("$lowerCaseName$DETAIL_SCREEN_SUFFIX", HISTORY_SCREEN_NAME)
    }

    /**
     * Reported under the same history screen name as the list, with its own name for the case of
     * no past rides.
     */
    fun trackHistoryEmptyScreen() {
        analyticsManager.trackScreenView(EMPTY_HISTORY_SCREEN_NAME, HISTORY_SCREEN_NAME)
    }

    fun trackHistoryScreen() {
        analyticsManager.trackScreenView(HISTORY_PAGE_NAME, HISTORY_SCREEN_NAME)
    }

    /**
     * Goes to Piano rather than AnalyticsManager, using a generated page tag.
     */
    fun trackTripHistoryScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAccountPageLoadCheckMyTripHistoryMyTripHistory)
    }
}
