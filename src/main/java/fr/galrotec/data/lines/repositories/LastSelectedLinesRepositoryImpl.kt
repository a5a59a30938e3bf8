/*
 * Keeps a most-recent-first list of at most three selected line ids in one string preference,
 * joined with semicolons. Saving trims the id, puts it first, removes its earlier copy and cuts
 * the list to the limit. Reading splits the stored string back into ids.
 */
package fr.galrotec.data.lines.repositories

import fr.galrotec.data.lines.LinesDataModule
import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository
import fr.galrotec.library.core.prefs.StringPreference
import javax.inject.Inject

class LastSelectedLinesRepositoryImpl @Inject constructor(
    @LinesDataModule.Modules.LastSelectedLineIds private val lastSelectedLineIdsPref: StringPreference
) : LastSelectedLinesRepository {
    /**
     * The lazy sequence is copied into a new list, so the result does not follow later saves.
     */
    override fun getLastSelectedLineIds(): List<String> = loadLineIds().toList()

    override fun saveSelectedLineId(lineId: String) {
        val trimmedId = lineId.trim()

        // An id that is blank after trimming is ignored and leaves the stored list unchanged.
        if (trimmedId.isNotEmpty()) {
            // Most recent first, without duplicates
            val lineIds = sequenceOf(trimmedId) + (loadLineIds() - trimmedId)
            saveLineIds(lineIds.take(MAX_SELECTED_LINES))
        }
    }

    private fun saveLineIds(lines: Sequence<String>) {
        lastSelectedLineIdsPref.set(lines.joinToString(SEPARATOR))
    }

    private fun loadLineIds(): Sequence<String> {
        // A null preference value becomes an empty sequence.
        return lastSelectedLineIdsPref.get()
            ?.splitToSequence(SEPARATOR)
            ?: emptySequence()
    }

    companion object {
        private const val SEPARATOR = ";"
        private const val MAX_SELECTED_LINES = 3
    }
}
