package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.decodePolyline
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
/**
 * Polyline geometry
 * [polyline] is a list of coordinates defining the geometry
 */
class Geometry private constructor(
    val polyline: List<LatLng>
) {

    companion object {
        private const val TAG = "Polyline"

        // Separator between encoded polyline segments
        private const val POLYLINE_SEPARATOR = '\u00A4'

        /**
         * Create a [Geometry] instance by parsing the [polyline] string.
         * If the polyline is not valid, this method return null.
         */
        fun from(polyline: String): Geometry? {
            try {
                val separators = charArrayOf(POLYLINE_SEPARATOR)

                // Each segment between separators is decoded on its own and the points are joined
                // in order into one list, so segment boundaries are lost.
                return polyline
                    .split(*separators)
                    .flatMap { it.decodePolyline() }
                    .let { Geometry(it) }
            } catch (e: Exception) {
                // A failure in any one segment discards the whole polyline and returns null.
                Timber.tag(TAG).e(e, "Failed to decode polyline: %s", polyline)
                return null
            }
        }
    }
}
