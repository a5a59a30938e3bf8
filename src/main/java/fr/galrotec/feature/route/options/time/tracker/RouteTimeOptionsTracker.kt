/*
 * Sends analytics for the route time picker. Showing the picker sends a screen view. Confirming a
 * date and time sends an event labelled with that timestamp. Confirming the picker sends an event
 * labelled with the kind of time option chosen. Both events use the same picker category.
 */
package fr.galrotec.feature.route.options.time.tracker

import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.format
import java.util.Calendar
import javax.inject.Inject

class RouteTimeOptionsTracker @Inject constructor(private val analytics: AnalyticsManager) {

  fun onDisplay() {
    analytics.trackScreenView(PICKER_SCREEN, "recherche_itineraires")
  }

  /**
   * The label follows the pattern yyyy-MM-dd_HH:mm, so a calendar set to 09:05 gives a label
   * ending in _09:05.
   */
  fun trackSelectedDateTimeValidationEvent(timeOptionsCalendar: Calendar) {
    analytics.trackEvent(
        eventCategory = PICKER_CATEGORY,
        eventAction = "horaire",
        eventLabel = timeOptionsCalendar.time.format("yyyy-MM-dd_HH:mm"))
  }

  fun trackValidateTimePickerClick(timeOptions: RouteTimeOptions) {
    // This when is used as a value, so it must cover every RouteTimeOptions case. A new option
    // kind needs its own label here before the code compiles.
    analytics.trackEvent(
        eventCategory = PICKER_CATEGORY,
        eventAction = VALIDATE_ACTION,
        eventLabel =
            when (timeOptions) {
              is RouteTimeOptions.ImmediateDeparture -> NOW_VALUE
              is RouteTimeOptions.DeferredDeparture -> DEPARTURE_VALUE
              is RouteTimeOptions.DeferredArrival -> ARRIVAL_VALUE
            })
  }

  companion object {
    private const val PICKER_SCREEN = "time_picker"
    private const val PICKER_CATEGORY = "time_picker"

    private const val VALIDATE_ACTION = "valider"

    private const val NOW_VALUE = "maintenant"
    private const val DEPARTURE_VALUE = "depart"
    private const val ARRIVAL_VALUE = "arrivee"
  }
}
