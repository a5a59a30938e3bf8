/*
 * Enumerates three modes: bicycle, kick scooter and vehicle for hire.
 */
package fr.galrotec.domain.itineraries.model

enum class AlternativeTransportMode {
    BICYCLE, KICK_SCOOTER, VEHICLE_FOR_HIRE
}
