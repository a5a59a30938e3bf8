/*
 * Holds title, long and short descriptions; icons are optional and default to null.
 */
package fr.galrotec.domain.tickets.models

data class ContractDescriptionDomain(
  val title: String,
  val longDescription: String,
  val shortDescription: String,
  val icons: List<ResourceUrlDomain>? = null,
)
