/*
 * Declares suspend operations that store a list of history lines and fetch those matching given
 * line ids.
 */
package fr.galrotec.domains.lines.repositories

import fr.galrotec.domains.lines.models.HistoryLine

interface HistoryLineRepository {
    suspend fun saveHistoryLines(lines: List<HistoryLine>)
    suspend fun getHistoryLines(lineIds: List<String>) : List<HistoryLine>
}
