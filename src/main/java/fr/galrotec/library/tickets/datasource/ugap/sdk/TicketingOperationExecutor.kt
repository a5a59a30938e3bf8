/*
 * Runs each ticketing SDK call through one suspend wrapper and returns a success or failure result
 * instead of throwing. Each public operation builds the SDK parameter object from its arguments
 * and passes a lambda to executeOperation. executeOperation fetches the entry point from the
 * injected provider on every call, runs the lambda against it, and logs any failure. The class
 * keeps no state besides the provider, so the singleton can be shared between callers.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.nfc.Tag

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.OfferType
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters

import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetInfoResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapInitializationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrievePendingOperationsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrieveRefundableProductsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartOperationRefundResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartReadingResult
import fr.galrotec.library.tickets.datasource.ugap.service.TicketingServiceProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

import timber.log.Timber

/**
 * Centralized executor for all [IServiceEntryPoint] API calls.
 * Exceptions raised by an operation, other than cancellation of the caller, are returned as [OperationResult.Failure].
 */
@Singleton
class TicketingOperationExecutor @Inject constructor(
    private val serviceProvider: TicketingServiceProvider
) : SdkDataSourceInterface {

    /**
     * R is whatever the SDK call inside the lambda returns, and it is wrapped unchanged in
     * Success. A null entry point never reaches the lambda: it ends as a Failure holding
     * EntryPointMissingException.
     */
    suspend fun <R> executeOperation(
        operationExecutor: suspend (IServiceEntryPoint) -> R
    ): OperationResult<R> {
        return try {
            // The entry point is looked up on each call rather than cached. A provider that
            // returns null now but a service later lets the next operation succeed without
            // rebuilding this singleton.
            val service = serviceProvider.get() ?: run {
                throw EntryPointMissingException()
            }
            // Any Exception thrown by the lambda becomes a Failure, so callers never see it
            // thrown; a cancellation of the caller, or a Throwable that is not an Exception, such
            // as an Error, still propagates.
            OperationResult.Success(operationExecutor(service))
        } catch (e: EntryPointMissingException) {
            // This catch comes before the general Exception one so that a missing entry point logs
            // its own message. EntryPointMissingException is itself an Exception, so with the
            // order reversed it would fall into the generic branch.
            Timber.e(e, "[Tickets] No entry point service while executing ticketing SDK operation")
            OperationResult.Failure(e)
        } catch (e: Exception) {
            // A cancellation is rethrown when the caller is cancelled. A timeout inside the
            // operation (such as the 10 s one of callRetrievePendingOperations) leaves the caller
            // active and is a Failure.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            // Reached for SDK exceptions, and for cancellations that pass the ensureActive check
            // while the caller is still active.
            Timber.e(e, "[Tickets] Error while executing ticketing SDK operation")
            OperationResult.Failure(e)
        }
    }

    // #region Operations

    override suspend fun executeInitializeSDK(): OperationResult<UgapInitializationResult> {
        return executeOperation {
            // InitialisationParameters is built with no arguments, so this call takes no input
            // from the caller.
            it.callInitializeSdk(InitialisationParameters())
        }
    }

    override suspend fun executeGetInfo(): OperationResult<UgapGetInfoResult> {
        return executeOperation {
            it.callGetInfo(GetInfoParameters())
        }
    }

    /**
     * The caller's list is copied into a new ArrayList before it is given to GetStatusParameters.
     * An empty list is passed on as an empty ArrayList and is not treated as an error here.
     */
    override suspend fun executeGetStatus(sourceTypes: List<SourceType>): OperationResult<UgapGetStatusResult> {
        return executeOperation {
            it.callGetStatus(
                GetStatusParameters(
                    sourceTypes.toCollection(ArrayList())
                )
            )
        }
    }

    /**
     * nfcTag is forwarded as given, including null, together with the source type.
     */
    override suspend fun executeStartReading(sourceType: SourceType, nfcTag: Tag?): OperationResult<UgapStartReadingResult> {
        return executeOperation {
            it.callStartReading(ReadParameters(sourceType, nfcTag))
        }
    }

    /**
     * ReadParameters is built here from the source type alone, with no tag. The id comes back as a
     * Long inside Success.
     */
    override suspend fun executeGetCalypsoId(sourceType: SourceType): OperationResult<Long> {
        return executeOperation {
            it.getCalypsoId(ReadParameters(sourceType))
        }
    }

    /**
     * Uses the same one-argument ReadParameters form as executeGetCalypsoId, so the dump gets no
     * NFC tag.
     */
    override suspend fun executeStartDump(sourceType: SourceType): OperationResult<StartDumpResult> {
        return executeOperation {
            it.callStartDump(ReadParameters(sourceType))
        }
    }

    /**
     * The offer type is fixed to SALES_AND_SUBSCRIPTION and the third argument is always null.
     * Callers choose only the source type.
     */
    override suspend fun executeRetrieveRemoteOffer(sourceType: SourceType): OperationResult<RetrieveRemoteOfferResult> {
        return executeOperation {
            it.callRetrieveRemoteOffer(
                RetrieveRemoteOfferParameters(
                    sourceType, OfferType.SALES_AND_SUBSCRIPTION, null
                )
            )
        }
    }

    /**
     * The operation type is always OperationType.LOAD. operationId and nfcTag are passed through
     * unchanged.
     */
    override suspend fun executeStartOperation(
        sourceType: SourceType,
        operationId: String,
        nfcTag: Tag?
    ): OperationResult<StartOperationResult> {
        return executeOperation {
            it.callStartOperation(
                OperationParameters(
                    sourceType,
                    operationId,
                    nfcTag,
                    OperationType.LOAD
                )
            )
        }
    }

    /**
     * Unlike executeStartOperation, a refund is started from the source type and operation id
     * only, with no NFC tag.
     */
    override suspend fun executeRefundOperation(
        sourceType: SourceType,
        operationId: String
    ): OperationResult<UgapStartOperationRefundResult> {
        return executeOperation {
            it.callStartOperationRefund(RefundOperationParameters(sourceType, operationId))
        }
    }

    /**
     * Any SDK exception raised while pending operations are gathered, including a timeout, reaches
     * the caller as a Failure.
     */
    override suspend fun executeRetrievePendingOps(sourceType: SourceType, nfcTag: Tag?): OperationResult<UgapRetrievePendingOperationsResult> {
        return executeOperation {
            it.callRetrievePendingOperations(RetrievePendingOperationsParameters(sourceType, nfcTag))
        }
    }

    /**
     * customerServiceCode is forwarded unchecked. An empty string goes to the SDK as is.
     */
    override suspend fun executeRetrieveRefundableContracts(
        sourceType: SourceType,
        customerServiceCode: String
    ): OperationResult<UgapRetrieveRefundableProductsResult> {
        return executeOperation {
            it.callRetrieveRefundableProducts(
                RetrieveRefundableProductsParameters(
                    sourceType,
                    customerServiceCode
                )
            )
        }
    }

    // #endregion

    private class EntryPointMissingException : Exception()
}
