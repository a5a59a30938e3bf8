/*
 * Builds the stop point list for a stop area and line from the local referential database. The
 * incoming ids are converted to integers, and every matching row becomes a StopPointData with one
 * direction and an icon drawn from the line's SVG. The result is ordered around the requested
 * direction. Ids that do not convert fail the call instead of querying.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.library.core.extension.toApixId
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.navigation.extras.NextStopsExtras
import javax.inject.Inject

class GetStopPointsDataUseCaseAPIXImpl @Inject constructor(
    private val referentialDao: ReferentialDao,
    private val transportIconManager: TransportIconManager
) : GetStopPointsDataUseCase {

    override suspend fun invoke(nextStopsExtras: NextStopsExtras): Result<List<StopPointData>> {
        val directionId = nextStopsExtras.directionId
        val stopAreaId = nextStopsExtras.stopAreaId.toApixId()
        val lineId = nextStopsExtras.lineId.toApixId()
        // Either conversion returning null yields a failure with no message. The direction id is
        // never checked, since it only affects ordering.
        return if (stopAreaId == null || lineId == null) {
            Result.failure(IllegalArgumentException())
        } else {
            Result.success(buildStopPoints(stopAreaId, lineId, directionId))
        }
    }

    private fun buildStopPoints(
        stopAreaId: Int,
        lineId: Int,
        direction: String?
    ): List<StopPointData> {
        val returnList = referentialDao.findStopPointData(stopAreaId, lineId)
        // Keying by direction id keeps one entry per direction, so when several rows share an id,
        // the last one mapped wins.
        return returnList.map {
            StopPointData(
                it.stopArea, it.groupOfLines, it.line, listOf(it.direction),
                transportIconManager.transformSvgToDrawable(it.lineSvg?.content, it.line.lineCode)
            )
        }.associateBy { it.directions.first().directionId }
            // Requested direction first, null ids last, the rest by id
            .toSortedMap { s1, s2 ->
                when {
                    // Example: with direction "B" and keys "C", "A", "B" and null, the values come
                    // out B, A, C, then the null-keyed entry.
                    s1 == null -> 1
                    s2 == null || s1 == direction -> -1
                    s2 == direction -> 1
                    else -> s1.compareTo(s2)
                }
            }
            .values.toList()
    }
}
