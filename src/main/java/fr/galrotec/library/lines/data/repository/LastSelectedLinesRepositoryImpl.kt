/*
 * Keeps the three most recently selected line ids in one preference string joined by ";", with the
 * most recent first. Reads split the stored string, and each save rebuilds the list from the new
 * id plus the previous ones.
 */
package fr.galrotec.library.lines.data.repository

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.lines.data.LinesDataModule
import javax.inject.Inject

class LastSelectedLinesRepositoryImpl @Inject constructor(
    @param:LinesDataModule.Modules.LastSelectedLineIds
    private val lastSelectedLineIdsPref: StringPreference,
) : LastSelectedLinesRepository {

    override fun getLastSelectedLineIds(): List<String> = readLineIds().toList()

    override fun saveSelectedLineId(lineId: String) {
        // Trimming first means "A " and "A" count as the same id, and an id of only whitespace is
        // ignored.
        val normalizedLineId = lineId.trim()
        if (normalizedLineId.isNotEmpty()) {
            // Most recent first, without duplicates, capped to the maximum count
            saveLineIds(
                sequenceOf(normalizedLineId)
                    .plus(readLineIds().minus(normalizedLineId))
                    .take(MAX_SELECTED_LINE_IDS),
            )
        }
    }

    /**
     * When no value is stored, this returns an empty sequence.
     */
    private fun readLineIds(): Sequence<String> = lastSelectedLineIdsPref
        .get()
        ?.splitToSequence(LAST_SELECTED_LINES_IDS_SEPARATOR)
        .orEmpty()

    private fun saveLineIds(lineIds: Sequence<String>) =
        lastSelectedLineIdsPref.set(lineIds.joinToString(LAST_SELECTED_LINES_IDS_SEPARATOR))

    companion object {
        private const val LAST_SELECTED_LINES_IDS_SEPARATOR = ";"
        private const val MAX_SELECTED_LINE_IDS = 3
    }
}
