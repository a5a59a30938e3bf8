/*
 * Declares the id and name of a group of lines, plus shared constants identifying transport modes
 * and their names.
 */
package fr.galrotec.library.core.domain

interface IsGroupOfLines {
    companion object {
        const val ID_METRO = 1
        const val ID_RER = 2
        const val ID_SNCF = 3
        const val ID_TRAM = 4
        const val ID_BUS = 5
        const val ID_NOCTILIEN = 6
        const val ID_OPTILE = 7
        const val NAME_RER = "RER"
        const val NAME_SNCF = "SNCF"
        const val NAME_NORMALIZED_BUS_RATP = "bus_ratp"
        /**
         * Ids of bus, Noctilien and Optile together, for checks covering every bus-like group.
         */
        val IDS_ALL_BUS_TYPE = intArrayOf(ID_BUS, ID_NOCTILIEN, ID_OPTILE)
    }

    val groupOfLinesId: Int?
    val groupOfLinesName: String?
}
