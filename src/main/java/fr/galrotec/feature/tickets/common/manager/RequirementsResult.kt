/*
 * Outcome of a requirements check; TicketsRequirementsManager returns only AllSatisfied,
 * InternetMissing or NfcMissing.
 */
package fr.galrotec.feature.tickets.common.manager

sealed class RequirementsResult {
    data object AllSatisfied : RequirementsResult()
    data object InternetMissing : RequirementsResult()
    data object NfcMissing : RequirementsResult()
    data object PermissionExcluded : RequirementsResult()
    data object PermissionDenied : RequirementsResult()
}
