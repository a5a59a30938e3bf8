/*
 * Wraps the route steps as a list that may itself be null.
 */
package fr.galrotec.domain.itineraries.model

data class Guidance(
    val instructions: List<GraphicInstruction>? = null,
)
