/*
 * Calls the SDK data source's executeGetInfo once and flattens its two-level result into
 * GetTicketsPartenersInfoResult. An outer Failure carries a thrown cause and is logged as an
 * exception. An inner SDK result can be info, a named error or a timeout. Only info with non-null
 * versions becomes Success, and every other path returns Error with a message.
 */
package fr.galrotec.library.tickets.data.info.repository

import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.info.model.GetTicketsPartenersInfoResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetInfoResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import javax.inject.Inject

internal class PartnersInfoRepositoryImpl @Inject constructor(
    private val ticketsOperationExecutor: SdkDataSourceInterface
) : PartnersInfoRepository {
    override suspend fun getInfo(): GetTicketsPartenersInfoResult = ticketsOperationExecutor.executeGetInfo().let { result ->
        when (result) {
            is OperationResult.Success -> {
                when (val operationResult = result.result) {
                    is UgapGetInfoResult.InfoReceived -> {
                        // When versions is null, the result is an Error with the "No info"
                        // message, and nothing is logged.
                        operationResult.versions?.let { versions ->
                            GetTicketsPartenersInfoResult.Success(versions.toTicketsPartnersInfoDomain())
                        } ?: GetTicketsPartenersInfoResult.Error(NO_INFO_ERROR_MESSAGE)
                    }
                    is UgapGetInfoResult.Error -> {
                        // The failure's enum name becomes the reason, with a fallback when failure
                        // is null. The same string is logged and then returned.
                        val failureReason = operationResult.failure?.name ?: SDK_UNDEFINED_ERROR_MESSAGE
                        TicketsErrorLogger.logSdkFailure(SDK_FUNCTION_NAME, failureReason)
                        GetTicketsPartenersInfoResult.Error(failureReason)
                    }
                    is UgapGetInfoResult.TimeOut -> GetTicketsPartenersInfoResult.Error(SDK_TIMEOUT_ERROR_MESSAGE)
                }
            }
            is OperationResult.Failure -> {
                TicketsErrorLogger.logSdkException(SDK_FUNCTION_NAME, result.cause)
                // The exception message may be null, so this Error can carry a null failure.
                GetTicketsPartenersInfoResult.Error(result.cause.message)
            }
        }
    }

    companion object {
        private const val SDK_UNDEFINED_ERROR_MESSAGE = "SDK failure - no name"
        private const val NO_INFO_ERROR_MESSAGE = "No info"
        private const val SDK_TIMEOUT_ERROR_MESSAGE = "SDK timeout"
        /**
         * This label is passed to both logger calls, so SDK failures and exceptions from this call
         * are tagged the same way.
         */
        private const val SDK_FUNCTION_NAME = "TicketingGetVersions"
    }
}
