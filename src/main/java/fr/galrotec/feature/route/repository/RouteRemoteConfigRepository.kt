package fr.galrotec.feature.route.repository

import fr.galrotec.feature.route.HikingIconsConfig
import fr.galrotec.feature.route.model.HikingIconsDisplayConfig
import fr.galrotec.feature.route.model.RouteFeedbackConfig
import fr.galrotec.library.remote.config.models.RouteVelibButtonConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject
import kotlinx.serialization.KSerializer
import timber.log.Timber

/**
 * Every getter falls back to the model's default constructor, so callers always get a config even
 * when the key is blank or its JSON fails to decode.
 */
class RouteRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader
) {
    /**
     * @return La configuration Remote Config pour les pictos marche (itinéraire)
     */
    fun getHikingIconsConfig(): HikingIconsConfig =
        getParam("hiking_icons_config", HikingIconsConfig.serializer())
            ?: HikingIconsConfig()

    /**
     * @return La configuration Remote Config pour l'affichage des pictos marche
     */
    fun getHikingIconsDisplayConfig(): HikingIconsDisplayConfig =
        getParam(
            "itinerary_summary_walk_icons_config",
            HikingIconsDisplayConfig.serializer()
        ) ?: HikingIconsDisplayConfig()

    /**
     * Récupère la configuration du feedback affichable dans la liste des résultats
     * @return [RouteFeedbackConfig]
     */
    fun getRouteResultFeedbackConfig(): RouteFeedbackConfig =
        getParam(
            "route_feedback_results_list",
            RouteFeedbackConfig.serializer()
        ) ?: RouteFeedbackConfig()

    /**
     * Récupère la configuration du feedback affichable sur la feuille récapitulative d'un itinéraire.
     * @return [RouteFeedbackConfig]
     */
    fun getRouteRoadmapFeedbackConfig(): RouteFeedbackConfig =
        getParam("route_feedback_roadmap", RouteFeedbackConfig.serializer())
            ?: RouteFeedbackConfig()

    /**
     * Récupère la configuration du bouton vers Velib's du récapitulatif d'un itinéraire.
     * @return [RouteVelibButtonConfig]
     */
    fun getRouteRoadmapVelibButtonConfig(): RouteVelibButtonConfig =
        getParam("route_velib_button", RouteVelibButtonConfig.serializer())
            ?: RouteVelibButtonConfig()

    /**
     * Décode le paramètre JSON [key], ou null s'il est vide ou invalide.
     */
    private fun <T> getParam(key: String, serializer: KSerializer<T>): T? {
        val string = remoteConfigReader.getString(key)
        // A blank value, empty or whitespace only, counts as an unset key and returns null without
        // logging, since decoding it could only fail.
        if (string.isBlank()) {
            return null
        }
        // kotlinx.serialization's SerializationException extends IllegalArgumentException, so
        // malformed or mismatched JSON logs a warning and yields null instead of throwing.
        return try {
            remoteConfigReader.json.decodeFromString(serializer, string)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Format JSON invalide pour le paramètre Firebase `$key`")
            null
        }
    }
}
