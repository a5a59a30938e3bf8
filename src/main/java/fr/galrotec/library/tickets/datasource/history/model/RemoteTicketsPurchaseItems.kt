package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is missing, including the nullable articleCode;
 * the validity dates and zoneId may be absent.
 */
@Serializable
data class RemoteTicketsPurchaseItems(
    /** Identifiant de l'article dans l'achat. */
    val itemId: Int,

    /** Quantité de l'article acheté. */
    val quantity: Int,

    /** Date de début de validité du produit. */
    val validityStartingDate: String? = null,

    /** Date de fin de validité du produit. */
    val validityEndingDate: String? = null,

    /** Identifiant de la zone. */
    val zoneId: String? = null,

    /** Identifiant article / titre. */
    val productId: Int,

    /** Code de l'article. */
    val articleCode: String?,

    val card: RemoteTicketsPurchaseProductCard
)
