/*
 * Describes an agent by source type, name, package name and numeric version.
 */
package fr.galrotec.domain.tickets.models

data class DematAgentInformationDomain(
  val type: SourceTypeDomain,
  val name: String,
  val packageName: String,
  val version: Long,
)
