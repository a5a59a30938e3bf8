/*
 * Checks a manual unlock form and turns which fields are filled into one result: success, brand
 * and code both missing, code missing, or brand missing. The check runs on the injected provider's
 * io context.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockForm
import fr.galrotec.domain.booking.micromobility.unlock.models.ManualUnlockFormResult
import fr.galrotec.domain.booking.micromobility.unlock.usecases.VerifyManualUnlockFormUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class VerifyManualUnlockFormUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : VerifyManualUnlockFormUseCase {

    override suspend fun isValid(form: ManualUnlockForm) = withContext(coroutineContextProvider.io) {
        when {
            // Cases are tried in order, and any form no earlier case matches falls to
            // BrandMissing. For example, a brand and code with no provider gives BrandMissing, as
            // does an empty brand with a code.
            !form.vehicleBrand.isNullOrEmpty() && !form.vehicleCode.isNullOrEmpty() && form.providerWithType != null -> ManualUnlockFormResult.Success
            form.vehicleBrand.isNullOrEmpty() && form.vehicleCode.isNullOrEmpty() -> ManualUnlockFormResult.BrandAndCodeMissing
            // This case is reached only when the brand is filled and the code is empty. It also
            // needs a provider; with no provider, the form falls through to BrandMissing.
            !form.vehicleBrand.isNullOrEmpty() && form.providerWithType != null && form.vehicleCode.isNullOrEmpty() -> ManualUnlockFormResult.CodeMissing
            else -> ManualUnlockFormResult.BrandMissing
        }
    }
}
