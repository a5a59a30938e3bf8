/*
 * Queries docking station points of interest inside a map bounding box and turns them into domain
 * DockingStation models. getDockingStationPois sends the two corners, the zoom level and the
 * filter flag to the API and converts the reply to a Result. It then indexes the returned
 * providers by id, so each POI can look up its provider's icon and colour. Failures are not
 * swallowed here; they reach the caller inside the Result.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.DockingStationPoisRepository
import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV3
import fr.galrotec.library.api.bff.generated.models.RemoteQueryDockingStationPoisRequestV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

@Suppress("FoldInitializerAndIfToElvis")
class DockingStationPoisRepositoryImpl
    @Inject
    constructor(
        private val dockingStationsQueryDockingStationsPoisApi: DockingStationsQueryDockingStationsPoisApi,
        private val colorProvider: ColorProvider,
    ) : DockingStationPoisRepository {
        // Returns null when the POI's providerId has no entry in the providers map, and mapNotNull
        // then drops that POI from the output. providerColor is whatever
        // colorProvider.parseColorOrNull returns for the provider's raw colour string, and the
        // icon URL is the provider's SVG asset.
        private fun RemoteDockingStationPoiV1.toDockingStation(
            providersMap: Map<String, RemoteProviderV3>,
        ): MapPoi.DockingStation? {
            val remoteProvider =
                providersMap[providerId]
                    ?: return null

            return MapPoi.DockingStation(
                id = id,
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                name = displayName,
                providerId = providerId,
                providerIconUrl = remoteProvider.assets.icon.svg,
                providerColor = colorProvider.parseColorOrNull(remoteProvider.color),
            )
        }

        // The four coordinates are the south-west and north-east corners of the visible box. The
        // request object takes the north-east corner first, so keep the latitude and longitude
        // pairs matched when editing. filterItems is passed through unchanged as the request's
        // filter flag.
        override suspend fun getDockingStationPois(
            swLatitude: Double,
            swLongitude: Double,
            neLatitude: Double,
            neLongitude: Double,
            zoomLevel: Double,
            filterItems: Boolean,
        ): Result<List<MapPoi.DockingStation>> =
            dockingStationsQueryDockingStationsPoisApi
                .queryDockingStationsPoisV1(
                        RemoteQueryDockingStationPoisRequestV1(
                            northEastCoordinates =
                                RemoteGeographicCoordinatesV1(
                                    latitude = neLatitude,
                                    longitude = neLongitude,
                                ),
                            southWestCoordinates =
                                RemoteGeographicCoordinatesV1(
                                    latitude = swLatitude,
                                    longitude = swLongitude,
                                ),
                            zoomLevel = zoomLevel,
                            filter = filterItems,
                        ),
                ).toResult()
                .mapCatching { queryOut ->
                    val providersMap = queryOut.providers.associateBy { it.id }
                    // associateBy keeps the last provider when two share an id. mapCatching turns
                    // any exception thrown while mapping into a failed Result. For example, three
                    // POIs where one has an unknown providerId give a list of two.
                    queryOut.pois.mapNotNull { it.toDockingStation(providersMap) }
                }
    }
