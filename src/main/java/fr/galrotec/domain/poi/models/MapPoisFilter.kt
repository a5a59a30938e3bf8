/*
 * Defines the filters that choose which POI kinds the map shows: bike stations, public transport
 * narrowed by business-mode options, micromobility vehicles of one type, micromobility zones for a
 * provider, vehicle type and offer reference, and static POIs by identifier. The data classes
 * compare by their fields, so a set keeps one copy of equal filters.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain

sealed class MapPoisFilter {

    object BikeStationFilter : MapPoisFilter()

    data class PublicTransports(
        val options: Set<Option> = emptySet()
    ) : MapPoisFilter() {

        constructor(vararg options: Option) :
                this(options.toSet())

        /**
         * Objects, so every option has one instance and matches itself in the options set.
         */
        sealed class Option {

            object HasBusinessModeNoctilien : Option()

            object HasBusinessModeTramOrCable : Option()

            object HasBusinessModeRer : Option()

            object HasBusinessModeMetro : Option()

            object HasBusinessModeTransilien : Option()

            object HasBusinessModeBus : Option()
        }
    }

    data class MicromobilityFilter(
        val vehicleType: VehicleTypeDomain
    ) : MapPoisFilter()

    data class MicromobilityZoneFilter(
        val providerId: String,
        val vehicleType: VehicleTypeDomain,
        val offerReference: String
    ) : MapPoisFilter()

    data class StaticPoiFilter(
        val identifier: String
    ) : MapPoisFilter()
}
