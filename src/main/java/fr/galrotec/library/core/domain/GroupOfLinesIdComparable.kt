/*
 * Orders groups of lines by a fixed mode ranking rather than by numeric id: RER (2) sorts before
 * metro (1), then tram, SNCF, bus, Noctilien and Optile.
 */
package fr.galrotec.library.core.domain

@Suppress("MagicNumber")
class GroupOfLinesIdComparable(
    private val groupOfLinesId: Int?
) : Comparable<GroupOfLinesIdComparable> {

    constructor(groupOfLines: IsGroupOfLines) : this(
        groupOfLinesId = groupOfLines.groupOfLinesId
    )

    override fun compareTo(other: GroupOfLinesIdComparable): Int {
        val order = listOf<Int?>(
            IsGroupOfLines.ID_RER,
            IsGroupOfLines.ID_METRO,
            IsGroupOfLines.ID_TRAM,
            IsGroupOfLines.ID_SNCF,
            IsGroupOfLines.ID_BUS,
            IsGroupOfLines.ID_NOCTILIEN,
            IsGroupOfLines.ID_OPTILE,
        )

        // Ids missing from the list, null included, rank Int.MAX_VALUE, so they sort last and tie
        // with each other.
        fun rankOf(x: Int?): Int = order.indexOf(x).let { if (it == -1) Int.MAX_VALUE else it }
        return compareValues(rankOf(groupOfLinesId), rankOf(other.groupOfLinesId))
    }
}
