/*
 * Holds one key/value string pair attached to a tracked event.
 */
package fr.galrotec.domains.exempted.event.models

data class TrackEventMetadata(val key: String, val value: String)
