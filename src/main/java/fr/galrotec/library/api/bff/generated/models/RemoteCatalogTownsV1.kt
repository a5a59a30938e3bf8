/*
 * Serializable payload pairing a list of towns with a list of rubrics; both are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteCatalogTownsV1(
  val towns: List<RemoteTownRubricsV1>,
  val rubrics: List<RemoteRubricV1>,
)
