/*
 * Holds a paging offset and total element count, serializable with kotlinx.serialization.
 */
package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

@Serializable
data class Page(val offset: Int, val totalElements: Int)
