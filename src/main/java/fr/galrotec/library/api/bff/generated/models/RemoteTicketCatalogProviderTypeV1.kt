/*
 * Serializable enum of catalog provider types, with IDFM as its only constant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketCatalogProviderTypeV1 {
    IDFM,
    ;

}
