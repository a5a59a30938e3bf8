/*
 * Decides whether the result-list and roadmap feedback surveys are offered, and builds their
 * survey URLs from two separately fetched remote survey configs. Both URL builders share
 * appendSearchParameters: platform, app version, coordinates, accessibility, one flag per filtered
 * transport mode, and the time option with its ISO 8601 time resolved against the current time.
 * The roadmap URL then adds the itinerary's signature, start and end times and a disruption label.
 * Roadmap feedback is offered only for an itinerary found in the public-transport group of the
 * search result.
 */
package fr.galrotec.feature.route.repository

import android.net.Uri

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.extension.formatToIso8601
import fr.galrotec.library.core.repository.TimeRepository

import java.util.Calendar

import javax.inject.Inject

internal class RouteFeedbackRepository @Inject constructor(
    private val appConfig: AppConfig,
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
    private val routeFiltersRepository: RouteFiltersRepository,
    private val timeRepository: TimeRepository,
) {

    /**
     * Both conditions must hold, so a flag that is on with an empty URL still disables the
     * feature.
     */
    fun isRouteFeedbackEnabled(): Boolean {
        val routeFeedbackConfig = routeRemoteConfigRepository.getRouteResultFeedbackConfig()
        return routeFeedbackConfig.featureEnabled && routeFeedbackConfig.typeformUrl.isNotEmpty()
    }

    /**
     * The flag and URL are checked first, so the grouped itineraries are searched only when the
     * roadmap survey is configured.
     */
    fun isRoadmapFeedbackEnabled(itinerary: Itinerary, routeSearchResult: RouteSearchResult.Success): Boolean {
        val routeFeedbackConfig = routeRemoteConfigRepository.getRouteRoadmapFeedbackConfig()
        return if (routeFeedbackConfig.featureEnabled && routeFeedbackConfig.typeformUrl.isNotEmpty()) {
            isInPublicTransport(routeSearchResult, itinerary)
        } else {
            false
        }
    }

    /**
     * The config is read again here rather than taken from the enabled check. buildUpon keeps any
     * query already in the configured URL, and each parameter is appended after it.
     */
    fun getRouteFeedbackUrl(routeSearchData: RouteSearchData): String = Uri.parse(routeRemoteConfigRepository.getRouteResultFeedbackConfig().typeformUrl)
        .buildUpon()
        .appendSearchParameters(routeSearchData)
        .toString()

    /**
     * Search parameters come before the itinerary parameters, so the roadmap URL repeats every key
     * of the result URL and then adds its own.
     */
    fun getRoadmapFeedbackUrl(routeSearchData: RouteSearchData, itinerary: Itinerary): String =
        Uri.parse(routeRemoteConfigRepository.getRouteRoadmapFeedbackConfig().typeformUrl)
            .buildUpon()
            .appendSearchParameters(routeSearchData)
            .appendFeedbackParameters(itinerary)
            .toString()

    /**
     * appendQueryParameter encodes each value. For example, a start at 48.85, 2.35 adds
     * originLatitude=48.85&originLongitude=2.35, and the Boolean accessibility flag is sent as
     * "true" or "false".
     */
    private fun Uri.Builder.appendSearchParameters(routeSearchData: RouteSearchData) = appendQueryParameter(osParam, androidValue)
        .appendQueryParameter(appVersionParam, appConfig.versionName)
        .appendQueryParameter(originLatitudeParam, routeSearchData.start.latitude.toString())
        .appendQueryParameter(originLongitudeParam, routeSearchData.start.longitude.toString())
        .appendQueryParameter(destinationLatitudeParam, routeSearchData.end.latitude.toString())
        .appendQueryParameter(destinationLongitudeParam, routeSearchData.end.longitude.toString())
        .appendQueryParameter(accessibilityParam, routeSearchData.hasAccessibleFilter.toString())
        .also { builder ->
            routeFiltersRepository.getRouteFilterStates().forEach { (filterState: RouteFilter, isEnabled: Boolean) ->
                val routeSharedMobilityParameter = when (filterState.transportMode) {
                    TransportMode.RAIL -> trainValue
                    TransportMode.METRO -> metroValue
                    TransportMode.BUS -> busValue
                    TransportMode.TRAM -> tramValue
                    else -> null
                }
                // Only RAIL, METRO, BUS and TRAM produce a parameter, and other modes are skipped.
                // Keys follow the iteration order of getRouteFilterStates, so a disabled bus
                // filter adds bus=false.
                routeSharedMobilityParameter?.let { builder.appendQueryParameter(it, isEnabled.toString()) }
            }
        }
        .appendQueryParameter(timeConfigurationParam, routeSearchData.timeConfigurationLabel)
        .appendQueryParameter(timeConfigurationValueParam, routeSearchData.formatTimeConfigurationValue(timeRepository.now()))

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * RouteTimeOptions.
     */
    private val RouteSearchData.timeConfigurationLabel: String
        get() = when (timeOptions) {
            is RouteTimeOptions.ImmediateDeparture -> nowValue
            is RouteTimeOptions.DeferredDeparture -> leaveLaterValue
            is RouteTimeOptions.DeferredArrival -> arriveLaterValue
        }

    /**
     * The reference time is timeRepository.now() at URL-building time, and toCalendar decides how
     * each option uses it before ISO 8601 formatting.
     */
    private fun RouteSearchData.formatTimeConfigurationValue(referenceTime: Calendar): String =
        timeOptions.toCalendar(referenceTime).formatToIso8601()

    private fun Uri.Builder.appendFeedbackParameters(itinerary: Itinerary) = apply {
        // A null signature omits the parameter entirely instead of sending an empty value.
        itinerary.signature?.let { signature -> appendQueryParameter(signatureParam, signature) }
    }
        .appendQueryParameter(startTimeParam, itinerary.startTime.formatToIso8601())
        .appendQueryParameter(endTimeParam, itinerary.endTime.formatToIso8601())
        .appendQueryParameter(impactPerturbationParam, getFeedbackLabel(itinerary.impactPerturbation))

    @VisibleForTesting
    fun getFeedbackLabel(impactPerturbation: ImpactPerturbation) = when (impactPerturbation) {
        ImpactPerturbation.UNKNOWN -> ""
        ImpactPerturbation.NORMAL -> normalLabel
        ImpactPerturbation.INFORMATION -> infoLabel
        ImpactPerturbation.ALERT -> alertLabel
        ImpactPerturbation.CRITICAL -> criticalLabel
    }

    /**
     * Takes the first group whose id is PUBLIC_TRANSPORT and checks each of its itinerary
     * collections with contains, which relies on equality. A missing group, null values or an
     * empty map all give false. For example, if the group holds two collections and the itinerary
     * is in the second, the result is true.
     */
    private fun isInPublicTransport(routeSearchResult: RouteSearchResult.Success, itinerary: Itinerary): Boolean {
        val groupedItineraries = routeSearchResult.itinerariesDomain.groupedItineraries
        return groupedItineraries.entries
            .firstOrNull { (group, _) ->
                group.id == Itineraries.Group.Id.PUBLIC_TRANSPORT
            }?.value?.values?.let { itineraries ->
                if (itineraries.isNotEmpty()) itineraries.any { it.contains(itinerary) } else null
            } ?: false
    }

    /**
     * These strings are the exact query keys and values the survey receives, so renaming one
     * changes the URL contract.
     */
    companion object {
        // Params
        private const val osParam = "os"
        private const val androidValue = "android"
        private const val appVersionParam = "appVersion"
        private const val originLatitudeParam = "originLatitude"
        private const val originLongitudeParam = "originLongitude"
        private const val destinationLatitudeParam = "destinationLatitude"
        private const val destinationLongitudeParam = "destinationLongitude"
        private const val accessibilityParam = "accessibility"
        private const val timeConfigurationParam = "timeConfiguration"
        private const val timeConfigurationValueParam = "timeConfigurationValue"

        private const val signatureParam = "signature"
        private const val startTimeParam = "startTime"
        private const val endTimeParam = "endTime"
        private const val impactPerturbationParam = "impactPerturbation"

        // Shared mobilities filter
        private const val trainValue = "train"
        private const val metroValue = "metro"
        private const val busValue = "bus"
        private const val tramValue = "tram"

        // Search criteria time options
        private const val nowValue = "NOW"
        private const val arriveLaterValue = "ARRIVE_LATER"
        private const val leaveLaterValue = "LEAVE_LATER"

        // Impact Perturbation
        private const val normalLabel = "NORMAL"
        private const val infoLabel = "INFO"
        private const val alertLabel = "ALERT"
        private const val criticalLabel = "CRITICAL"
    }
}
