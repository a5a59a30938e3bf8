/*
 * Carries an event tag plus optional metadata pairs, which default to null rather than an empty
 * list.
 */
package fr.galrotec.domains.exempted.event.models

data class TrackEventRequest(
    val tag: String,
    val metadata: List<TrackEventMetadata>? = null
)
