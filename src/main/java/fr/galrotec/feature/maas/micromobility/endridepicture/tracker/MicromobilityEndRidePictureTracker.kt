/*
 * Sends analytics for the end-ride photo flow through the injected AnalyticsManager, either as
 * click events or as screen views, and keeps no state of its own, so calls are independent and can
 * come in any order. Click events share the action "clic" and a category made of vehicle type and
 * provider, each passed through toLowerCaseLocalized and joined by an underscore. Screen views
 * prefix a fixed screen name with the provider and use the vehicle type as content group.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import javax.inject.Inject

class MicromobilityEndRidePictureTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    /**
     * With vehicleType "Scooter" and provider "Dott", the category is
     * toLowerCaseLocalized("Scooter") + "_" + toLowerCaseLocalized("Dott"); only the label differs
     * between this and the other click methods.
     */
    fun trackAllowCustomCameraPermissionClickEvent(vehicleType: String, provider: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${provider.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "Popin_app_acceptation_appareil_photo"
        )
    }

    fun trackAllowSystemCameraPermissionClickEvent(vehicleType: String, provider: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${provider.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "Popin_systeme_acceptation_appareil_photo"
        )
    }

    /**
     * Screen-view methods take provider first, while click methods take vehicleType first; both
     * are plain Strings, so swapped arguments still compile.
     */
    fun trackDisplayingSendPhotoLoaderScreen(provider: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            screenName = "${provider.toLowerCaseLocalized()}_validation_photo_envoi_photo",
            contentGroup = vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackHavingAnyProblemClickEvent(vehicleType: String, provider: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${provider.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "vous_rencontrez_un_probleme"
        )
    }

    /**
     * Same screen-name pattern as the other views, ending in the fixed suffix that names this
     * screen.
     */
    fun trackOpeningEndRidePictureReasonsScreen(provider: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            screenName = "${provider.toLowerCaseLocalized()}_validation_photo_probleme_rencontre",
            contentGroup = vehicleType.toLowerCaseLocalized()
        )
    }

    fun trackOpeningEndRidePictureScreen(provider: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            screenName = "${provider.toLowerCaseLocalized()}_validation_photo_prendre_photo",
            contentGroup = vehicleType.toLowerCaseLocalized()
        )
    }


    fun trackOpeningSystemCameraPermissionScreen(provider: String, vehicleType: String) {
        analyticsManager.trackScreenView(
            screenName = "${provider.toLowerCaseLocalized()}_validation_photo_autorisation_appareil_photo",
            contentGroup = vehicleType.toLowerCaseLocalized()
        )
    }

    /**
     * Category is built the same way as in the other click methods, so only the label tells these
     * events apart.
     */
    fun trackTakeAPhotoClickEvent(vehicleType: String, provider: String) {
        analyticsManager.trackEvent(
            eventCategory = "${vehicleType.toLowerCaseLocalized()}_${provider.toLowerCaseLocalized()}",
            eventAction = "clic",
            eventLabel = "prendre_la_photo"
        )
    }

}
