/*
 * Two outcomes of an audit call, neither carrying data; a when over them needs no else.
 */
package fr.galrotec.library.tickets.data.contract.model

sealed class AuditResult {

    data object Success : AuditResult()

    data object Error : AuditResult()
}
