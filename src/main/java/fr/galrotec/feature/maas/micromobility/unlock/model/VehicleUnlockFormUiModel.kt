/*
 * The vehicle unlock form ends in one of three outcomes: unlock parameters on success, one error,
 * or a collection of errors held as view data.
 */
package fr.galrotec.feature.maas.micromobility.unlock.model

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockParam
import fr.galrotec.library.design.model.ErrorViewData
import fr.galrotec.library.design.model.ErrorsViewData

sealed class VehicleUnlockFormUiModel {
    data class Success(
        val manualUnlockParam: ManualUnlockParam
    ) : VehicleUnlockFormUiModel()

    data class Error(
        val errorViewData: ErrorViewData
    ) : VehicleUnlockFormUiModel()

    /**
     * Errors holds several errors and Error holds one, so any when over this class must handle
     * both.
     */
    data class Errors(
        val errorsViewData: ErrorsViewData
    ) : VehicleUnlockFormUiModel()
}
