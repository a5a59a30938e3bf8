/*
 * Declares the lookup of one order by its reference: callers pass Params and get a
 * MaasGetOrderByReferenceResult, with failures typed as GetOrderException's network or generic
 * objects.
 */
package fr.galrotec.library.maas.data.orders.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.maas.data.orders.model.MaasGetOrderByReferenceResult

interface MaasGetOrderUseCase :
    UseCaseWithParams<MaasGetOrderUseCase.Params, MaasGetOrderByReferenceResult> {

    data class Params(
        val orderReference: String
    )

    sealed class GetOrderException : RuntimeException() {
        object NetworkException : GetOrderException()
        object GenericException : GetOrderException()
    }
}
