/*
 * Sends micromobility instruction analytics through the AnalyticsManager, lower-casing vendor and
 * vehicle type before building screen names and event categories.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class MicromobilityInstructionsTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {
    fun trackScreen(vendor: String, screenName: String, vehicleType: String) {
        // The two parts are joined with no separator, so vendor "Xy" and screenName "_intro" give
        // "xy_intro".
        val screenAnalyticsName = vendor.toLowerCaseLocalized() + screenName
        analyticsManager.trackScreenView(
            screenName = screenAnalyticsName,
            contentGroup = vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackClose(vehicleType: String, vendor: String, eventLabel: String) {
        // Vehicle type and vendor are joined by an underscore, so "Scooter" and "Xy" give
        // "scooter_xy". trackCompleteClicked builds the same string.
        val eventCategory = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}"
        analyticsManager.trackEvent(
            eventCategory = eventCategory,
            eventAction = "fermeture",
            eventLabel = eventLabel
        )
    }

    fun trackCompleteClicked(vehicleType: String, vendor: String) {
        val screenAnalyticsName = "${vehicleType.toLowerCaseLocalized()}_${vendor.toLowerCaseLocalized()}"
        analyticsManager.trackEvent(
            eventCategory = screenAnalyticsName,
            eventAction = "clic",
            eventLabel = "fin_tunnel_securite"
        )
    }
}
