/*
 * Queries the micromobility zones API for a map bounding box and converts the answer into domain
 * map points of interest. The request carries the north-west and south-east corners, the zoom
 * level, a kick-scooter flag and the language. A successful response body goes through toZones. A
 * failure, a non-successful response or a missing body all give an empty list. Polygon zones
 * become typed zone objects whose outline and holes are turned into LatLng lists, and parking
 * comes only from the points list as centroids. The caller's source string becomes every result's
 * providerId.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoi.MicromobilityZone.NoBusiness
import fr.galrotec.domain.poi.models.MapPoi.MicromobilityZone.NoParking
import fr.galrotec.domain.poi.models.MapPoi.MicromobilityZone.NoParkingAndSpeedReduction
import fr.galrotec.domain.poi.models.MapPoi.MicromobilityZone.ParkingCentroid
import fr.galrotec.domain.poi.models.MapPoi.MicromobilityZone.SpeedReduction
import fr.galrotec.domain.poi.repositories.MicromobilityZonesRepository
import fr.galrotec.library.api.bff.generated.apis.MicromobilityZonesQueryMicromobilityZonesApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityZoneTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityZonesV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityZonesRequestV3
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject

class MicromobilityZonesRepositoryImpl
@Inject
constructor(
    private val zonesApi: MicromobilityZonesQueryMicromobilityZonesApi,
) : MicromobilityZonesRepository {

    override suspend fun getMicromobilityZones(
        northWestLatitude: Double,
        northWestLongitude: Double,
        southEastLatitude: Double,
        southEastLongitude: Double,
        zoomLevel: Double,
        source: String,
        domain: VehicleTypeDomain,
        language: String,
    ): List<MapPoi.MicromobilityZone<*>> {
        // The fourth request argument is true only when domain is KICKSCOOTER; every other domain
        // sends false.
        val apiResult =
            zonesApi.queryMicromobilityZonesV3(
                RemoteQueryMicromobilityZonesRequestV3(
                    RemoteGeographicCoordinatesV1(northWestLatitude, northWestLongitude),
                    RemoteGeographicCoordinatesV1(southEastLatitude, southEastLongitude),
                    zoomLevel,
                    domain == VehicleTypeDomain.KICKSCOOTER,
                    language,
                )
            )
        // Nothing is thrown or logged, so callers cannot tell a failed call apart from an area
        // that has no zones.
        return when (apiResult) {
            is ApiResult.Response -> {
                if (apiResult.response.isSuccessful) {
                    // A successful response whose body is null also falls through to an empty
                    // list.
                    apiResult.response.body()?.let {
                        it.toZones(source)
                    } ?: emptyList()
                } else {
                    emptyList()
                }
            }

            is ApiResult.Failure -> emptyList()
        }
    }

    // Maps coordinates one-to-one and keeps their order, so three remote points give three
    // LatLngs.
    private fun List<RemoteGeographicCoordinatesV1>.toLatLngs() = map { LatLng(it.latitude, it.longitude) }

    // Each hole keeps its own list, so separate rings are never merged into one.
    private fun List<List<RemoteGeographicCoordinatesV1>>.toLatLngLists() = map { it.toLatLngs() }

    private fun RemoteMicromobilityZonesV1.toZones(source: String): List<MapPoi.MicromobilityZone<*>> {
        // mapNotNull drops every entry whose branch returns null, so PARKING polygons from zones
        // never reach the result.
        return this.zones.mapNotNull {
            when (it.type) {
                RemoteMicromobilityZoneTypeV1.PARKING -> null // parking zones come as centroid points instead
                // The when has no else branch, so it must cover every type value, and a new type
                // needs a branch here.
                RemoteMicromobilityZoneTypeV1.SPEED_REDUCTION -> SpeedReduction(
                    id = it.id,
                    providerId = source,
                    polygonOutline = it.outline.toLatLngs(),
                    polygonHoles = it.holes.toLatLngLists(),
                )

                RemoteMicromobilityZoneTypeV1.NO_PARKING -> NoParking(
                    id = it.id,
                    providerId = source,
                    polygonOutline = it.outline.toLatLngs(),
                    polygonHoles = it.holes.toLatLngLists(),
                )

                RemoteMicromobilityZoneTypeV1.NO_BUSINESS -> NoBusiness(
                    id = it.id,
                    providerId = source,
                    polygonOutline = it.outline.toLatLngs(),
                    polygonHoles = it.holes.toLatLngLists(),
                )

                RemoteMicromobilityZoneTypeV1.SPEED_REDUCTION_NO_PARKING -> NoParkingAndSpeedReduction(
                    id = it.id,
                    providerId = source,
                    polygonOutline = it.outline.toLatLngs(),
                    polygonHoles = it.holes.toLatLngLists(),
                )
            }
        } + this.points.filter { it.type == RemoteMicromobilityZoneTypeV1.PARKING }.map {
            // Only PARKING points become centroids and other point types are dropped; the
            // centroids are appended after all polygon zones.
            ParkingCentroid(
                id = it.id,
                providerId = source,
                latitude = it.centroid.latitude,
                longitude = it.centroid.longitude,
            )
        }
    }
}
