/*
 * Sealed set of eligibility outcomes: every case exposes an optional cause, Ready can ask for an
 * HCE token refresh, and Incompatible adds an SeErrorState reason and an optional status.
 */
package fr.galrotec.domain.tickets.models

sealed class EligibilityStatusDomain {
    /**
     * Every subclass defaults this to null, so it is absent unless the producer passes one.
     */
    abstract val dataSourceCause: String?

    data class Ready(
        val forceRefreshHceToken: Boolean = false,
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()

    /** Complete incompatibility. */
    data class Incompatible(
        val reason: SeErrorState,
        val dataSourceStatus: String? = null,
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()

    /**
     * Its only field is the cause, so two instances are equal whenever their causes match.
     */
    data class ComplementaryAppNotReady(
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()

    /** Install complementary Application. */
    data class InstallComplementaryApp(
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()

    /** Update complementary Application. */
    data class UpdateComplementaryApp(
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()

    /** Install service. */
    data class InstallService(
        override val dataSourceCause: String? = null
    ) : EligibilityStatusDomain()
}
