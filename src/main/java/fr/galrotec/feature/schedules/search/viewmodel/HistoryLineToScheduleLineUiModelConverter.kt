/*
 * Turns recently consulted lines into schedule list items on the default coroutine context: each
 * Line becomes a LineDetail flagged as historic, with its line icon from
 * LineIconToDrawableConverter and its group icon from the group-of-lines provider, and one
 * category header is put in front of them.
 */
package fr.galrotec.feature.schedules.search.viewmodel

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class HistoryLineToScheduleLineUiModelConverter @Inject constructor(
        @DistinctGolDrawableProvider private val golDrawableProvider: GroupOfLinesDrawableProvider,
        private val schedulesLineIconToDrawableConverter: LineIconToDrawableConverter,
        private val coroutineContextProvider: CoroutineContextProvider
) {

    suspend fun convert(source: List<Line>): List<SchedulesLineItemUiModel> {
        // An empty history yields no items at all, so the header never appears on its own.
        if (source.isEmpty()) {
            return emptyList()
        }
        // Lines keep their input order after the header; for example, two history lines give three
        // items, with the header first.
        return withContext(coroutineContextProvider.default) {
            source.map {
                // The group of lines is derived from the line's mode, and the name of that same
                // mode becomes the group name.
                val golDomain = it.mode.toGroupOfLines()
                SchedulesLineItemUiModel.LineDetail(
                        lineId = it.lineId,
                        lineName = it.lineName,
                        lineCode = it.lineCode,
                        lineMode = it.mode,
                        directions = it.directions,
                        lineIcon = schedulesLineIconToDrawableConverter.convert(it),
                        groupOfLinesId = golDomain,
                        groupOfLinesName = it.mode.name,
                        groupOfLinesIcon = golDrawableProvider.getWithoutBackground(golDomain),
                        isHistoric = true
                )
            }.let {
                // The "recently consulted" header goes before the history lines
                listOf<SchedulesLineItemUiModel>(SchedulesLineItemUiModel.Category(R.string.schedules_line_group_recently_consulted)) + it
            }
        }
    }
}
