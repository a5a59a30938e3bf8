/*
 * Converts transport modes between the domain enum and fixed lowercase text codes, one code per
 * mode. Parsing lowercases and trims the input and returns null for any unknown code.
 */
package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.TransportModeDomain

class TransportModeDomainMapper {

    companion object {
        private const val carMode = "car"
        private const val bikeMode = "bike"
        /**
         * SCOOTER is written and read as "trottinette"; the input "scooter" parses to null.
         */
        private const val scooterMode = "trottinette"
        private const val motorbikeMode = "motorbike"
        private const val walkMode = "walk"
    }

    /**
     * This when is exhaustive, so a new TransportModeDomain value needs its code here before this
     * compiles.
     */
    fun map(value: TransportModeDomain): String {
        return when (value) {
            TransportModeDomain.CAR -> carMode
            TransportModeDomain.BIKE -> bikeMode
            TransportModeDomain.SCOOTER -> scooterMode
            TransportModeDomain.MOTORBIKE -> motorbikeMode
            TransportModeDomain.WALK -> walkMode
        }
    }

    /**
     * The match is case-insensitive after trimming. For example, " CAR " gives CAR.
     */
    @Suppress("CyclomaticComplexMethod")
    fun map(input: String): TransportModeDomain? {
        return when (input.lowercase().trim()) {
            carMode -> TransportModeDomain.CAR
            bikeMode -> TransportModeDomain.BIKE
            scooterMode -> TransportModeDomain.SCOOTER
            motorbikeMode -> TransportModeDomain.MOTORBIKE
            walkMode -> TransportModeDomain.WALK
            else -> null
        }
    }
}
