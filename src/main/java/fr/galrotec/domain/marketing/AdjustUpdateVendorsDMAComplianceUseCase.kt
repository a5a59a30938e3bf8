/*
 * Use case contract typed by its nested Params, which carries a single Boolean flag named google.
 */
package fr.galrotec.domain.marketing

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultWithParams

interface AdjustUpdateVendorsDMAComplianceUseCase :
    NoSuspendUseCaseNoResultWithParams<AdjustUpdateVendorsDMAComplianceUseCase.Params> {
    data class Params(val google: Boolean)
}
