/*
 * Wraps a DelegateEntryPoint behind the IServiceEntryPoint interface and adds nested subclasses
 * that replace selected SDK calls with fixed outcomes. The abstract base forwards each call it
 * implements to the delegate, passing the caller's parameters and callback unchanged. It leaves
 * getActiveApplet, setActiveApplet and setHCENotificationListener to its subclasses. Each nested
 * class overrides a few calls to answer at once with fixed statuses or errors, to rotate between
 * injected failures and a real forwarded call, or to throw, and it inherits plain forwarding for
 * everything else. Because the constructor is private, only the nested classes can extend the
 * base, so a behaviour is picked by building one of them around a live delegate.
 */
package fr.galrotec.feature.tickets.common.manager

import android.os.IBinder

import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.HCENotificationListener
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.DelegateEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.dump.card.callback.DumpCallback
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters
import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters

/**
 * The delegate is fixed at construction and is the only path to real SDK behaviour. Subclasses
 * reach it through the inherited forwarding methods via super, or by keeping their own reference
 * to the same constructor argument.
 */
abstract class TicketsServiceProxy private constructor(private val delegate: DelegateEntryPoint) : IServiceEntryPoint {

    override fun getContractDescription(contractId: Int): MutableMap<Any, Any> {
        TODO("Not yet implemented")
    }

    override fun getFieldTranslation(key: String?, language: String?): String {
        TODO("Not yet implemented")
    }

    /**
     * Returns the delegate's binder rather than a binder for this wrapper, so anything that passes
     * the binder across processes talks to the delegate directly and bypasses every override
     * below.
     */
    override fun asBinder(): IBinder {
        return this.delegate.asBinder()
    }

    /**
     * This forwarding call and the ones that follow add no logic. Whatever the delegate does with
     * the callback, including which thread it runs on and whether it is called at all, is exactly
     * what the caller sees unless a subclass overrides the method.
     */
    override fun initSDK(params: InitialisationParameters, callback: InitialisationCallback) {
        this.delegate.initSDK(params, callback)
    }

    override fun getInfo(params: GetInfoParameters, callback: GetInfoCallback) {
        this.delegate.getInfo(params, callback)
    }

    /**
     * Unlike the callback-based calls around it, this one returns its result directly, so any
     * exception from the delegate reaches the caller unchanged.
     */
    override fun getCalypsoId(params: ReadParameters): Long {
        return this.delegate.getCalypsoId(params)
    }

