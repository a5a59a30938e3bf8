package fr.galrotec.feature.route.search.usecases

import fr.galrotec.domain.itineraries.model.AlternativeTransportMode
import fr.galrotec.domain.itineraries.model.Itineraries.SubGroup
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.domain.usecases.GetAlternativeTransportModeUseCase

import javax.inject.Inject

internal class GetAlternativeTransportModeUseCaseImpl @Inject constructor() : GetAlternativeTransportModeUseCase {
  override fun invoke(
    itinerary: Itinerary,
    subGroup: SubGroup.Id?
  ): AlternativeTransportMode? = when (subGroup) {
    // Only the WHEEL_TC subgroup yields a mode. Any other subgroup, including null, gives null,
    // and so does an itinerary whose segments are null.
    SubGroup.Id.WHEEL_TC -> itinerary.itinerarySegments?.let { resolveTransportMode(it) }
    else -> null
  }

  /**
   * Resolve a single [AlternativeTransportMode] from an itinerary's segments.
   *
   * Walk segments are ignored. Returns non-null only when every other segment maps to the same
   * mode. [VelibSegment], [PersonalBicycleSegment] and bicycle micromobility segments all map to
   * [AlternativeTransportMode.BICYCLE], so a mix of them still returns
   * [AlternativeTransportMode.BICYCLE]. Mixed modes (e.g. bike + kick scooter, micromobility + VFH)
   * or any other kind of segment return null.
   */
  private fun resolveTransportMode(segments: List<Segment>): AlternativeTransportMode? {
    // Holds the first non-walk mode. Every later segment must match it, or the whole result is
    // null.
    val slot = SetOnce<AlternativeTransportMode>()
    for (segment in segments) {
      when (segment) {
        is WalkSegment -> continue
        is VehicleForHireSegment -> if (!slot.trySetValue(AlternativeTransportMode.VEHICLE_FOR_HIRE)) return null
        is PersonalBicycleSegment, is VelibSegment -> if (!slot.trySetValue(AlternativeTransportMode.BICYCLE)) return null
        is MicromobilitySegment -> {
          // Exhaustive over MicromobilityMode, so a new mode will not compile until it is mapped
          // here.
          val mode = when (segment.mode) {
            MicromobilityMode.BICYCLE -> AlternativeTransportMode.BICYCLE
            MicromobilityMode.KICK_SCOOTER -> AlternativeTransportMode.KICK_SCOOTER
          }
          if (!slot.trySetValue(mode)) return null
        }
        else -> return null
      }
    }
    // Still null when the list is empty or holds only walk segments, since nothing was ever
    // stored.
    return slot.value
  }

  /**
   * A mutable slot that accepts the same value multiple times but rejects any other
   * value.
   */
  private class SetOnce<T : Any> {
    var value: T? = null
      private set

    /**
     * Stores the new value if the current one is null. Otherwise the new one is accepted if it
     * matches the stored value.
     * Returns false if it doesn't match.
     */
    fun trySetValue(newValue: T): Boolean = when (value) {
      null -> {
        value = newValue
        true
      }

      // Compared with equals against the stored value, so a repeat of the same mode leaves the
      // slot unchanged.
      newValue -> true
      else -> false
    }
  }
}
