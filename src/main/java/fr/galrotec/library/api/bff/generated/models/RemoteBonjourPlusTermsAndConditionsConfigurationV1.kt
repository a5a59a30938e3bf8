/*
 * Serializable model holding a terms-and-conditions document's URL, version name and the instant
 * it takes effect.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteBonjourPlusTermsAndConditionsConfigurationV1(
    val url: String,
    val versionName: String,
    val validFrom: Instant,
)
