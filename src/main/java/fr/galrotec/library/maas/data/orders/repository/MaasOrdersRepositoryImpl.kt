/*
 * Fetches a user's orders from the remote API and turns the outcome into a MaasGetOrdersResult. A
 * call failure whose exception is an IOException becomes NetworkError, and any other failure
 * becomes Error. A response counts as Success only when it is successful and has a non-null body,
 * and each remote order goes through the converter first.
 */
package fr.galrotec.library.maas.data.orders.repository

import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.orders.RemoteUserOrderToUserOrderConverter
import fr.galrotec.library.maas.data.orders.model.MaasGetOrdersResult

import java.io.IOException

import timber.log.Timber

class MaasOrdersRepositoryImpl(
    private val api: OrdersGetUserOrdersApi,
    private val converter: RemoteUserOrderToUserOrderConverter
) : MaasOrdersRepository {

    override suspend fun getOrders(userId: String): MaasGetOrdersResult {
        return when (val result = api.getUserOrdersV3(userId)) {
            is ApiResult.Failure -> {
                if (result.exception is IOException) {
                    Timber.d("API failure response ${result.exception}")
                    MaasGetOrdersResult.NetworkError
                } else {
                    MaasGetOrdersResult.Error
                }
            }

            is ApiResult.Response -> {
                val body = result.response.body()

                // A successful status with a null body still yields Error, as does any non-2xx
                // code; for example, a 404 is logged and returns Error.
                if (result.response.isSuccessful && body != null) {
                    // Orders that cannot be converted are skipped
                    val transformedResult = body.mapNotNull {
                        converter.convertOrNull(it)
                    }
                    MaasGetOrdersResult.Success(transformedResult)
                } else {
                    val responseCode = result.response.code()

                    Timber.d("Error during API `users/{userId}/orders` error code : $responseCode")

                    MaasGetOrdersResult.Error
                }
            }
        }
    }
}
