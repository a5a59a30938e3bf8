/*
 * Serializable currency enum with one constant, EUR, encoded by its name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteCurrencyV1 {
    EUR,
}
