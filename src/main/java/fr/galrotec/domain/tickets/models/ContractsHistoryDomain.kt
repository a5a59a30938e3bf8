/*
 * Holds purchase history entries alongside a totalElements count that is not derived from the
 * list.
 */
package fr.galrotec.domain.tickets.models

data class ContractsHistoryDomain(
  val purchases: List<ContractHistoryDomain>,
  val totalElements: Int,
)
