/*
 * Tests a transport mode against one fixed TransportModeDomain constant per method, returning true
 * only on an exact match; each check is independent and no state is kept.
 */
package com.elrotor.domain.route.utils

import com.elrotor.domain.route.model.TransportModeDomain

object TransportModeUtils {

    fun isWalk(transportMode: TransportModeDomain): Boolean =
        transportMode == TransportModeDomain.WALK

    fun isCar(transportMode: TransportModeDomain): Boolean =
        transportMode == TransportModeDomain.CAR

    fun isMotorBike(transportMode: TransportModeDomain): Boolean =
        transportMode == TransportModeDomain.MOTORBIKE

    fun isBike(transportMode: TransportModeDomain): Boolean =
        transportMode == TransportModeDomain.BIKE

}
