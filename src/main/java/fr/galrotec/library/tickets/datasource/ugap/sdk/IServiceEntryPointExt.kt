/*
 * Turns the SDK's callback-based IServiceEntryPoint calls into suspend functions. Each wrapper
 * suspends in suspendCancellableCoroutine and passes the continuation to a matching callback
 * object, and the caller receives whatever typed result that callback resumes with.
 * activeContinuation reads a continuation held through a WeakReference and returns it only while
 * it can still be resumed. The remaining helpers decide whether an SDK failure or status report is
 * worth retrying, and convert the SDK's untyped status maps into maps keyed by SourceType.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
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
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.lang.ref.WeakReference

// Returns the referenced continuation only while it is still active
internal fun <T : Any> activeContinuation(reference: WeakReference<CancellableContinuation<T>>): CancellableContinuation<T>? =
    reference
        .get()
        ?.takeIf {
            // isActive is false once the continuation has been resumed, completed or cancelled, so
            // null comes back then, as it does when the reference was already collected; a caller
            // that resumes only non-null results cannot resume twice.
            it.isActive
        }

/**
 * Suspends until GetInfoContinuationCallback resumes the continuation; there is no timeout here,
 * so only cancelling the calling coroutine ends the wait early.
 */
suspend fun IServiceEntryPoint.callGetInfo(params: GetInfoParameters): UgapGetInfoResult =
    suspendCancellableCoroutine { continuation ->
        getInfo(
            params,
            GetInfoContinuationCallback(continuation),
        )
    }

suspend fun IServiceEntryPoint.callInitializeSdk(params: InitialisationParameters): UgapInitializationResult =
    suspendCancellableCoroutine { continuation ->
        initSDK(
            params,
            InitialisationContinuationCallback(continuation),
        )
    }

suspend fun IServiceEntryPoint.callGetStatus(params: GetStatusParameters): UgapGetStatusResult =
    suspendCancellableCoroutine { continuation ->
        getStatus(
            params,
            GetStatusContinuationCallback(continuation),
        )
    }

suspend fun IServiceEntryPoint.callRetrieveRemoteOffer(params: RetrieveRemoteOfferParameters): RetrieveRemoteOfferResult =
    suspendCancellableCoroutine { continuation ->
        retrieveRemoteOffer(
            params,
            RemoteOfferContinuationCallback(continuation),
        )
    }

/**
 * Takes the same ReadParameters type as callStartReading but goes through the SDK's startDump with
 * a dump callback.
 */
suspend fun IServiceEntryPoint.callStartDump(params: ReadParameters): StartDumpResult =
    suspendCancellableCoroutine { continuation ->
        startDump(
            params,
            DumpContinuationCallback(continuation),
        )
    }

/**
 * StartOperation is carried out by the SDK's startLoadOperation.
 */
suspend fun IServiceEntryPoint.callStartOperation(params: OperationParameters): StartOperationResult =
    suspendCancellableCoroutine { continuation ->
        startLoadOperation(
            params,
            StartOperationContinuationCallback(continuation),
        )
    }


suspend fun IServiceEntryPoint.callStartOperationRefund(params: RefundOperationParameters): UgapStartOperationRefundResult =
    suspendCancellableCoroutine { continuation ->
        startRefundOperation(
            params,
            StartOperationRefundContinuationCallback(continuation),
        )
    }

suspend fun IServiceEntryPoint.callStartReading(params: ReadParameters): UgapStartReadingResult =
    suspendCancellableCoroutine { continuation ->
        startReading(
            params,
            StartReadingContinuationCallback(continuation),
        )
    }

suspend fun IServiceEntryPoint.callRetrieveRefundableProducts(params: RetrieveRefundableProductsParameters): UgapRetrieveRefundableProductsResult =
    suspendCancellableCoroutine { continuation ->
        retrieveRefundableProducts(
            params,
            RefundableProductsContinuationCallback(continuation),
        )
    }

/**
 * This is the only wrapper with a time limit; without it a callback that never arrives would leave
 * the caller suspended indefinitely.
 */
suspend fun IServiceEntryPoint.callRetrievePendingOperations(params: RetrievePendingOperationsParameters): UgapRetrievePendingOperationsResult =
    withTimeout(10_000L) {
        suspendCancellableCoroutine { continuation ->
            retrievePendingOperations(
                params,
                RetrievePendingOperationsContinuationCallback(continuation)
            )
        }
    }

/**
 * Only the listed network, backend and timeout failures return true; every other Failure value
 * falls to else and returns false. For example, BACKEND_REQUEST_TIMEOUT gives true.
 */
fun Failure.canRetry(): Boolean =
    when (this) {
        // SDK failures
        Failure.UNAVAILABLE_NETWORK,
        // Backend failures
        Failure.BACKEND_COMMUNICATION_ERROR,
        Failure.BACKEND_SERVER_ERROR,
        Failure.BACKEND_CLIENT_ERROR,
        Failure.BACKEND_HANDSHAKE_ERROR,
        Failure.BACKEND_PAGE_NOT_FOUND,
        Failure.BACKEND_PROXY_AUTHENTICATION_REQUIRED,
        Failure.BACKEND_MOVED_PERMANENTLY,
        Failure.BACKEND_REQUEST_TIMEOUT,
        Failure.BACKEND_SERVICE_UNAVAILABLE,
        Failure.BACKEND_PENDING_OPERATION,
        Failure.TIMEOUT -> {
            true
        }

        else -> false
    }

/**
 * The receiver is nullable, so a null cause is simply unequal to NFC_AGENT_BAD_VERSION and gives
 * false.
 */
fun Cause?.isAgentUpdateNeeded(): Boolean =
    this == Cause.NFC_AGENT_BAD_VERSION

/**
 * A null map gives an empty map. An entry whose key is not a SourceType or whose value is not a
 * StatusAndCause is dropped, so a map holding one valid pair and one "x" to 1 entry yields only
 * the valid pair.
 */
fun Map<Any?, Any?>?.toSourceTypeStatusMap(): Map<SourceType, StatusAndCause> =
    this?.mapNotNull {
        if (it.key !is SourceType || it.value !is StatusAndCause) {
            return@mapNotNull null
        }
        // Map.Entry key and value are properties, so the is-checks above do not smart-cast them,
        // and safe casts produce the typed values.
        val key = (it.key as? SourceType) ?: return@mapNotNull null
        val value = (it.value as? StatusAndCause) ?: return@mapNotNull null
        return@mapNotNull key to value
    }.orEmpty().toMap()

/**
 * Filters the same way as toSourceTypeStatusMap, but keeps entries whose values are StatusReport
 * instead of StatusAndCause.
 */
fun Map<Any?, Any?>?.toSourceTypeStatusMapSDK4(): Map<SourceType, StatusReport> =
    this?.mapNotNull {
        if (it.key !is SourceType || it.value !is StatusReport) {
            return@mapNotNull null
        }
        val key = (it.key as? SourceType) ?: return@mapNotNull null
        val value = (it.value as? StatusReport) ?: return@mapNotNull null
        return@mapNotNull key to value
    }.orEmpty().toMap()

/**
 * This is narrower than Failure.canRetry: only these two causes are retryable, and any other
 * cause, including null, falls to else and gives false.
 */
fun StatusReport.canRetry(): Boolean =
    when (this.cause) {
        // Backend failures
        Cause.BACKEND_COMMUNICATION_ERROR,
        Cause.BACKEND_SERVICE_UNAVAILABLE -> {
            true
        }

        else -> false
    }
