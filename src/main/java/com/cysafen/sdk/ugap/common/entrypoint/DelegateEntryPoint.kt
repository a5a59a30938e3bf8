/*
 * Implements the IServiceEntryPoint binder stub, which takes client requests and passes each one
 * to an Entrypoint*Service object. Most asynchronous methods follow one path: an optional
 * CheckSDKInitialized gate, then a GlobalScope coroutine that logs the call and its params and
 * runs params.verifyEntryPoints(). If verification fails, the coroutine reports
 * BAD_REQUEST_PARAMETER through the callback; otherwise it hands params and callback to the
 * service. getCalypsoId, getContractDescription and getFieldTranslation return their values
 * directly; the last two do so by parsing JSON lists that DbManager stores under fixed keys. State
 * shared with the rest of the SDK sits in ContextProvider: the SDK state manager, the HCE
 * notification listener, and the readiness listener with its lock and condition.
 */
package com.cysafen.sdk.ugap.common.entrypoint

import android.os.RemoteException
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.applet.service.EntrypointActiveAppletService
import com.cysafen.sdk.ugap.common.HCENotificationListener
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.flow.step.CheckSDKInitialized
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.dump.card.callback.DumpCallback
import com.cysafen.sdk.ugap.dump.card.service.EntrypointCardDumpService
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.info.get.service.EntrypointGetInfoService
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.initialisation.service.EntrypointInitialisationService
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.reading.card.service.EntrypointCardReaderService
import com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback
import com.cysafen.sdk.ugap.reset.sdk.service.EntrypointResetSdkService
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.cysafen.sdk.ugap.retrieve.pending.operations.service.EntrypointPendingOperationsService
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters
import com.cysafen.sdk.ugap.retrieve.refundable.products.service.EntrypointRefundableProductsService
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.start.operation.card.params.RefundOperationParameters
import com.cysafen.sdk.ugap.start.operation.card.service.EntrypointCommercialOfferService
import com.cysafen.sdk.ugap.start.operation.card.service.EntrypointStartOperationService
import com.cysafen.sdk.ugap.states.StateSDKBoot
import com.cysafen.sdk.ugap.states.StateSDKInitializing
import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters
import com.cysafen.sdk.ugap.verify.status.service.EntrypointVerifyStatusService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.concurrent.withLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Binder calls arrive on the thread that delivers the transaction. The methods that launch a
 * coroutine return to the client before the work finishes, and results come back only through the
 * callback objects.
 */
class DelegateEntryPoint : IServiceEntryPoint.Stub() {

    @Throws(RemoteException::class)
    override fun getActiveApplet(callback: GetAppletCallback) {
        // CheckSDKInitialized takes a block for the initialised case and a block that receives a
        // failure. Here the failure is ignored and always reported as SDK_NOT_INITIALIZED, whereas
        // methods such as startDump forward the failure they are given.
        CheckSDKInitialized({
            GlobalScope.launch {

                UGAPLogger.info("entryPoint getActiveApplet called")
                EntrypointActiveAppletService.getActiveApplet(callback)
            }
        }, { _ ->
            callback.onError(Failure.SDK_NOT_INITIALIZED, Cause.NO_CAUSE)
        })
    }

    /**
     * Runs synchronously and returns a plain Long. A value of 0 stands both for params that fail
     * verification and for a service result of null.
     */
    override fun getCalypsoId(params: ReadParameters): Long {
        UGAPLogger.info("entryPoint getCalypsoId called")

        params.log()

        if (!params.verifyEntryPoints()) return 0

        // HCE sources are resolved through getOrFetchCalypsoIdHce and all other source types
        // through getOrFetchCalypsoId. Both results are logged before a non-null value is
        // converted with toLong().
        if (params.sourceType == SourceType.HCE) {
            return EntrypointCardReaderService.getOrFetchCalypsoIdHce(params).also {
                    UGAPLogger.info("return calypso Id : $it")
                }.run {
                    if (this != null) this.toLong() else 0
                }
        }

        return EntrypointCardReaderService.getOrFetchCalypsoId(params).also {
            UGAPLogger.info("return calypso Id : $it")
        }.run {
            if (this != null) this.toLong() else 0
        }
    }

