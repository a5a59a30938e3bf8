package fr.galrotec.library.poi.data.repository

import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.BUS
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.CABLE
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.METRO
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.NOCTILIEN
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.RER
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.TER
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.TRAM
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2.TRANSILIEN
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.api.bff.generated.models.RemotePoiV6
import fr.galrotec.library.api.bff.generated.models.RemotePoisV12
import fr.galrotec.library.api.bff.generated.models.RemoteQueryPoisRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteStopAreaPoiV1
import fr.galrotec.library.api.bff.generated.models.RemoteStopPointPoiV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import javax.inject.Inject
import timber.log.Timber

class PublicTransportPoisRepositoryImpl @Inject constructor(
    private val colorProvider: ColorProvider,
    private val poisQueryApi: PointsOfInterestQueryPoisApi,
) : PublicTransportPoisRepository {

    /**
     * Looks up each line id in the lines index, converts the line and buckets it by business mode,
     * keeping the lineIds order inside each bucket. Example: ids [a, b, c], where a is METRO, b is
     * BUS and c is absent from the index, gives {METRO=[a], BUS=[b]}.
     */
    private fun groupLinesByBusinessMode(
        lineIds: List<String>,
        lines: Map<String, RemoteLineV14>,
    ): Map<BusinessMode, List<Line>> =
        lineIds.mapNotNull { lineId ->
            val line = lines[lineId]
            // An id missing from the index yields a null line and so a null mode, which falls into
            // the else branch. A matched constant means the line was found.
            when (val businessMode = line?.businessMode) {
                RER -> BusinessMode.RER to line.toDomainLine(colorProvider)
                TER -> BusinessMode.TER to line.toDomainLine(colorProvider)
                TRANSILIEN -> BusinessMode.TRANSILIEN to line.toDomainLine(colorProvider)
                METRO -> BusinessMode.METRO to line.toDomainLine(colorProvider)
                BUS -> BusinessMode.BUS to line.toDomainLine(colorProvider)
                NOCTILIEN -> BusinessMode.NOCTILIEN to line.toDomainLine(colorProvider)
                TRAM -> BusinessMode.TRAM to line.toDomainLine(colorProvider)
                CABLE -> BusinessMode.CABLE to line.toDomainLine(colorProvider)
                else -> {
                    // Returning null makes mapNotNull skip the line, so unknown modes and unknown
                    // ids simply don't appear in the resulting map.
                    Timber.i("[POI-DATA] Unsupported line business mode `%s` for line id `%s`", businessMode, lineId)
                    null
                }
            }
        }.groupBy({ (mode, _) -> mode }, { (_, line) -> line }).toMap()

    private fun RemotePoisV12.toDomainPois(): List<MapPoi.PublicTransport> {
        // Built once per response, so each POI does map lookups rather than scanning the list. If
        // two lines share an id, associateBy keeps the last one.
        val linesById: Map<String, RemoteLineV14> = lines.associateBy { it.id }

        // Keeps the response's POI order. Unsupported types map to null and are removed.
        return pois.mapNotNull { poi: RemotePoiV6 ->
            when (poi) {
                is RemoteStopPointPoiV1 -> {
                    val linesByBusinessMode: Map<BusinessMode, List<Line>> = groupLinesByBusinessMode(
                        lineIds = poi.lineIds,
                        lines = linesById,
                    )
                    // The City is always built; when address is null, both its name and postalCode
                    // are null. userFavoritePlace is left null here.
                    MapPoi.PublicTransport.StopPoint(
                        id = poi.id,
                        latitude = poi.coordinates.latitude,
                        longitude = poi.coordinates.longitude,
                        city = MapPoi.PublicTransport.City(
                            name = poi.address?.city,
                            postalCode = poi.address?.postalCode,
                        ),
                        name = poi.displayName,
                        lines = linesByBusinessMode,
                        userFavoritePlace = null,
                    )
                }

                is RemoteStopAreaPoiV1 -> {
                    val linesByBusinessMode: Map<BusinessMode, List<Line>> = groupLinesByBusinessMode(
                        lineIds = poi.lineIds,
                        lines = linesById,
                    )
                    MapPoi.PublicTransport.StopArea(
                        id = poi.id,
                        city = MapPoi.PublicTransport.City(
                            name = poi.address?.city,
                            postalCode = poi.address?.postalCode,
                        ),
                        latitude = poi.coordinates.latitude,
                        longitude = poi.coordinates.longitude,
                        name = poi.displayName,
                        lines = linesByBusinessMode,
                        userFavoritePlace = null,
                    )
                }

                else -> {
                    // Logs the full POI at warning level and skips it, so the remaining POIs are
                    // still returned.
                    Timber.w("[POI-DATA] Unsupported POI type `%s`; ignoring POI %s", poi::class.java.simpleName, poi)
                    null
                }
            }
        }
    }

    /**
     * Some options cover two remote modes. For example, HasBusinessModeTransilien sends both
     * TRANSILIEN and TER, and HasBusinessModeTramOrCable sends TRAM and CABLE.
     */
    private fun MapPoisFilter.PublicTransports.Option.toRemoteBusinessModes(): List<RemoteBusinessModeV2> =
        when (this) {
            is MapPoisFilter.PublicTransports.Option.HasBusinessModeRer ->
                listOf(RER)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien ->
                listOf(TRANSILIEN, TER)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro ->
                listOf(METRO)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeTramOrCable ->
                listOf(TRAM, CABLE)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeBus ->
                listOf(BUS)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien ->
                listOf(NOCTILIEN)
        }

    override suspend fun getTransportPois(
        bounds: LatLngBounds,
        zoomLevel: Float,
        transports: MapPoisFilter.PublicTransports?,
    ): List<MapPoi.PublicTransport> {
        // If transports or its options are null, businessModesFilter is null. Options [Rer,
        // TramOrCable] flatten to [RER, TRAM, CABLE]. The zoom is widened to Double for the
        // request.
        return poisQueryApi.queryPoisV11(
            RemoteQueryPoisRequestV5(
                northEastCoordinates = RemoteGeographicCoordinatesV1(
                    latitude = bounds.northEast.latitude,
                    longitude = bounds.northEast.longitude,
                ),
                southWestCoordinates = RemoteGeographicCoordinatesV1(
                    latitude = bounds.southWest.latitude,
                    longitude = bounds.southWest.longitude,
                ),
                zoomLevel = zoomLevel.toDouble(),
                businessModesFilter = transports?.options?.flatMap { option -> option.toRemoteBusinessModes() },
            ),
        ).let {
            // A Failure, a non-successful HTTP status and a missing body all give an empty list,
            // so callers can't tell an error from an area with no stops.
            when (it) {
                is ApiResult.Response -> it.response.takeIf { response -> response.isSuccessful }?.body()?.toDomainPois().orEmpty()
                is ApiResult.Failure -> emptyList()
            }
        }
    }
}
