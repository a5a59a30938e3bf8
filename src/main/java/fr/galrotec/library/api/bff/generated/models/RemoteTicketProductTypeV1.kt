/*
 * Serializable ticket product types, read and written by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketProductTypeV1 {
    TICKET,
    PASS,
}
