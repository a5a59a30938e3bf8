/*
 * Serializable card summary: lastDigits is required, while type may be absent and then decodes as
 * null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteCreditCardV2(
    public val lastDigits: String,
    public val type: String? = null,
)
