/*
 * Closed set of install-priority outcomes, so a when over it must cover every case; the first
 * three carry a source type, the two install cases an eligibility status.
 */
package fr.galrotec.domain.tickets.models

sealed interface DematInstallPriorityDomain {

    data class Ready(val sourceType: SourceTypeDomain) : DematInstallPriorityDomain

    data class ComplementaryAppNotReady(val sourceType: SourceTypeDomain) : DematInstallPriorityDomain

    /** Initialize the service. */
    data class InitService(val sourceType: SourceTypeDomain) : DematInstallPriorityDomain

    /** Install SE. */
    data class InstallSe(val eligibilityStatus: EligibilityStatusDomain) : DematInstallPriorityDomain

    /** Install HCE. */
    data class InstallHce(val eligibilityStatus: EligibilityStatusDomain) : DematInstallPriorityDomain
}
