/*
 * Builds the sectioned schedules line list. Each Line becomes a non-historic LineDetail on the
 * provider's default context. The items are grouped by their mode's grouped display name together
 * with a search-button flag. Each group is then flattened into a category header, its lines and,
 * for bus groups when the caller allows it, a trailing SearchButton. Empty input yields an empty
 * list with no headers.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel

import androidx.annotation.StringRes
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.domain.models.getGroupedDisplayName
import fr.galrotec.library.core.domain.models.isBus
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LineToScheduleLineUiModelConverter @Inject constructor(
    private val lineIconConverter: LineIconConverter,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    suspend fun convert(lines: List<Line>, showSearchButton: Boolean): List<SchedulesLineItemUiModel> {
        return withContext(coroutineContextProvider.default) {
            val linesToDisplay = lines.map { line ->
                SchedulesLineItemUiModel.LineDetail(
                    lineId = line.lineId,

                    lineName = line.lineNameLabels.displayName,

                    lineCode = line.lineCode,

                    lineMode = line.mode,

                    directions = line.directions,

                    lineIcon = lineIconConverter.getLineIcon(line),

                    modeIconRes = line.mode.icon,
                    groupOfLinesName = line.mode.name,

                    isHistoric = false
                )
            }
            // Lines are grouped by mode family; bus groups may end with a search button
            val groupedLines = linesToDisplay.groupBy {
                // The key is a data class, so it compares by value, and groupBy keeps sections in
                // the order their first line appears. A bus mode and a non-bus mode with the same
                // grouped name form two sections when showSearchButton is true.
                LinesSection(
                    displayName = it.lineMode.getGroupedDisplayName(),
                    showSearchButton = showSearchButton && it.lineMode.isBus
                )
            }
            val lines2 = mutableListOf<SchedulesLineItemUiModel>()
            groupedLines.forEach { (linesSection, linesList) ->
                lines2.addAll(buildList {
                    add(SchedulesLineItemUiModel.Category(linesSection.displayName))
                    addAll(linesList)
                    // With showSearchButton true, a bus section of three lines gives five items:
                    // header, three lines, then the button.
                    if (linesSection.showSearchButton) add(SchedulesLineItemUiModel.SearchButton)
                })
            }
            lines2
        }
    }

    /**
     * Lines share a section only when both the header string resource id and the flag are equal.
     */
    private data class LinesSection(@StringRes val displayName: Int, val showSearchButton: Boolean = false)
}
