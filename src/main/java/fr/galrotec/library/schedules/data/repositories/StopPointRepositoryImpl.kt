/*
 * Loads one transit from the backend, meaning a line serving a stop in one direction, and maps it
 * to StopPointDetails for display. The fetch wraps the call in a Result and logs failures, and
 * mapCatching then converts the payload. Any error during mapping, including string-resource
 * lookup, therefore ends as a failed Result. The Android Context is held only to resolve the line
 * mode's display-name string resource.
 */
package fr.galrotec.library.schedules.data.repositories

import android.content.Context

import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.domain.schedules.repositories.StopPointRepository
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesTransitApi
import fr.galrotec.library.api.bff.generated.models.RemoteLabelsV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitDirectionV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsResponseV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.TextLabels
import fr.galrotec.library.core.domain.TransportIcon

import javax.inject.Inject

import timber.log.Timber

class StopPointRepositoryImpl @Inject constructor(
    private val schedulesTransitDetailsApi: SchedulesGetSchedulesTransitApi,
    private val context: Context,
) : StopPointRepository {

    private suspend fun getSchedulesStopPoint(transitId: String): Result<RemoteSchedulesTransitsResponseV1> =
        schedulesTransitDetailsApi.getSchedulesTransitV1(transitId).toResult()
            .onFailure { Timber.w(it) }

    /**
     * The map is centred on the transit's coordinates at the same fixed zoom of 17 used for zones.
     */
    private fun RemoteSchedulesTransitsResponseV1.toCameraUpdate() = CameraUpdate(
        latitude = this.transitCoordinates.latitude,
        longitude = this.transitCoordinates.longitude,
        zoomLevel = 17F,
    )

    /**
     * The direction icon is always an empty string here.
     */
    private fun RemoteSchedulesTransitDirectionV1.toTransitDirection() = TransitDirection(
        id = this.id,
        directionName = directionName.displayName,
        icon = ""
    )

    private fun RemoteLabelsV1.toTextLabels() = TextLabels(
        label = this.displayName,
        accessibleName = this.accessibilityName
    )

    /**
     * The line's businessMode is converted to its domain form three times, to supply the mode id,
     * the category label resource and the category icon. iconUrl is null when there is no png, and
     * modes is always 0.
     */
    private fun RemoteSchedulesTransitsResponseV1.toStopPointDetails(): StopPointDetails = StopPointDetails(
        id = this.line.id,
        label = this.line.labels.displayName,
        code = this.line.displayCode,
        iconUrl = this.line.assets?.icon?.png?.let { TransportIcon.IconUrl(it) },
        modes = 0,
        mode = this.line.businessMode.toDomain().id,
        category = context.getString(this.line.businessMode.toDomain().displayName),
        categoryIcon = TransportIcon.IconResource(this.line.businessMode.toDomain().icon),
        title = this.transitZoneTitle.toTextLabels(),
        direction = this.direction.toTransitDirection(),
        cameraUpdate = this.toCameraUpdate(),
    )

    /**
     * The result is built solely from the response fetched by transitId.
     */
    override suspend fun loadStopPoint(
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String
    ): Result<StopPointDetails> =
       getSchedulesStopPoint(transitId)
           .mapCatching { remoteLine -> remoteLine.toStopPointDetails() }
}
