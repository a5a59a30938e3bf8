/*
 * Request body wrapping a single string field, ceb.
 */
package fr.galrotec.library.tickets.datasource.backup.model

data class RemoteGetSavedCardsBodyRequest (
    val ceb: String
)
