/*
 * Screen state: Loading, Error, or the loaded lines with an icon for each TrafficMode group.
 */
package fr.galrotec.feature.traffic.model

import android.graphics.drawable.Drawable
import fr.galrotec.library.traffic.domain.model.TrafficMode

sealed class TrafficLinesUiResult {
    object Loading : TrafficLinesUiResult()
    data class TrafficLinesUiModel(
        val lines: List<TrafficLineSituationUiModel>,
        val groupOfLinesIconMap: Map<TrafficMode, Drawable>
    ) : TrafficLinesUiResult() {
        /**
         * The keys follow the order in which each mode first appears in lines.
         */
        fun byGroupOfLines() = lines.groupBy { it.trafficLine.trafficMode }
    }

    object Error : TrafficLinesUiResult()
}
