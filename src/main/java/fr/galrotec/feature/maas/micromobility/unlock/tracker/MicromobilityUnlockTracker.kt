/*
 * Sends screen views and events for the micromobility unlock flow to the injected
 * AnalyticsManager. Each screen method reports a fixed screen name under the all_micromobility
 * content group. trackUnlock routes to a QR or manual-entry helper. That helper builds the event
 * category from operator and vehicle type code only when the format is valid and both are
 * non-empty, and otherwise falls back to all_micromobility. No state is kept between calls, so the
 * methods can be called in any order.
 */
package fr.galrotec.feature.maas.micromobility.unlock.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

/**
 * Analytics tracker for micromobility unlock functionality.
 */
class MicromobilityUnlockTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackScanUnlockScreen() {
        analyticsManager.trackScreenView(
            screenName = SCREEN_SCAN,
            contentGroup = EVENT_ALL,
        )
    }

    fun trackManualUnlockScreen() {
        analyticsManager.trackScreenView(
            screenName = SCREEN_MANUAL,
            contentGroup = EVENT_ALL,
        )
    }

    fun trackRequestPermissionScreen() {
        analyticsManager.trackScreenView(
            screenName = SCREEN_PERMISSION,
            contentGroup = EVENT_ALL,
        )
    }

    /**
     * Tracks unlock attempt (QR scan or manual entry).
     * For specific operator: [operator]_[vehicleTypeCode]
     * Otherwise: all_micromobility
     */
    fun trackUnlock(vehicleTypeCode: String?, operator: String?, isQrCodeScan: Boolean, isFormatOk: Boolean) {
        // The flag only picks action and label: a QR scan sends action "scan" with label
        // "qr_code_<isFormatOk>", and manual entry sends "saisie" with
        // "saisie_manuelle_<isFormatOk>". The category rule is identical for both.
        if (isQrCodeScan) {
            trackQrCodeScan(vehicleTypeCode, operator, isFormatOk)
        } else {
            trackManualEntry(vehicleTypeCode, operator, isFormatOk)
        }
    }

    fun trackPermissionResult(isGranted: Boolean) {
        // The Boolean is interpolated as text, so a grant gives label "autorisation_camera_true"
        // and a refusal gives "autorisation_camera_false".
        analyticsManager.trackEvent(
            eventCategory = EVENT_ALL,
            eventAction = ACTION_CLIC,
            eventLabel = "autorisation_camera_$isGranted",
        )
    }

    private fun trackQrCodeScan(vehicleTypeCode: String?, operator: String?, isFormatOk: Boolean) {
        // The category is the operator, then "_", then the vehicle type code, each passed through
        // toLowerCaseLocalized. Any null or empty input, or isFormatOk false, yields
        // "all_micromobility"; for example, a null operator with isFormatOk true still gets the
        // fallback.
        val eventName = if (isFormatOk && vehicleTypeCode != null && vehicleTypeCode.isNotEmpty() && operator != null && operator.isNotEmpty()) {
            "${operator.toLowerCaseLocalized()}${vehicleTypeCode.displayLocalizedName()}"
        } else {
            EVENT_ALL
        }

        analyticsManager.trackEvent(
            eventCategory = eventName,
            eventAction = ACTION_SCAN,
            eventLabel = "qr_code_$isFormatOk",
        )
    }

    private fun trackManualEntry(vehicleTypeCode: String?, operator: String?, isFormatOk: Boolean) {
        val eventName = if (isFormatOk && vehicleTypeCode != null && vehicleTypeCode.isNotEmpty() && operator != null && operator.isNotEmpty()) {
            "${operator.toLowerCaseLocalized()}${vehicleTypeCode.displayLocalizedName()}"
        } else {
            EVENT_ALL
        }

        analyticsManager.trackEvent(
            eventCategory = eventName,
            eventAction = ACTION_SAISIE,
            eventLabel = "saisie_manuelle_$isFormatOk",
        )
    }

    /**
     * Prepends the separator so the result can follow the operator directly; null yields an empty
     * string, so no dangling underscore is added.
     */
    private fun String?.displayLocalizedName(): String = if (this != null) {
        "_" + toLowerCaseLocalized()
    } else {
        EMPTY_STRING
    }

    private fun String?.prefixLocalizedName(): String = if (this != null) {
        "${toLowerCaseLocalized()}_"
    } else {
        EMPTY_STRING
    }

    companion object {
        // Event prefixes
        private const val EVENT_ALL = "all_micromobility"

        // Screen names
        private const val SCREEN_SCAN = "scan"
        private const val SCREEN_MANUAL = "saisie_identifiant"
        private const val SCREEN_PERMISSION = "autorisation_camera"

        // Components
        private const val ACTION_SCAN = "scan"
        private const val ACTION_SAISIE = "saisie"
        private const val ACTION_CLIC = "clic"

        private const val EMPTY_STRING = ""
    }
}
