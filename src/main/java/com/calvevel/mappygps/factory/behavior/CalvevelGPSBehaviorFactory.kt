/*
 * Picks a GPS behavior from a transport mode's provider string.
 */
package com.calvevel.mappygps.factory.behavior

import com.calvevel.mappygps.model.Provider
import com.calvevel.mappygps.model.TransportMode
import com.calvevel.mappygps.model.behavior.GPSBehavior
import com.calvevel.mappygps.model.behavior.VehicleGPSBehavior
import com.calvevel.mappygps.model.behavior.WalkGPSBehavior

object CalvevelGPSBehaviorFactory {
    @JvmStatic
    fun create(transportMode: TransportMode): GPSBehavior = when (transportMode.provider) {
        // Car and motorbike share the vehicle behavior; bike, walk, kick scooter and any unlisted
        // provider fall through to walk.
        Provider.CAR, Provider.MOTORBIKE -> VehicleGPSBehavior()
        else -> WalkGPSBehavior()
    }
}
