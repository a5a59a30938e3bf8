/*
 * Models a contract as one of four sealed variants, each carrying the shared ContractCommonDomain
 * that it exposes through the overridden contractCommon property, so a when over ContractDomain
 * can cover every case without an else branch.
 */
package fr.galrotec.domain.tickets.models

sealed class ContractDomain(open val contractCommon: ContractCommonDomain) {

    data class ContractWithCounter(
        override val contractCommon: ContractCommonDomain,
        val counter: Int,
    ) : ContractDomain(contractCommon)

    data class ContractAwaitingActivation(
        override val contractCommon: ContractCommonDomain,
        val isActivated: Boolean,
        val daysCount: Int?,
    ) : ContractDomain(contractCommon)

    data class ContractWithoutCounter(
        override val contractCommon: ContractCommonDomain,
    ) : ContractDomain(contractCommon)

    data class NlpContract(override val contractCommon: ContractCommonDomain) :
      ContractDomain(contractCommon)
}
