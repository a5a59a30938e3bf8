/*
 * Converts lane guidance between the domain model and the navigation library in both directions,
 * renaming the isValid and isActive flags to valid and active.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.IntersectionLanesDomain
import org.maplibre.navigation.core.models.IntersectionLanes

class MapLibreLaneMapper {
    fun map(input: IntersectionLanesDomain): IntersectionLanes {
        return IntersectionLanes(
            valid = input.isValid,
            active = input.isActive,
            validIndication = input.validIndication,
            indications = input.indications,
        )
    }

    /**
     * A null indications list from the library becomes an empty list, so the domain side always
     * receives a list.
     */
    fun map(input: IntersectionLanes): IntersectionLanesDomain {
        return IntersectionLanesDomain(
            indications = input.indications.orEmpty(),
            isValid = input.valid,
            isActive = input.active,
            validIndication = input.validIndication,
        )
    }
}
