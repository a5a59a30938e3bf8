/*
 * Turns lines into schedule list items for a history section. Each Line is mapped to a LineDetail
 * flagged historic, with its icon taken from LineIconConverter and its mode icon and name copied
 * from the mode. One category header built from a string resource is put before all of them. The
 * mapping runs on the provider's default coroutine context.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import javax.inject.Inject
import kotlinx.coroutines.withContext

class HistoryLineToScheduleLineUiModelConverter @Inject constructor(
    private val lineIconConverter: LineIconConverter,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * Empty input returns before any context switch, so no header is shown without lines; two
     * lines give three items: header, line, line.
     */
    suspend fun convert(lines: List<Line>): List<SchedulesLineItemUiModel> =
        if (lines.isEmpty()) emptyList() else withContext(coroutineContextProvider.default) {
            val linesToDisplay: List<SchedulesLineItemUiModel> = lines.map { line ->
                SchedulesLineItemUiModel.LineDetail(
                    lineId = line.lineId,

                    lineName = line.lineNameLabels.displayName,

                    lineCode = line.lineCode,

                    lineMode = line.mode,

                    directions = line.directions,

                    lineIcon = lineIconConverter.getLineIcon(line),

                    modeIconRes = line.mode.icon,
                    groupOfLinesName = line.mode.name,

                    isHistoric = true
                )
            }
            buildList {
                add(SchedulesLineItemUiModel.Category(R.string.schedules_line_group_recently_consulted))
                addAll(linesToDisplay)
            }
        }
}
