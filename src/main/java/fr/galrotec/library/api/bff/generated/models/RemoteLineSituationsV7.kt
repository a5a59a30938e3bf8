/*
 * Serializable list of per-line situations with an optional editorial configuration that defaults
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSituationsV7(
    val lineSituations: List<RemoteLineSituationV5>,
    val editorialConfiguration: RemoteEditorialConfigurationV3? = null,
)
