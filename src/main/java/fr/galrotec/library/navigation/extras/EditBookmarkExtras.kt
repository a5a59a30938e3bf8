/*
 * Describes which bookmark to edit as one of three parcelable kinds (Home, Work, Other), each
 * carrying an optional bookmark id and a bounding box whose two corners may each be null.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import fr.galrotec.library.core.geo.LatLng
import kotlinx.parcelize.Parcelize

sealed class EditBookmarkExtras : Parcelable {
    /**
     * Abstract here so a holder of the base type can read the id and box without checking the
     * subtype.
     */
    abstract val bookmarkId: Int?
    abstract val boundingBox: BoundingBox

    @Parcelize
    data class Home(
        override val bookmarkId: Int?,
        override val boundingBox: BoundingBox,
    ) : EditBookmarkExtras()

    @Parcelize
    data class Work(
        override val bookmarkId: Int?,
        override val boundingBox: BoundingBox,
    ) : EditBookmarkExtras()

    @Parcelize
    data class Other(
        override val bookmarkId: Int?,
        override val boundingBox: BoundingBox,
    ) : EditBookmarkExtras()

    @Parcelize
    data class BoundingBox(
        val northEast: LatLng?,
        val southWest: LatLng?,
    ) : Parcelable

    companion object {
        /**
         * Input and output extras use separate keys, so sender and receiver must share these
         * constants.
         */
        const val EXTRA_BOOKMARK_INPUT = "extra_bookmark_input"
        const val EXTRA_BOOKMARK_OUTPUT_ID = "extra_bookmark_output_id"
    }
}
