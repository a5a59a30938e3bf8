/*
 * Deprecated enum that pairs each transport mode with an integer id; the ids do not follow
 * declaration order.
 */
package fr.galrotec.library.traffic.domain.model

@Deprecated("Use BusinessMode instead")
enum class TrafficMode(val id: Int) {
    METRO(1),
    RER(2),
    TRAM(4),
    TRANSILIEN(3),
    BUS(5),
    NOCTILIEN(6),
    OPTILE(7),
    UNDEFINED(0);

    companion object {
        /**
         * Scans all values for a matching id, so an unknown id such as 9 gives UNDEFINED instead
         * of throwing.
         */
        fun fromId(id: Int): TrafficMode = values().firstOrNull { it.id == id } ?: UNDEFINED
    }
}
