/*
 * Runs each UGAP SDK call through one wrapper and returns an OperationResult instead of throwing.
 * Every public method builds the SDK parameter object for its call and passes a lambda to
 * executeOperation. executeOperation takes the entry point from TicketsServiceProvider, rebinds
 * the service once if none is held, runs the lambda and wraps its value or exception. The class
 * keeps no state of its own beyond the injected provider. Callers need not bind first, because a
 * missing entry point triggers a rebind on the next call.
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
import fr.galrotec.library.tickets.datasource.ugap.model.ServiceBindingResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetInfoResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapInitializationResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrievePendingOperationsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrieveRefundableProductsResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartOperationRefundResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartReadingResult
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import timber.log.Timber

/**
 * Wraps operations performed on [IServiceEntryPoint]
 *
 * This class:
 * - Ensures the `TicketsServiceProvider` contains an IServiceEntryPoint instance, attempting to re-bind the service if necessary
 * - Exposes the operations via [OperationResult],
 * - Executes a specific action on the IServiceEntryPoint if it exists
 * - Transforms results and errors to [OperationResult].
 */
@Singleton
class TicketsOperationExecutor @Inject constructor(private val serviceProvider: TicketsServiceProvider) :
    SdkDataSourceInterface {

    /**
     * Reads the Calypso id with only the source type; no NFC tag is passed, unlike
     * executeStartReading.
     */
    override suspend fun executeGetCalypsoId(type: SourceType): OperationResult<Long> = executeOperation { service ->
        service.getCalypsoId(
            ReadParameters(
                type
            )
        )
    }

    /**
     * Because of type erasure, the unchecked cast only checks that the value is a Map, not its key
     * and value types. A null or non-Map value throws inside the lambda, and executeOperation
     * returns that as a Failure.
     */
    override suspend fun executeGetContractDescription(contractId: Int): OperationResult<Map<Any, Any>> =
        executeOperation { service ->
            @Suppress("UNCHECKED_CAST")
            (service.getContractDescription(contractId) as Map<Any, Any>)
        }

    override suspend fun executeGetInfo(): OperationResult<UgapGetInfoResult> = executeOperation { service ->
        service.callGetInfo(params = GetInfoParameters())
    }

    /**
     * Copying into a new ArrayList gives the parameters their own list, so later changes to the
     * caller's list do not reach them.
     */
    override suspend fun executeGetStatus(types: List<SourceType>): OperationResult<UgapGetStatusResult> =
        executeOperation { service ->
            service.callGetStatus(params = GetStatusParameters(ArrayList(types)))
        }

    /**
     * Uses default InitialisationParameters; nothing here checks whether the SDK was already
     * initialised.
     */
    override suspend fun executeInitializeSDK(): OperationResult<UgapInitializationResult> =
        executeOperation { service ->
            service.callInitializeSdk(params = InitialisationParameters())
        }

    /**
     * Execute an operation on the UGAP service.
     * Will try to bind the service again if it hasn't been bound yet, and return an [OperationResult.Failure] if the service can't be bound.
     * @param operation the operation to be executed on the IServiceEntryPoint instance
     */
    suspend fun <R> executeOperation(operation: suspend (IServiceEntryPoint) -> R): OperationResult<R> {
        // The try also covers the binding step, so an exception thrown by get or bindUgapService
        // becomes a Failure, just like one thrown by the operation.
        return try {
            // Recover the existing Service EntryPoint or try to bind it
            val service = serviceProvider.get() ?: run {
                // Only one rebind is attempted per call; a second failure is not retried here.
                Timber.tag("[Tickets]").d("Retry the Tickets SDK binding")
                // The when is used as an expression, so it must cover every ServiceBindingResult
                // case, and its value becomes the service.
                when (serviceProvider.bindUgapService()) {
                    is ServiceBindingResult.Bound -> {
                        // A Bound result does not by itself provide the entry point, so the
                        // provider is read again after binding.
                        serviceProvider.get() ?: run {
                            Timber.tag("[Tickets]").e("No entry point service while rebinding SDK")
                            // run is inline, so this return leaves executeOperation directly with
                            // a Failure, and the operation never runs.
                            return OperationResult.Failure(NoEntryPointException())
                        }
                    }

                    is ServiceBindingResult.Failure -> {
                        // Logs the same message as the Bound-but-empty path, so the two cases look
                        // alike in logs.
                        Timber.tag("[Tickets]").e("No entry point service while rebinding SDK")
                        return OperationResult.Failure(NoEntryPointException())
                    }
                }
            }

            // Any Exception thrown by the operation, except cancellation of the caller, is caught
            // below and returned as an OperationResult; that cancellation is rethrown.
            OperationResult.Success(operation(service))
        } catch (e: Exception) {
            // A cancellation is rethrown when the caller is cancelled. A timeout inside the
            // operation (such as the 10 s one of callRetrievePendingOperations) leaves the caller
            // active and is a Failure.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            // Reaching here means the exception was not the caller's own cancellation, because
            // ensureActive would have thrown and left the catch block first.
            Timber.tag("[Tickets]").e(e, "Error while executing tickets SDK operation")
            OperationResult.Failure(e)
        }
    }

    /**
     * The refund takes the source type and application label and has no tag, unlike the load
     * operation.
     */
    override suspend fun executeRefundOperation(
        type: SourceType,
        applicationLabel: String
    ): OperationResult<UgapStartOperationRefundResult> = executeOperation { service ->
        service.callStartOperationRefund(
            params = RefundOperationParameters(
                type,
                applicationLabel
            )
        )
    }

    /**
     * The tag may be null and is passed through as given.
     */
    override suspend fun executeRetrievePendingOps(
        type: SourceType,
        tag: Tag?
    ): OperationResult<UgapRetrievePendingOperationsResult> = executeOperation { service ->
        service.callRetrievePendingOperations(
            params = RetrievePendingOperationsParameters(
                type,
                tag
            )
        )
    }

    /**
     * The offline technical number is passed through as given, with no local check on its format
     * or emptiness.
     */
    override suspend fun executeRetrieveRefundableContracts(
        type: SourceType,
        offlineTechnicalNumber: String,
    ): OperationResult<UgapRetrieveRefundableProductsResult> = executeOperation { service ->
        service.callRetrieveRefundableProducts(
            params = RetrieveRefundableProductsParameters(
                type, offlineTechnicalNumber
            )
        )
    }

    /**
     * The offer type is always SALES_AND_SUBSCRIPTION, and the third parameter is always null, so
     * callers choose only the source type.
     */
    override suspend fun executeRetrieveRemoteOffer(
        type: SourceType
    ): OperationResult<RetrieveRemoteOfferResult> = executeOperation { service ->
        service.callRetrieveRemoteOffer(
            params = RetrieveRemoteOfferParameters(
                type,
                OfferType.SALES_AND_SUBSCRIPTION,
                null
            )
        )
    }

    /**
     * Uses the same ReadParameters form as executeGetCalypsoId, with the source type only.
     */
    override suspend fun executeStartDump(type: SourceType): OperationResult<StartDumpResult> =
        executeOperation { service ->
            service.callStartDump(
                params = ReadParameters(
                    type
                )
            )
        }

    /**
     * The operation type is always LOAD; refunds go through executeRefundOperation instead.
     */
    override suspend fun executeStartOperation(
        type: SourceType,
        applicationLabel: String,
        tag: Tag?
    ): OperationResult<StartOperationResult> = executeOperation { service ->
        service.callStartOperation(
            params = OperationParameters(
                type,
                applicationLabel,
                tag,
                OperationType.LOAD
            )
        )
    }

    /**
     * Unlike executeGetCalypsoId and executeStartDump, this passes the tag as well, which may be
     * null.
     */
    override suspend fun executeStartReading(
        type: SourceType,
        tag: Tag?
    ): OperationResult<UgapStartReadingResult> = executeOperation { service ->
        service.callStartReading(
            params = ReadParameters(
                type,
                tag
            )
        )
    }

    /**
     * The locale may be null and is passed through to the SDK unchanged.
     */
    override suspend fun getFieldTranslation(key: String, locale: String?): OperationResult<String> =
        executeOperation { service ->
            service.getFieldTranslation(key, locale)
        }

    /**
     * The class is private and carries no message or cause, so callers see it only as a generic
     * Exception inside a Failure and cannot catch it by type.
     */
    private class NoEntryPointException() : Exception()
}
