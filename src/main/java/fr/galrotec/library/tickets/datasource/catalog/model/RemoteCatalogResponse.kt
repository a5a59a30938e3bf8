/*
 * Serializable holder for a products list; decoding fails when products is absent, since it has no
 * default.
 */
package fr.galrotec.library.tickets.datasource.catalog.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteCatalogResponse(
    val products: List<RemoteCatalog>
)
