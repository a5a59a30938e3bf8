/*
 * Picture sizes selectable through the type query of the user-picture request.
 */
package fr.galrotec.library.tickets.datasource.nlp.api

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpGetUserPictureRequest {
    original,
    thumbnail
}
