/*
 * Models a docking-station stop in an itinerary as a serializable Step.Point, with the station's
 * name, provider and stand counts.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The stand counts are nullable, so null means a count is not known, which is not the same as
 * zero.
 */
@Serializable
data class DockingStationPoint(
    val name: Labels,
    val provider: Provider,
    val isDeparture: Boolean,
    val availableStands: Int?,
    val ebike: Int?,
    val mechanical: Int?,
    override val dateTime: Instant,
    override val coordinates: LatLng,
    override val accessibilityLevel: AccessibilityLevel,
) : Step.Point()
