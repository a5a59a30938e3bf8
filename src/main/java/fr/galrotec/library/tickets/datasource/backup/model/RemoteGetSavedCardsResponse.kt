/*
 * Serializable response holding one page of media items with its paging details.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteGetSavedCardsResponse(val items: List<MediaContent>, val page: Page)
