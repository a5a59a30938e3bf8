/*
 * Two render modes for bike points, BIKE and PARKING.
 */
package fr.galrotec.feature.aroundme.model

enum class BikeRenderMode {
    BIKE,
    PARKING
}
