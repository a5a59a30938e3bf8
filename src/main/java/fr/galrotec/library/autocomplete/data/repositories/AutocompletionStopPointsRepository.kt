/*
 * Loads the stop points of a set of stop areas from the local referential database and turns each
 * one into a StopPointDetails domain model. getStopPoints passes the ids straight to
 * findStopAreaCompleteData, then toStopPointDetails copies line, group-of-lines, direction,
 * stop-area and camera data from each returned row.
 */
package fr.galrotec.library.autocomplete.data.repositories

import android.graphics.Color

import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.geospatial.toCameraUpdate
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.StopPoint

import javax.inject.Inject

/**
 * Repository to handle stop points of stop areas.
 */
@Deprecated("For legacy implementation only, don't use.")
class AutocompletionStopPointsRepository @Inject constructor(
    val referentialDao: ReferentialDao,
) {
    /**
     * Output keeps the DAO's order, and an empty input gives an empty list.
     */
    private fun toStopPointDetails(stopPoints: List<StopPoint>): List<StopPointDetails> {
        return stopPoints.mapTo(arrayListOf()) {
            // Both label fields take the stop-area name, and the background colour is built from
            // the line's r, v and b components, which Color.rgb expects in the 0–255 range.
            StopPointDetails(
                lineId = it.line.lineId,
                lineName = it.line.name,
                lineCode = it.line.code,
                lineSvgContent = it.lineSvg?.content,
                lineBackgroundColor = Color.rgb(it.line.r, it.line.v, it.line.b),
                modeOfTransport = it.groupOfLines.id,
                groupOfLinesName = it.groupOfLines.name,
                groupOfLinesSvgContent = it.groupOfLinesSvg?.content,
                label = Labels(
                    descriptive = it.stopArea.name,
                    shortDescriptive = it.stopArea.name,
                ),
                direction = it.direction.toTransitDirection(),
                cameraUpdate = it.toCameraUpdate(),
                stopArea = it.stopArea.toStopAreaDetails()
            )
        }
    }

    /**
     * An empty id array is passed to the DAO unchanged, so the result then depends on its query.
     */
    fun getStopPoints(
        stopAreaIds: IntArray
    ): List<StopPointDetails> {
        val stopPoints = referentialDao.findStopAreaCompleteData(stopAreaIds)

        return toStopPointDetails(stopPoints)
    }
}
