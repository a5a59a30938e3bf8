/*
 * Keeps a manual unlock form in memory, replacing it with an updated copy on each setParam and
 * handing it back through getForm, or as a Param through getParam.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockForm
import fr.galrotec.domain.booking.micromobility.unlock.usecases.ManageManualUnlockFormUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ManageManualUnlockFormUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : ManageManualUnlockFormUseCase {

    private var _manualUnlockForm = ManualUnlockForm()

    override suspend fun getForm(): ManualUnlockForm {
        return _manualUnlockForm
    }

    override suspend fun getParam(): ManageManualUnlockFormUseCase.Param {
        return _manualUnlockForm.toParam()
    }

    override suspend fun setParam(param: ManageManualUnlockFormUseCase.Param) {
        withContext(coroutineContextProvider.io) {
            // Brand and code are trimmed, so "  AB12 " is stored as "AB12", while null stays null;
            // fields of the form not named here keep their values through copy.
            _manualUnlockForm = _manualUnlockForm.copy(
                vehicleBrand = param.brand?.trim(),
                vehicleCode = param.code?.trim(),
                providerWithType = param.providerWithType
            )
        }
    }
}
