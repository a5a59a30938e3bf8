/*
 * Fare profile values, serialized by constant name, so renaming one changes its wire form.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fare profile identifier
 */
@Serializable
public enum class RemoteTicketCatalogFareProfileV1 {
    NORMAL,
    REDUCED,
}
