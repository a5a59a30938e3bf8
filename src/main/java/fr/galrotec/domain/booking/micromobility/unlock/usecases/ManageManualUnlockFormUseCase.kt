package fr.galrotec.domain.booking.micromobility.unlock.usecases

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockForm
import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType

/**
 * Manage manual unlock form use case
 *
 * Use case to get and update a manual unlock form.
 */
interface ManageManualUnlockFormUseCase {
    /** Update the current unlock form with the given [param]. */
    suspend fun setParam(param: Param)

    /** Get the current unlock form parameters. */
    suspend fun getParam(): Param?

    /** Get the manual unlock form. */
    suspend fun getForm(): ManualUnlockForm?

    /** Represents the data needed to build a manual unlock request. */
    data class Param(
        val brand: String? = null,
        val code: String? = null,
        val providerWithType: MicromobilityProviderWithType? = null,
    )
}
