/*
 * Groups the lines of transit entries by business mode into line icons, with one icon per line ID.
 */
package fr.galrotec.feature.aroundme.mappers

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

fun List<Transit>.toLinesIconsUiModel(
    showDisruption: Boolean = false,
): Map<BusinessMode, List<LineIconUiModel>> {
    // The first transit for each line ID wins, so repeats add no icon; showDisruption applies to
    // every icon.
    return this
        .map { it.line }
        .distinctBy { it.lineId }
        .groupBy { it.mode }
        .mapValues { (_, lines) ->
            lines.map { line ->
                line.toLineIconUiModel(isReplacementIcon = showDisruption)
            }
        }
}
