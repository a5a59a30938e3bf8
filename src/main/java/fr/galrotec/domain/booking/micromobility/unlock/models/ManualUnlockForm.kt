/*
 * Holds a manual unlock form whose three fields all default to null, and turns it into the use
 * case's parameter.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase

data class ManualUnlockForm(
    val vehicleBrand: String? = null,
    val vehicleCode: String? = null,
    val providerWithType: MicromobilityProviderWithType? = null,
) {
    /**
     * Arguments are passed by position, so they must follow Param's order.
     */
    fun toParam(): ManageManualUnlockFormUseCase.Param = ManageManualUnlockFormUseCase.Param(
        vehicleBrand,
        vehicleCode,
        providerWithType,
    )
}