    /**
     * Finds the stored product whose hexadecimal productId equals code numerically, and returns
     * null when nothing matches. Any exception is swallowed and also yields null, for example
     * unparsable JSON, a null productId hitting !!, or a negative code. For a negative code,
     * Integer.toHexString(-1) gives "ffffffff", which overflows toInt(16) and throws.
     */
    override fun getContractDescription(code: Int): MutableMap<String, Description>? {

        try {
            val gson = Gson()
            // Generic type arguments are erased at runtime, so the anonymous TypeToken subclass
            // captures the full ArrayList<Product> type for Gson to build the list elements.
            val type: Type = object : TypeToken<ArrayList<Product?>?>() {}.type
            val cardProducts: ArrayList<Product> =
                gson.fromJson(DbManager.getString("PRODUCTS", ""), type)
            // Both sides reduce to decimal strings of the same number. productId "1A" becomes 26
            // and then "26"; code 26 becomes "1a", then 26, then "26"; so the two match.
            cardProducts.find {
                (it.productId!!.toInt(16).toString() == Integer.toHexString(code).toInt(16)
                    .toString())
            }.run {
                // This return exits getContractDescription itself, not just the run block.
                // toMutableMap hands the caller a new map rather than the product's own
                // description map.
                return this?.description?.toMutableMap()
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Maps a hexadecimal id to its stored label for one of four field kinds. fieldName is compared
     * after uppercase(), so "holderProfileNumber" selects the HOLDER_PROFILE_NUMBER list. An id
     * such as "0A" is parsed to 10 and compared with each entry's id. An unknown field, an id with
     * no match, or any exception (including an id that is not valid hex) yields "".
     */
    override fun getFieldTranslation(fieldName: String, id: String): String {
        try {

            UGAPLogger.info("entryPoint getFieldTranslation called")

            val gson = Gson()

            val type: Type = object : TypeToken<ArrayList<TranslatorModelParsed?>?>() {}.type


            // The when is used as a statement. The else value is discarded and control falls
            // through to the final return "".
            when (fieldName.uppercase()) {
                "CONTRACTVALIDITYZONES" -> {
                    val cardValidityZones: ArrayList<TranslatorModelParsed> =
                        gson.fromJson(DbManager.getString("CONTRACT_VALIDITY_ZONES", ""), type)
                    return cardValidityZones.find { (it.id == id.toInt(16)) }?.value ?: ""
                }

                "HOLDERPROFILENUMBER" -> {
                    val cardProfileNumber: ArrayList<TranslatorModelParsed> =
                        gson.fromJson(DbManager.getString("HOLDER_PROFILE_NUMBER", ""), type)
                    cardProfileNumber.find { (it.id == id.toInt(16)) }.run {
                        return this?.value ?: ""
                    }
                }

                "HOLDERDATACOMMERCIALID" -> {
                    val cardDataCommercialId: ArrayList<TranslatorModelParsed> =
                        gson.fromJson(DbManager.getString("HOLDER_DATA_COMMERCIAL_ID", ""), type)
                    return cardDataCommercialId.find { (it.id == id.toInt(16)) }?.value ?: ""
                }

                "HOLDERDATACARDSTATUS" -> {
                    val cardDataCardStatus: ArrayList<TranslatorModelParsed> =
                        gson.fromJson(DbManager.getString("HOLDER_DATA_CARD_STATUS", ""), type)
                    return cardDataCardStatus.find { (it.id == id.toInt(16)) }?.value ?: ""
                }

                else -> ""
            }
        } catch (e: Exception) {
            // The error is only logged, and the caller receives the same "" it would get for an
            // unknown id.
            UGAPLogger.info("Error in getFieldTranslation: ${e.message}")
        }
        return ""
    }

    /**
     * Unlike most methods here, getInfo has no CheckSDKInitialized gate. It only checks its
     * parameters before calling the service.
     */
    override fun getInfo(
        params: GetInfoParameters,
        callback: GetInfoCallback
    ) {

        GlobalScope.launch {
            UGAPLogger.info("entryPoint getInfo called")

            params.log()

            if (!params.verifyEntryPoints()) callback.onError(
                Failure.BAD_REQUEST_PARAMETER,
                Cause.NO_CAUSE
            ) else EntrypointGetInfoService.getInfo(params, callback)
        }
    }

    /**
     * getStatus is likewise not gated on SDK initialisation. Only parameter verification decides
     * between BAD_REQUEST_PARAMETER and the verify-status service.
     */
    @Throws(RemoteException::class)
    override fun getStatus(params: GetStatusParameters, callback: GetStatusCallback) {
        GlobalScope.launch {

            UGAPLogger.info("entryPoint getStatus called")

            params.log()

            if (!params.verifyEntryPoints()) callback.onError(
                Failure.BAD_REQUEST_PARAMETER,
                Cause.NO_CAUSE
            ) else EntrypointVerifyStatusService.verifyStatus(params, callback)
        }
    }

    /**
     * Parameters are verified before the SDK state is examined, so bad parameters are reported
     * even when the SDK is already initialised.
     */
    @Throws(RemoteException::class)
    override fun initSDK(
        params: InitialisationParameters,
        callback: InitialisationCallback
    ) {

        GlobalScope.launch {
            UGAPLogger.info("entryPoint initSDK called")

            params.log()

            if (!params.verifyEntryPoints()) callback.onError(
                Failure.BAD_REQUEST_PARAMETER,
                Cause.NO_CAUSE
            ) else {

                // In the initialised case the check only logs a message. In the failure case the
                // state machine is forced through a reset before initialisation proceeds.
                CheckSDKInitialized({
                    UGAPLogger.info("SDK already init")

                }, { failure ->
                    UGAPLogger.info("SDK not init, reboot")
                    // updateCurrentState is called with the boot state first and the initializing
                    // state second. As a result, the state manager's current state is the
                    // initializing one once this block finishes.
                    val stateReboot = StateSDKBoot
                        .getInstance(StateManager.getInstance()) as StateSDKBoot
                    val stateInitiating = StateSDKInitializing
                        .getInstance(StateManager.getInstance())
                    ContextProvider.sdkStateManager.updateCurrentState(stateReboot)
                    ContextProvider.sdkStateManager.updateCurrentState(stateInitiating)

                })

                // This call follows the initialisation check in both of its outcomes, so init is
                // requested even when the SDK reports itself as already initialised.
                EntrypointInitialisationService.init("", params, callback)

            }
        }
    }

    /**
     * resetSdk has no initialisation gate and no coroutine. The reset service runs on the thread
     * that delivered the binder call.
     */
    @Throws(RemoteException::class)
    override fun resetSdk(callback: ResetSdkCallback) {
        EntrypointResetSdkService.resetSdk(callback)
    }

    /**
     * Forwards the failure supplied by CheckSDKInitialized unchanged. The same pattern is used by
     * retrieveRefundableProducts, startDump, startLoadOperation and startRefundOperation.
     */
    override fun retrievePendingOperations(
        params: RetrievePendingOperationsParameters,
        callback: RetrievePendingOperationsCallback
    ) {
        CheckSDKInitialized({

            GlobalScope.launch {
                UGAPLogger.info("entryPoint retrievePendingOperations called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointPendingOperationsService.retrievePendingOperations(
                    params,
                    callback
                )
            }

        }, { failure ->
            callback.onError(failure, Cause.NO_CAUSE)
        })
    }

    override fun retrieveRefundableProducts(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback
    ) {
        CheckSDKInitialized({

            GlobalScope.launch {
                UGAPLogger.info("entryPoint retrieveRefundableProducts called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointRefundableProductsService.retrieveRefundableProducts(
                    params,
                    callback
                )
            }
        }, { failure ->
            callback.onError(failure, Cause.NO_CAUSE)
        })
    }

    /**
     * Like getActiveApplet and setActiveApplet, this method reports any initialisation failure as
     * SDK_NOT_INITIALIZED instead of forwarding the failure it receives.
     */
    @Throws(RemoteException::class)
    override fun retrieveRemoteOffer(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        CheckSDKInitialized({

            GlobalScope.launch {
                UGAPLogger.info("entryPoint retrieveRemoteOffer called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointCommercialOfferService.retrieveRemoteOffer(params, callback)
            }
        }, { _ ->
            callback.onError(Failure.SDK_NOT_INITIALIZED, Cause.NO_CAUSE)
        })
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        CheckSDKInitialized({

            GlobalScope.launch {
                UGAPLogger.info("entryPoint setActiveApplet called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointActiveAppletService.setActiveApplet(params, callback)
            }
        }, { _ ->
            callback.onError(Failure.SDK_NOT_INITIALIZED, Cause.NO_CAUSE)
        })
    }

    /**
     * Stores the listener in shared ContextProvider state for other SDK code to read. Passing null
     * stores null.
     */
    @Throws(RemoteException::class)
    override fun setHCENotificationListener(notificationListener: HCENotificationListener?) {
        ContextProvider.hceNotificationListener = notificationListener
    }

    /**
     * The listener is assigned before the lock is taken. A thread woken by the signal therefore
     * finds it already set.
     */
    @Throws(RemoteException::class)
    override fun setSdkReadyListener(listener: SdkReadinessListener?)  {
        ContextProvider.apply {
            sdkReadinessListener = listener
            // Condition.signal must be called while the associated lock is held, which is why
            // withLock wraps it. signal wakes at most one thread waiting on
            // conditionReadinessListenerSet.
            lock.withLock {
                UGAPLogger.info("Signal onSdkReady Listener from setter")
                conditionReadinessListenerSet.signal()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun startDump(params: ReadParameters, callback: DumpCallback) {
        CheckSDKInitialized({

            GlobalScope.launch {
                UGAPLogger.info("entryPoint startReading called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointCardDumpService.startDump(params, callback)
            }
        }, { failure ->
            callback.onError(failure, Cause.NO_CAUSE)
        })

    }

    /**
     * Load operations call startOperation with just the params and the callback. The refund path
     * below adds a third argument.
     */
    @Throws(RemoteException::class)
    override fun startLoadOperation(params: OperationParameters, callback: OperationCallback) {
        CheckSDKInitialized({
            GlobalScope.launch {
                UGAPLogger.info("entryPoint startLoadOperation called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointStartOperationService.startOperation(params, callback)
            }
        }, { failure ->
            callback.onError(failure, Cause.NO_CAUSE)
        })
    }

    /**
     * startReading runs without the CheckSDKInitialized gate that startDump uses, even though both
     * take ReadParameters.
     */
    @Throws(RemoteException::class)
    override fun startReading(params: ReadParameters, callback: ReadCallback) {

        GlobalScope.launch {
            UGAPLogger.info("entryPoint startReading called")

            params.log()

            if (!params.verifyEntryPoints()) callback.onError(
                Failure.BAD_REQUEST_PARAMETER,
                Cause.NO_CAUSE
            ) else EntrypointCardReaderService.startReading(params, callback)
        }
    }

    /**
     * RefundOperationParameters are converted with operationParameter() into the form
     * startOperation accepts. The refund path shares startOperation with load operations but
     * passes "15" as the extra third argument.
     */
    @Throws(RemoteException::class)
    override fun startRefundOperation(
        params: RefundOperationParameters,
        callback: OperationCallback
    ) {
        CheckSDKInitialized({
            GlobalScope.launch {
                UGAPLogger.info("entryPoint startRefundOperation called")

                params.log()

                if (!params.verifyEntryPoints()) callback.onError(
                    Failure.BAD_REQUEST_PARAMETER,
                    Cause.NO_CAUSE
                ) else EntrypointStartOperationService.startOperation(
                    params.operationParameter(),
                    callback, "15"
                )
            }
        }, { failure ->
            callback.onError(failure, Cause.NO_CAUSE)
        })
    }
}
