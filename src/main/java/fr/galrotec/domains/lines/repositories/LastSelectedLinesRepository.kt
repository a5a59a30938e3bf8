/*
 * Declares blocking calls to record one selected line id and read back recorded ids.
 */
package fr.galrotec.domains.lines.repositories

interface LastSelectedLinesRepository {
    fun saveSelectedLineId(lineId: String)

    fun getLastSelectedLineIds(): List<String>
}
