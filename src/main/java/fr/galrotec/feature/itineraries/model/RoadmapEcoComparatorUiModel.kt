/*
 * Holds preformatted car and transport emission and energy strings, plus accessibility text.
 */
package fr.galrotec.feature.itineraries.model

data class RoadmapEcoComparatorUiModel(
    val carEmissions: String,
    val transportEmissions: String,
    val energySpent: String,
    val contentDescription: String
)
