/*
 * Holds one parking-zone point of an itinerary step as serializable data, with a labelled name and
 * provider plus the time, coordinates and accessibility level overridden from Step.Point.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from these constructor properties, so each property
 * type needs a serializer too.
 */
@Serializable
data class MicromobilityParkingZonePoint(
    val name: Labels,
    val provider: Provider,
    override val dateTime: Instant,
    override val coordinates: LatLng,
    override val accessibilityLevel: AccessibilityLevel,
) : Step.Point()
