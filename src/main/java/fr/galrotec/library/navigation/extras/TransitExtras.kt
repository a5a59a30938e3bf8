/*
 * Packs a transitId and a poiId into one Parcelable value, filed under the EXTRA_TRANSIT key.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransitExtras(
    val transitId: String,
    val poiId: String
): Parcelable {
    companion object {
        const val EXTRA_TRANSIT = "extra_transit"
    }
}
