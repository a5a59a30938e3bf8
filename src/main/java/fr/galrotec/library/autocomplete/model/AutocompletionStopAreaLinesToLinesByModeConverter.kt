/*
 * Converts one entry of a map from business mode to lines into a HistoryLineModeLines, passing the
 * mode key through unchanged and mapping each line with toHistoryLine in list order.
 */
package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toLineMode
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.BusinessMode
import javax.inject.Inject

internal class AutocompletionStopAreaLinesToLinesByModeConverter @Inject constructor() :
    BaseConverter<Map.Entry<BusinessMode, List<Line>>, HistoryLineModeLines>() {

    /**
     * An empty line list gives an entry with an empty lines list.
     */
    override fun doConversion(source: Map.Entry<BusinessMode, List<Line>>) = HistoryLineModeLines(
        lineMode = source.key,
        lines = source.value.map { it.toHistoryLine() }
    )
}
