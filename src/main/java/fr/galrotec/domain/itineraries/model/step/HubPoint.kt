package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Represent a point where are traded two lines.
 *
 * @property name The name of the point.
 * @property durationInSeconds The duration, in seconds.
 * @property lengthInKilometers The length in kilometers, if known.
 * @property departureLine The pick-up line.
 * @property arrivalLine The drop-off line.
 * @property accessibilityLevel The accessibility level for people with disabilities.
 */
@Serializable
data class HubPoint(
    val name: Labels,
    val durationInSeconds: Int,
    val lengthInKilometers: Double?,
    val departureLine: Line,
    val arrivalLine: Line,
    override val dateTime: Instant,
    override val coordinates: LatLng,
    override val accessibilityLevel: AccessibilityLevel
) : Step.Point()
