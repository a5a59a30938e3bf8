/*
 * Runs NFC ticketing calls through the SDK data source and turns each OperationResult into the
 * result type its caller expects. Each method converts the source type if needed, calls the
 * executor, and maps the outcome. A Failure is logged as an SDK exception and becomes Error("SDK
 * Exception"). For start operations, a Success holds a StartOperationResult, and its Ended, Error
 * and TimeOut cases are mapped one by one. refreshHceToken repeats loadOperation but always uses
 * the HCE source and a fixed operation code, and the class keeps no state besides the injected
 * executor.
 */
package fr.galrotec.library.tickets.data.nfc.repository

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.data.nfc.model.GetCalypsoIdResult
import fr.galrotec.library.tickets.data.nfc.model.LoadOperationIdResult
import fr.galrotec.library.tickets.data.nfc.model.RefreshHceTokenResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import javax.inject.Inject
import timber.log.Timber

class NfcRepositoryImpl
@Inject
constructor(
    private val ticketsOperationExecutor: SdkDataSourceInterface,
) : NfcRepository {
    override suspend fun getCalypsoId(sourceType: SourceTypeDomain): GetCalypsoIdResult {
        // This name is used only to tag the error log on the Failure branch.
        val operationName = "TicketingGetOrFetchCalypsoId"
        Timber.tag("[Tickets]").d("[Tickets] Starting get Calypso Id")

        // This when is an exhaustive expression with only Success and Failure, so those are the
        // only OperationResult cases the code handles.
        return when (val result = ticketsOperationExecutor.executeGetCalypsoId(sourceType.toSourceType())) {
            is OperationResult.Success -> {
                GetCalypsoIdResult.Success(result.result)
            }

            is OperationResult.Failure -> {
                // The domain source type's name is logged, not the name of the SDK SourceType it
                // was converted to.
                TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
                GetCalypsoIdResult.Error("SDK Exception")
            }
        }
    }

    override suspend fun loadOperation(sourceType: SourceTypeDomain, operationCode: String): LoadOperationIdResult {
        val operationName = "TicketingStartOperation"
        Timber.tag("[Tickets]").d("[Tickets] Starting StartOperation")
        val result = ticketsOperationExecutor.executeStartOperation(sourceType.toSourceType(), operationCode)
        // Failure returns early, so the only case left is Success, and the cast below cannot fail.
        if (result is OperationResult.Failure) {
            TicketsErrorLogger.logSdkException(operationName, result.cause, sourceType.name)
            return LoadOperationIdResult.Error("SDK Exception")
        }

        return when (val status = (result as OperationResult.Success).result) {
            is StartOperationResult.Ended -> {
                LoadOperationIdResult.Success
            }

            is StartOperationResult.Error -> {
                // failure may be null, so the logger can receive a null name.
                TicketsErrorLogger.logSdkFailure(operationName, status.failure?.name, sourceType.name)
                // A null failure falls back to a fixed message, so the Error text is never null.
                LoadOperationIdResult.Error(status.failure?.name ?: "No error message from UGAP SDK")
            }

            is StartOperationResult.TimeOut -> {
                // A timeout is not sent to TicketsErrorLogger, unlike the two other error paths.
                LoadOperationIdResult.Error("Timeout")
            }
        }
    }

    override suspend fun refreshHceToken(): RefreshHceTokenResult {
        // It reuses the StartOperation log name because it runs the same executeStartOperation
        // call, only with fixed arguments.
        val operationName = "TicketingStartOperation"
        Timber.tag("[Tickets]").d("[Tickets] Starting refresh HCE token")

        val result =
            ticketsOperationExecutor.executeStartOperation(
                SourceType.HCE,
                REFRESH_HCE_OPERATION_CODE,
            )

        if (result is OperationResult.Failure) {
            TicketsErrorLogger.logSdkException(operationName, result.cause, SourceType.HCE.name)
            return RefreshHceTokenResult.Error("SDK Exception")
        }

        return when (val status = (result as OperationResult.Success).result) {
            is StartOperationResult.Ended -> {
                RefreshHceTokenResult.Success
            }

            is StartOperationResult.Error -> {
                TicketsErrorLogger.logSdkFailure(operationName, status.failure?.name, SourceType.HCE.name)
                RefreshHceTokenResult.Error(status.failure?.name ?: "No error message from UGAP SDK")
            }

            is StartOperationResult.TimeOut -> {
                RefreshHceTokenResult.Error("Timeout")
            }
        }
    }

    companion object {
        /**
         * The operation code passed with SourceType.HCE when refreshing the HCE token.
         */
        const val REFRESH_HCE_OPERATION_CODE = "S"
    }
}
