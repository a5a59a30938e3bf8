/*
 * Serializable value holding a display name and the URL it redirects to.
 */
package fr.galrotec.library.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Link(val displayName: String, val redirectUrl: String)
