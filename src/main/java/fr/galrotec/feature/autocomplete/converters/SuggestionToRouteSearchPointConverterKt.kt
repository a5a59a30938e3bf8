/*
 * Regroups a per-mode map of lines into history line entries.
 */
package fr.galrotec.feature.autocomplete.converters

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Produces one entry per map key, in the map's iteration order, with each line converted through
 * toHistoryLine. An empty map gives an empty list.
 */
@VisibleForTesting
fun Map<BusinessMode, List<Line>>.toHistoryLineModeLines(): List<HistoryLineModeLines> =
    map { (mode, lines) ->
        HistoryLineModeLines(
            lineMode = mode,
            lines = lines
                .map(Line::toHistoryLine),
        )
    }
