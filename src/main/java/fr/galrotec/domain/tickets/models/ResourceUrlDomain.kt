package fr.galrotec.domain.tickets.models

/**
 * Associates a resource URL string with a tag label.
 */
data class ResourceUrlDomain(
    val tag: String,
    val url: String
)
