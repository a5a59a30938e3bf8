/*
 * Groups itineraries under one uuid and tracking id, first by mode group, then by optional
 * subgroup.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.domain.models.EditorialConfig

data class Itineraries(
    val uuid: String,
    val trackingId: String,
    val editorialConfiguration: EditorialConfig?,
    val groupedItineraries: Map<Group, Map<SubGroup?, List<Itinerary>>>,
) {
    /**
     * As a data class map key, equal ids with different tracking ids make separate groups.
     */
    data class Group(
        val id: Id,
        val trackingId: String?,
    ) {
        enum class Id {
            PUBLIC_TRANSPORT,
            VEHICLE_FOR_HIRE,
            WALK,
            BICYCLE,
            CAR,
            KICK_SCOOTER,
            WHEEL,
        }
    }

    data class SubGroup(
        val id: Id,
    ) {
        enum class Id {
            WHEEL_TC,
            MSP,
        }
    }
}
