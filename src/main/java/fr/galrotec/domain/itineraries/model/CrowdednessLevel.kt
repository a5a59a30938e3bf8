/*
 * Maps the integer grades 1 to 5 onto named crowdedness levels.
 */
package fr.galrotec.domain.itineraries.model

enum class CrowdednessLevel(val level: Int) {
    LOW(1), AVERAGE(2), HIGH(3), VERY_HIGH(4), MAXIMAL(5);

    companion object {
        /**
         * Returns null for a null input or a grade outside 1..5, such as fromInt(0).
         */
        fun fromInt(integer: Int?): CrowdednessLevel? {
            return entries.find { it.level == integer }
        }
    }
}
