/*
 * Defines a serializable step point holding a timestamp, coordinates and accessibility level,
 * which override members of Step.Point, plus a picto type.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.library.core.geo.LatLng
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class AddressPoint(
    val pictoType: PictoType,
    override val dateTime: Instant,
    override val coordinates: LatLng,
    override val accessibilityLevel: AccessibilityLevel,
) : Step.Point() {

    /**
     * kotlinx.serialization encodes these constants by their names, so renaming one changes the
     * serialized form.
     */
    @Suppress("unused")
    enum class PictoType {
        ARRIVAL_POINT, PIN,
    }
}
