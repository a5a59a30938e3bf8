package com.calvevel.webservices.resource.model.dao.roadbook

/**
 * Renaming a constant changes what name and valueOf use for it.
 */
enum class RoadBookVehicleType {
    Car,
    Walk,
    Bike,
    Bss,
    PublicTransport,
    Scooter,
    Unknown
}
