/*
 * Fetches bike and kick-scooter points of interest inside the map bounds and turns them into map
 * items. addTaskJobs registers a single job. When that job runs, it builds a request from the
 * bounds, the zoom and the optional mode filter, blocks on the API call on the IO context, and
 * converts each vehicle using the providers parsed from the same response. Failed calls, and
 * vehicles whose provider or type cannot be resolved, produce no items rather than errors.
 */
package fr.galrotec.feature.aroundme.repository

import androidx.annotation.WorkerThread

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.model.MicromobilityPoiItem
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryMicromobilityPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteBicyclePoiV3
import fr.galrotec.library.api.bff.generated.models.RemoteKickscooterPoiV4
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisQueryModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisV4
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityPoisRequestV4
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import java.util.concurrent.Executor

import kotlinx.coroutines.runBlocking

import timber.log.Timber

class MicromobilityTask(
    executor: Executor,
    private val micromobilityPoisApi: PointsOfInterestQueryMicromobilityPoisApi,
    private val bounds: LatLngBounds,
    private val zoomLevel: ZoomLevel,
    private val transportModeFilter: TransportModeFilter?,
    private val micromobilityProvidersRepository: MicromobilityProvidersRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : PoiTask(executor) {
    /**
     * Maps the filter to the one API mode it selects. Any other filter gives null, so the request
     * carries no mode list.
     */
    private fun toRemoteModes(filter: TransportModeFilter): List<RemoteMicromobilityPoisQueryModeV1>? {
        return when (filter) {
            TransportModeFilter.BICYCLE -> listOf(RemoteMicromobilityPoisQueryModeV1.BICYCLE)
            TransportModeFilter.KICK_SCOOTER -> listOf(RemoteMicromobilityPoisQueryModeV1.KICKSCOOTER)
            else -> null
        }
    }

    @WorkerThread
    private fun queryPois(): Collection<MicromobilityPoiItem> {
        // The boolean argument is true whenever any filter is set, even when toRemoteModes returns
        // null for it. So the mode list can be null while the flag is true.
        val request = RemoteQueryMicromobilityPoisRequestV4(
            bounds.northWest.toRemoteGeographicCoordinates(),
            bounds.southEast.toRemoteGeographicCoordinates(),
            zoomLevel.inGoogleScale(),
            transportModeFilter != null,
            transportModeFilter?.let(::toRemoteModes)
        )
        // Blocks the calling thread until the suspend API call finishes on the IO context, because
        // task jobs are plain functions that return their collection directly.
        return runBlocking(coroutineContextProvider.io) {
            val apiResult = micromobilityPoisApi.queryMicromobilityPoisV4(request)
            val items = when {
                // Only a response with a success status yields items, and a null body there gives
                // an empty list. Error statuses and any other ApiResult are logged at debug level
                // and give an empty list.
                apiResult is ApiResult.Response && apiResult.response.isSuccessful ->
                    apiResult.response.body()?.toItems().orEmpty()
                else -> {
                    Timber.d("[AroundMe] Micromobility POIs query failed for request %s", request)
                    emptyList()
                }
            }
            items
        }
    }

    private fun toBicycleItem(vehicle: RemoteBicyclePoiV3, providers: Map<String, Provider>): MicromobilityPoiItem? {
        val provider = providers[vehicle.providerName]
        val vehicleType = VehicleType.fromLabel(vehicle.type.name)

        // The vehicle is dropped when its provider name is missing from the parsed providers or
        // its type label is unknown to VehicleType.
        return if (provider == null || vehicleType == null)
            null
        else MicromobilityPoiItem(
            id = vehicle.id,
            name = vehicle.displayName,
            latitude = vehicle.coordinates.latitude,
            longitude = vehicle.coordinates.longitude,
            providerName = vehicle.providerName,
            batteryLevel = vehicle.batteryPercentage,
            displayName = vehicle.displayName,
            vehicleType = vehicleType,
            provider = provider,
            offerReference = vehicle.offerReference
        )
    }

    private fun toKickscooterItem(vehicle: RemoteKickscooterPoiV4, providers: Map<String, Provider>): MicromobilityPoiItem? {
        val provider = providers[vehicle.providerName]
        val vehicleType = VehicleType.fromLabel(vehicle.type.name)

        // Follows the same rule as toBicycleItem: a missing provider or an unknown type label
        // drops the scooter.
        return if (provider == null || vehicleType == null)
            null
        else MicromobilityPoiItem(
            id = vehicle.id,
            name = vehicle.displayName,
            latitude = vehicle.coordinates.latitude,
            longitude = vehicle.coordinates.longitude,
            providerName = vehicle.providerName,
            batteryLevel = vehicle.batteryPercentage,
            displayName = vehicle.displayName,
            vehicleType = vehicleType,
            provider = provider,
            offerReference = vehicle.offerReference
        )
    }

    private fun RemoteMicromobilityPoisV4.toItems(): List<MicromobilityPoiItem> {
        // Providers are parsed once per response and then looked up by name for each vehicle.
        val providers = micromobilityProvidersRepository.parseProviders(this.providers)

        // mapNotNull removes vehicle kinds other than bicycle and kick scooter, as well as any
        // vehicle the converters reject.
        return vehicles.mapNotNull { vehicle ->
            when (vehicle) {
                is RemoteBicyclePoiV3 -> toBicycleItem(vehicle, providers)
                is RemoteKickscooterPoiV4 -> toKickscooterItem(vehicle, providers)
                else -> null
            }
        }
    }

    /**
     * Adds one job that runs the query when it is invoked, so constructing the task makes no
     * network call.
     */
    override fun addTaskJobs(taskJobs: MutableCollection<() -> Collection<IsPoiItem>>) {
        taskJobs += { queryPois() }
    }
}