    override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
        this.delegate.getStatus(params, callback)
    }

    override fun retrievePendingOperations(params: RetrievePendingOperationsParameters, callback: RetrievePendingOperationsCallback) {
        this.delegate.retrievePendingOperations(params, callback)
    }

    override fun startReading(params: ReadParameters, callback: ReadCallback) {
        this.delegate.startReading(params, callback)
    }

    override fun startRefundOperation(params: RefundOperationParameters, callback: OperationCallback) {
        this.delegate.startRefundOperation(params, callback)
    }

    override fun retrieveRemoteOffer(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        this.delegate.retrieveRemoteOffer(params, callback)
    }

    override fun resetSdk(resetSdkCallback: ResetSdkCallback) {
        this.delegate.resetSdk(resetSdkCallback)
    }

    /**
     * The listener is passed through as given, null included, so clearing or replacing it is
     * entirely up to the delegate.
     */
    override fun setSdkReadyListener(sdkReadinessListener: SdkReadinessListener?) {
        this.delegate.setSdkReadyListener(sdkReadinessListener)
    }

    override fun retrieveRefundableProducts(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback
    ) {
        this.delegate.retrieveRefundableProducts(params, callback)
    }

    override fun startDump(params: ReadParameters, callback: DumpCallback) {
        this.delegate.startDump(params, callback)
    }

    override fun startLoadOperation(params: OperationParameters, callback: OperationCallback) {
        this.delegate.startLoadOperation(params, callback)
    }


    /***********/
    /* Agent Behaviors : */
    /***********/
    /** Bad agent version (stub):
     * every source is reported as not initialized
     */

    class BadVersionAgent(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        /**
         * These three overrides have empty bodies in every subclass, so a GetAppletCallback or
         * SetAppletCallback is never invoked, and an HCE listener is dropped without being
         * registered.
         */
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        /**
         * With an empty body, getStatus never calls its callback here, so a caller waiting on it
         * gets no reply at all.
         */
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {}
        /**
         * Answers synchronously on the caller's thread without touching the delegate. It calls
         * onStarted and then onEnded with SourceTypeInstall.UNKNOWN, marking each of ESE, SIM and
         * EXTERNAL_CARD as NOT_INITIALIZED with cause NFC_AGENT_BAD_VERSION.
         */
        override fun initSDK(params: InitialisationParameters, callback: InitialisationCallback) {
            callback.onStarted()
            callback.onEnded(
                SourceTypeInstall.UNKNOWN,
                mapOf(
                    SourceType.ESE to StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_AGENT_BAD_VERSION),
                    SourceType.SIM to StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_AGENT_BAD_VERSION),
                    SourceType.EXTERNAL_CARD to StatusAndCause(Status.NOT_INITIALIZED, Cause.NFC_AGENT_BAD_VERSION)
                )
            )
        }
    }

    /** Install SDK: alternates between
     * <1>   SDK Timeout
     * <2>   Effective Install SDK
     */
    class InstallSdkTimeOut(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        /**
         * This counter belongs to this instance only and starts at 0, so the first initSDK on a
         * fresh object always fails.
         */
        private var callCount = 0
        override fun initSDK(params: InitialisationParameters, callback: InitialisationCallback) {
            // The remainder alternates starting from the first call. For calls 1, 2, 3 and 4 the
            // count is 0, 1, 2 and 3, so the remainders are 0, 1, 0 and 1, giving timeout, real
            // init, timeout, real init. The post-increment means the count already reads the next
            // value when the branch runs.
            when (callCount++ % 2) {
                0 -> callback.onError(Failure.TIMEOUT, Cause.NO_CAUSE)
                // super.initSDK forwards to the delegate, so on this branch the caller gets the
                // SDK's real initialisation result.
                1 -> super.initSDK(params, callback)
            }
        }
    }

    /** Starting Reading Failure, in a cycle of three calls:
     * <1>   Card Communication Error
     * <2>   Card Lost
     * <3>   Actual reading
     */
    class TwiceStartReadingFailure_ThenActualResult(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        /**
         * This per-instance counter drives a three-step cycle that starts at 0, so a new instance
         * always begins with the communication error.
         */
        private var callCount = 0
        /**
         * This holds the same entry point that was passed to the base constructor, so a call
         * through it reaches the same delegate the inherited forwarding uses.
         */
        private val delegate2: DelegateEntryPoint = localBinderService
        override fun startReading(params: ReadParameters, callback: ReadCallback) {
            // Calls 1 to 6 give remainders 0, 1, 2, 0, 1 and 2. That produces a communication
            // error, then card lost, then a real read, and then the cycle repeats. Only every
            // third call reaches the card.
            when (callCount++ % 3) {
                0 -> callback.onError(Failure.CARD_COMMUNICATION_ERROR, Cause.NO_CAUSE)
                1 -> callback.onError(Failure.CARD_LOST_ERROR, Cause.NO_CAUSE)
                // The else branch runs only if callCount has wrapped around to a negative value,
                // because Kotlin's % keeps the sign of the dividend.
                2 -> delegate2.startReading(params, callback)
                else -> throw IllegalStateException()
            }
        }
    }

    /***************/
    /* SE Status ESE */
    /***************/
    /** Fixed status of the SE (ESE and SIM) and of the external card
     */
    class SeNotEligible_CardNotEligible(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        /**
         * Replies immediately with a fixed id and map and never asks the delegate. Both
         * secure-element sources are NOT_ELIGIBLE with NO_SE_FOUND, and the external card is
         * NOT_ELIGIBLE with BLACK_LISTED.
         */
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
            callback.onStatusReceived(
                "fake-id", mapOf(
                    SourceType.ESE to StatusAndCause(Status.NOT_ELIGIBLE, Cause.NO_SE_FOUND),
                    SourceType.SIM to StatusAndCause(Status.NOT_ELIGIBLE, Cause.NO_SE_FOUND),
                    SourceType.EXTERNAL_CARD to StatusAndCause(Status.NOT_ELIGIBLE, Cause.BLACK_LISTED)
                )
            )
        }
    }

    /**
     * Same fixed reply as the previous class for ESE and SIM, but the external card is reported as
     * INITIALIZED_EXTERNAL_CARD with NO_CAUSE.
     */
    class SeNotEligible_CardEligible(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
            callback.onStatusReceived(
                "fake-id", mapOf(
                    SourceType.ESE to StatusAndCause(Status.NOT_ELIGIBLE, Cause.NO_SE_FOUND),
                    SourceType.SIM to StatusAndCause(Status.NOT_ELIGIBLE, Cause.NO_SE_FOUND),
                    SourceType.EXTERNAL_CARD to StatusAndCause(Status.INITIALIZED_EXTERNAL_CARD, Cause.NO_CAUSE)
                )
            )
        }
    }

    /**
     * Here the ESE and SIM entries both carry INITIALIZED_ESE with NO_CAUSE, while the external
     * card stays NOT_ELIGIBLE and BLACK_LISTED.
     */
    class SeEligible_CardNotEligible(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
            callback.onStatusReceived(
                "fake-id", mapOf(
                    SourceType.ESE to StatusAndCause(Status.INITIALIZED_ESE, Cause.NO_CAUSE),
                    SourceType.SIM to StatusAndCause(Status.INITIALIZED_ESE, Cause.NO_CAUSE),
                    SourceType.EXTERNAL_CARD to StatusAndCause(Status.NOT_ELIGIBLE, Cause.BLACK_LISTED)
                )
            )
        }
    }

    /**
     * Every source is reported as initialized, with ESE and SIM both marked INITIALIZED_ESE and
     * the external card INITIALIZED_EXTERNAL_CARD, each with NO_CAUSE.
     */
    class SeEligible_CardEligible(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
            callback.onStatusReceived(
                "fake-id", mapOf(
                    SourceType.ESE to StatusAndCause(Status.INITIALIZED_ESE, Cause.NO_CAUSE),
                    SourceType.SIM to StatusAndCause(Status.INITIALIZED_ESE, Cause.NO_CAUSE),
                    SourceType.EXTERNAL_CARD to StatusAndCause(Status.INITIALIZED_EXTERNAL_CARD, Cause.NO_CAUSE)
                )
            )
        }
    }

    /**
     * Only getStatus is replaced, so initialisation, reading and operations still go to the
     * delegate. A status check, however, always ends in onError.
     */
    class GetStatusFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
            // The error is CONFIGURATION_ERROR with NO_CAUSE, and it is raised synchronously.
            // onStatusReceived is never called on this path.
            callback.onError(Failure.CONFIGURATION_ERROR, Cause.NO_CAUSE)
        }
    }

    /** Pending Operation:
     * <1> Failure
     */
    class PendingFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        /**
         * Every call to retrievePendingOperations stops here and goes straight to onError, without
         * ever reaching the delegate. All other calls are forwarded.
         */
        override fun retrievePendingOperations(
            params: RetrievePendingOperationsParameters,
            callback: RetrievePendingOperationsCallback
        ) {
            callback.onError(Failure.OK, Cause.NO_CAUSE)
        }
    }

    /**
     * Only startReading is intercepted. Initialisation, status checks and pending operations still
     * go to the delegate, so a flow can get as far as reading before it fails.
     */
    class StartReadingFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun startReading(params: ReadParameters, callback: ReadCallback) {
            callback.onError(Failure.OK, Cause.NO_CAUSE)
        }
    }

    /**
     * This class combines the two previous behaviours, so both startReading and
     * retrievePendingOperations end in onError right away. That lets both error paths be exercised
     * in one session.
     */
    class StartReadingFailure_PendingFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun startReading(params: ReadParameters, callback: ReadCallback) {
            callback.onError(Failure.OK, Cause.NO_CAUSE)
        }

        override fun retrievePendingOperations(
            params: RetrievePendingOperationsParameters,
            callback: RetrievePendingOperationsCallback
        ) {
            callback.onError(Failure.OK, Cause.NO_CAUSE)
        }
    }

    /**
     * Only startLoadOperation is replaced. startRefundOperation still forwards to the delegate,
     * even though it shares the same OperationCallback type.
     */
    class StartOperationFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun startLoadOperation(params: OperationParameters, callback: OperationCallback) {
            callback.onError(Failure.OK, Cause.NO_CAUSE)
        }
    }

    /**
     * Every callback-based call is inherited and still forwarded, so only the synchronous id
     * lookup fails.
     */
    class GetCalypsoIdFailure(
        localBinderService: DelegateEntryPoint,
    ) : TicketsServiceProxy(localBinderService) {
        override fun getActiveApplet(callback: GetAppletCallback?) {}
        override fun setHCENotificationListener(listener: HCENotificationListener?) {}
        override fun setActiveApplet(params: SetAppletParameters?, callback: SetAppletCallback?) {}
        /**
         * Kotlin has no checked exceptions, so nothing in the interface's signature forces callers
         * to catch this. Any caller that does not catch Exception will have this one propagate out
         * of getCalypsoId.
         */
        override fun getCalypsoId(params: ReadParameters): Long {
            throw Exception("Mock getOrFetchCalypsoId error")
        }
    }

}
