/*
 * Models itinerary steps as a sealed hierarchy with two sealed branches: Point steps fix
 * coordinates, an accessibility level and one instant, while Segment steps follow a polyline
 * between a departure and an arrival instant.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.AccessibilityLevel
import fr.galrotec.domain.itineraries.model.Polyline
import fr.galrotec.library.core.geo.LatLng
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
public sealed class Step {

    @Serializable
    public sealed class Point : Step() {
        public abstract val coordinates: LatLng
        public abstract val accessibilityLevel: AccessibilityLevel
        public abstract val dateTime: Instant
    }

    @Serializable
    public sealed class Segment : Step() {
        public abstract val polyline: Polyline
        public abstract val departureDateTime: Instant
        public abstract val arrivalDateTime: Instant
        public abstract val durationInSeconds: Int
        /**
         * Nullable, unlike the other Segment members, so each subclass must allow a missing
         * length.
         */
        public abstract val lengthInKilometers: Double?
    }
}
