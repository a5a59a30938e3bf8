/*
 * Turns domain lines into a flat list for the schedules screen, with the mapping run on the
 * default coroutine context. Each line becomes a LineDetail that carries its own icon and its
 * group-of-lines icon. The details are then grouped by group-of-lines id, and a Category header
 * goes before each group. Groups come out in the order their id first appears in the source, and
 * lines inside a group keep their source order.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel.LineDetail
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LineToScheduleLineUiModelConverter @Inject constructor(
    @DistinctGolDrawableProvider private val golDrawableProvider: GroupOfLinesDrawableProvider,
    private val lineIconToDrawableConverter: LineIconToDrawableConverter,
    private val coroutineContextProvider: CoroutineContextProvider,
) {
    /**
     * groupBy keeps keys in first-seen order, so ids [3, 1, 3] for lines a, b, c give
     * [Category(sncf), a, c, Category(subway), b].
     */
    private fun List<LineDetail>.groupLinesByCategory(): List<SchedulesLineItemUiModel> {
        return this
            .groupBy { scheduleLine -> scheduleLine.groupOfLinesId }
            .map { (lineOfGroupId, scheduleUiModels) ->
                listOf(
                    SchedulesLineItemUiModel.Category(
                        categoryTitleRes = lineOfGroupId.toGroupOfLinesLabelRes(),
                    )
                ) + scheduleUiModels
            }
            .flatten()
    }

    /**
     * An id outside 1..7 yields null, so that group still gets a Category header but with no title
     * resource.
     */
    private fun Int.toGroupOfLinesLabelRes(): Int? {
        return when (this) {
            1 -> R.string.schedules_line_group_subway
            2 -> R.string.schedules_line_group_rer
            3 -> R.string.schedules_line_group_sncf
            4 -> R.string.schedules_line_group_tramway
            5 -> R.string.schedules_line_group_bus_ratp
            6 -> R.string.schedules_line_group_noctilien
            7 -> R.string.schedules_line_group_bus_optile
            else -> null
        }
    }

    /** Maps each [Line] to a line item, grouped under a category header per group of lines. */
    suspend fun convert(source: List<Line>): List<SchedulesLineItemUiModel> =
        withContext(coroutineContextProvider.default) {
            source.map { schedulesLine ->
                val groupOfLines = schedulesLine.mode.toGroupOfLines()
                // The group id from mode.toGroupOfLines() is used twice: it is stored as gol and
                // it selects the background-less group icon from the distinct provider.
                LineDetail(
                    lineId = schedulesLine.lineId,
                    lineName = schedulesLine.lineName,
                    lineCode = schedulesLine.lineCode,
                    lineMode = schedulesLine.mode,
                    directions = schedulesLine.directions,
                    lineIcon = lineIconToDrawableConverter.convert(schedulesLine),
                    gol = groupOfLines,
                    mannerName = schedulesLine.mode.name,
                    groupOfLinesIcon = golDrawableProvider.getWithoutBackground(groupOfLinesId = groupOfLines),
                    false,
                )
            }
                .groupLinesByCategory()
        }
}
