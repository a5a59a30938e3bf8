/*
 * Sends map and GPS-navigation analytics events through AnalyticsManager. Navigation events share
 * the "gps" first argument and build the third from the travel mode's tracking code plus an action
 * suffix, so starting a bike route sends "velo_y_aller". Setting toggles instead pass the
 * setting's code second and the boolean as text third. Map layer clicks take their first argument
 * from the page name of the MapActionSource. The when mappings have no else branch, so each new
 * enum constant needs a code before this compiles.
 */
package fr.galrotec.library.map.tracker

import androidx.annotation.VisibleForTesting
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.map.model.NavigationModel
import javax.inject.Inject

class MapTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackNavigationSettingsClick(mode: NavigationModel.Mode) {
        analyticsManager.trackEvent("gps", "clic", "${mode.toTracking()}_parametres", "SI_EVENT_GPS_PARAMETERS")
    }

    fun trackStartNavigationClick(mode: NavigationModel.Mode) {
        analyticsManager.trackEvent("gps", "clic", "${mode.toTracking()}_y_aller", "SI_EVENT_GPS_CTA_GO")
    }

    fun trackNavigationSettingToggle(setting: GpsSetting, enabled: Boolean) {
        // Example: turning night mode off sends "gps", "nightMode", "false" with the toggle
        // identifier.
        analyticsManager.trackEvent("gps", setting.toTracking(), enabled.toString(), "SI_EVENT_GPS_PARAMETERS_TOGGLE")
    }

    fun trackStopNavigationClick(mode: NavigationModel.Mode) {
        analyticsManager.trackEvent("gps", "clic", "${mode.toTracking()}_fermeture", "SI_EVENT_GPS_EXIT_NAVIGATION")
    }

    /**
     * @param source [MapActionSource] the source of the action, the [MapActionSource] will determine the `categorie 1` of the tracking
     */
    fun trackMapEventClicked(source : MapActionSource) {
        // Uses the three-argument trackEvent form, with no fourth identifier, unlike the
        // navigation events.
        analyticsManager.trackEvent(source.pageName, "clic", "layer_zone_restriction")
    }

    /**
     * @param source [MapActionSource] the source of the action, the [MapActionSource] will determine the `categorie 1` of the tracking
     */
    fun trackIntegratedPolygonClicked(source : MapActionSource) {
        analyticsManager.trackEvent(source.pageName, "clic", "layer_site_jo")
    }

    enum class MapActionSource(val pageName : String){
        ROADMAP("feuille_de_route"), AROUNDME("autourdemoi"), SCHEDULES("horaires")
    }

    @VisibleForTesting
    internal fun NavigationModel.Mode.toTracking() = when (this) {
        NavigationModel.Mode.WALK  -> "pieton"
        NavigationModel.Mode.BIKE  -> "velo"
        NavigationModel.Mode.VELIB -> "velib"
    }

    @VisibleForTesting
    internal fun GpsSetting.toTracking() = when (this) {
        GpsSetting.VOICE       -> "vocalInstruction"
        GpsSetting.SPEED       -> "speedCheck"
        GpsSetting.TRAFFIC     -> "trafficCheck"
        GpsSetting.NIGHT_MODE  -> "nightMode"
    }

    enum class GpsSetting {
        VOICE,
        SPEED,
        TRAFFIC,
        NIGHT_MODE,
    }
}
