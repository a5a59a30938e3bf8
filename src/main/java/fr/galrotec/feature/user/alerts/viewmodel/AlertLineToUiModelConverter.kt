/*
 * Builds the alert screen's flat list from domain alert lines. It drops excluded line codes and
 * groups the remaining lines by group of lines. Each group then becomes a header item followed by
 * one item per line. groupBy keeps first-seen group order and input line order.
 */
package fr.galrotec.feature.user.alerts.viewmodel

import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.model.AlertLineItemUiModel
import fr.galrotec.feature.user.alerts.model.AlertLineModeUiModel
import fr.galrotec.library.alert.domain.model.AlertGroupOfLines
import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.design.model.ListItemUiModel
import javax.inject.Inject

class AlertLineToUiModelConverter @Inject constructor(
    private val alertLineIconToDrawableConverter: AlertLineIconToDrawableConverter
) {
    suspend fun convert(source: List<AlertLine>): List<ListItemUiModel> =
        source
            .filterNot { it.lineCode in excludedLineCodes }
            .groupBy { it.groupOfLines }
            .flatMap { (group, lines) ->
                mutableListOf<ListItemUiModel>(AlertLineModeUiModel(groupTitleResId(group)))
                    .plus(buildLineItems(lines))
            }

    /**
     * Icons are converted one line after another, so a failure on any line makes the whole convert
     * call throw.
     */
    private suspend fun buildLineItems(lines: List<AlertLine>): List<AlertLineItemUiModel> =
        lines.map { line ->
            AlertLineItemUiModel(
                line.lineId,
                line.lineName,
                line.lineCode,
                line.directions.map { it.name },
                alertLineIconToDrawableConverter.convert(line)
            )
        }

    /**
     * Group ids 1 to 7 get titles; for any other id, the header is still emitted with a null
     * title.
     */
    private fun groupTitleResId(group: AlertGroupOfLines): Int? = when (group.id) {
        1 -> R.string.alert_line_group_subway
        2 -> R.string.alert_line_group_rer
        3 -> R.string.alert_line_group_transilien
        4 -> R.string.alert_line_group_tramway
        5 -> R.string.alert_line_group_bus_ratp
        6 -> R.string.alert_line_group_noctilien
        7 -> R.string.alert_line_group_bus_optile
        else -> null
    }

    companion object {
        /**
         * Codes match exactly and case-sensitively, so "orv" is kept.
         */
        private val excludedLineCodes = arrayOf(funLineCode, orvLineCode)
        private const val orvLineCode = "Orv"
        private const val funLineCode = "Fun"
    }
}
