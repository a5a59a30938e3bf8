package com.elrotor.data.route.mapper

import com.elrotor.data.route.entity.LaneEntity
import com.elrotor.domain.route.model.IntersectionLanesDomain

/**
 * This class convert [LaneEntity] to [IntersectionLanesDomain]
 */
class LaneDomainMapper {

    /**
     *
     * Function to map [LaneEntity] to [IntersectionLanesDomain]
     *
     * @param lane - The instance of [LaneEntity]
     *
     * @return [IntersectionLanesDomain]
     */
    fun map(
        lane: LaneEntity
    ): IntersectionLanesDomain {
        // Only names change here: isValid becomes valid and isActive becomes active. Everything
        // else is passed through as it is.
        return IntersectionLanesDomain(
            indications = lane.indications,
            isValid = lane.isValid,
            isActive = lane.isActive,
            validIndication = lane.validIndication
        )
    }
}
