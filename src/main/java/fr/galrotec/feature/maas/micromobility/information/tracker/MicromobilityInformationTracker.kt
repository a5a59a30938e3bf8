/*
 * Sends analytics for a selected micromobility pin through the injected `AnalyticsManager`, as a
 * click event and as a screen view. Both methods lowercase the vendor name and vehicle type with
 * `toLowerCaseLocalized` before building their labels.
 */
package fr.galrotec.feature.maas.micromobility.information.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject

class MicromobilityInformationTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    fun trackPoiSelectionClickEvent(
        vendorName: String,
        vehicleType: String
    ) {
        // The first label puts the vehicle type first: "Scooter" and "Fleet" give "scooter_fleet",
        // sent with the shared "clic" action and "pin_select".
        analyticsManager.trackEvent(
            "${vehicleType.toLowerCaseLocalized()}_${vendorName.toLowerCaseLocalized()}",
            clickAction,
            "pin_select"
        )
    }

    fun trackSelectedPoiScreenView(
        vendorName: String,
        vehicleType: String
    ) {
        // Here the vendor comes first: "Fleet" gives "fleet_pin_select", with the lowercased
        // vehicle type as the second argument.
        analyticsManager.trackScreenView(
            "${vendorName.toLowerCaseLocalized()}_pin_select",
            vehicleType.toLowerCaseLocalized()
        )
    }

    companion object {
        private const val clickAction = "clic"
    }
}
