/*
 * Calls the backend to start and to confirm a payment, turning each API result into a domain
 * result. initPayment sends the user's details with fixed return and cancel URLs and, on a
 * successful response with a body, yields the payment URL. confirmPayment sends the user id and
 * request token. On success it stores the order reference in the local repository before returning
 * it; it maps HTTP 409 to a vehicle-unavailable result and any other failed response to a generic
 * error. Transport failures become Error in both methods.
 */
package fr.galrotec.library.maas.data.payment.repository

import fr.galrotec.library.api.bff.generated.apis.OrdersConfirmPaymentApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitPaymentApi
import fr.galrotec.library.api.bff.generated.models.RemoteConfirmPaymentRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteInitPaymentRequestV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.payment.domain.MaasPaymentConstantKt
import fr.galrotec.library.maas.data.payment.domain.InitPaymentResult
import fr.galrotec.library.maas.data.payment.domain.MaasConfirmPaymentResult
import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository
import javax.inject.Inject

class MaasPaymentRepositoryImpl @Inject constructor(
    private val initPaymentApi: OrdersInitPaymentApi,
    private val confirmPaymentApi: OrdersConfirmPaymentApi,
    private val localRepository: MaasDataLocalRepository,
) : MaasPaymentRepository {
    /**
     * Suspends while the confirmation request runs, and writes the local order reference only when
     * the response is successful and has a body.
     */
    override suspend fun confirmPayment(
        userId: String,
        requestToken: String
    ): MaasConfirmPaymentResult {
        val result = confirmPaymentApi.confirmPaymentV2(
            RemoteConfirmPaymentRequestV1(
                userId,
                requestToken
            )
        )
        return when(result) {
            is ApiResult.Response -> {
                // Both checks are needed: an error status or a missing body falls through to the
                // 409 check below.
                if (result.response.isSuccessful && result.response.body() != null)  {
                    // The reference is persisted before returning, so callers that read the local
                    // repository after a Success see this reference.
                    localRepository.setOrderReference(result.response.body()!!.orderReference)
                    MaasConfirmPaymentResult.Success(result.response.body()!!.orderReference)
                } else {
                    // 409 Conflict: the vehicle is no longer available
                    if (result.response.code() == 409) {
                        MaasConfirmPaymentResult.VehicleNotAvailableError
                    } else {
                        MaasConfirmPaymentResult.Error
                    }
                }
            }
            is ApiResult.Failure -> MaasConfirmPaymentResult.Error
        }
    }

    override suspend fun initPayment(
        userId: String,
        email: String,
        lastName: String,
        firstName: String,
        cellPhoneNumber: String
    ): InitPaymentResult {
        // Arguments are positional: the request gets firstName before lastName, the reverse of
        // this method's parameter order.
        val result = initPaymentApi.initPaymentV3(
            RemoteInitPaymentRequestV2(
                userId,
                email,
                firstName,
                lastName,
                cellPhoneNumber,
                MaasPaymentConstantKt.getRETURN_URL(),
                MaasPaymentConstantKt.getCANCEL_URL()
            )
        )
        return when(result) {
            is ApiResult.Response -> {
                // A successful status with a null body still counts as Error, so Success always
                // carries a URL taken from a body.
                if (result.response.isSuccessful && result.response.body() != null) {
                    InitPaymentResult.Success(result.response.body()!!.paymentUrl)
                } else {
                    InitPaymentResult.Error
                }
            }
            is ApiResult.Failure -> InitPaymentResult.Error
        }
    }
}
