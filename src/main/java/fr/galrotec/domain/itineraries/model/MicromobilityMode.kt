/*
 * Lists the two micromobility kinds an itinerary can distinguish between.
 */
package fr.galrotec.domain.itineraries.model

enum class MicromobilityMode {
    BICYCLE, KICK_SCOOTER
}
