/*
 * Turns navigation extras straight into a one-element stop point list without querying any store.
 * The stop area, group of lines, line and a single direction are copied field by field from
 * NextStopsExtras. Only the line icon needs work to resolve. A blank id fails the call before
 * anything is built.
 */
package fr.galrotec.feature.nextstops.usecase

import android.content.Context
import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.navigation.extras.NextStopsExtras
import javax.inject.Inject

class GetStopPointsDataUseCaseACIVImpl @Inject constructor(
    private val context: Context,
    private val iconRepository: IconRepository
) : GetStopPointsDataUseCase {

    override suspend fun invoke(nextStopsExtras: NextStopsExtras): Result<List<StopPointData>> {
        // Either id being blank is enough to fail. isBlank also treats whitespace-only ids as
        // missing, so a stopAreaId of " " fails.
        return if (nextStopsExtras.stopAreaId.isBlank() || nextStopsExtras.lineId.isBlank()) {
            Result.failure(IllegalArgumentException("Missing stopAreaId and lineId for nextStops request"))
        } else {
            // The list always holds exactly one entry with exactly one direction. The icon loaded
            // from lineIconUrl is used when that side is non-null. A null URL makes it null, and
            // the repository then builds an icon keyed by lineId, with lineCode, or an empty
            // string, as its text.
            Result.success(
                listOf(
                    StopPointData(
                        stopArea = BFFStopArea(
                            id = nextStopsExtras.stopAreaId,
                            name = nextStopsExtras.stopAreaName
                        ),
                        groupOfLines = BFFGroupOfLines(
                            name = nextStopsExtras.groupOfLinesName
                        ),
                        line = BFFLine(
                            id = nextStopsExtras.lineId,
                            code = nextStopsExtras.lineCode
                        ),
                        directions = listOf(
                            BFFDirection(
                                id = nextStopsExtras.directionId,
                                name = nextStopsExtras.directionName
                            )
                        ),
                        drawable = nextStopsExtras.lineIconUrl?.toDrawableSync(context)
                            ?: iconRepository.getIconDrawable(
                                resourceId = nextStopsExtras.lineId,
                                defaultIconText = nextStopsExtras.lineCode.orEmpty()
                            )
                    )
                )
            )
        }
    }

}
