/*
 * Maps numeric group-of-lines ids to Parcelable enum constants, defaulting to UNKNOWN.
 */
package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SegmentGroupOfLines(val id: Int) : Parcelable {
    METRO(1),
    RER(2),
    SNCF(3),
    TRAM(4),
    BUS(5),
    NOCTILIEN(6),
    OPTILE(7),
    UNKNOWN(-1);

    companion object {

        @JvmStatic
        fun fromId(id: String): SegmentGroupOfLines {

            for (grouOfLines in values()) {
                // Non-numeric input parses to null and matches nothing, so "abc" yields UNKNOWN;
                // "4" yields TRAM.
                if (grouOfLines.id == id.toIntOrNull()) return grouOfLines
            }

            return UNKNOWN
        }
    }
}
