/*
 * Runs a card start operation (park, restore or load) as one shared flow service and reports the
 * outcome to an OperationCallback. start casts the caller's parameters and callback and signals
 * onStarted. Then, inside a network check and source-type initialisation, it either syncs directly
 * with the HCE service or adds one step from ReloadCardFactory and executes the flow. The
 * callback, parameters and savCode live in fields of the object, so each call overwrites what the
 * previous one stored, and checkStartOperationStep may run only after start has set them.
 * isStatusAcceptedForStep limits which step class may run for each source type and status, and the
 * timeout and fatal-error hooks forward to the same callback.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow

import android.os.IInterface
import android.os.RemoteException

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.ExternalCardStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.HceStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.UICCStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.factory.ReloadCardFactory
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters

/**
 * Being an object, one instance serves every caller, so a second start overwrites the callback,
 * parameters and savCode that an earlier call stored on it.
 */
object FlowStartOperation: AbstractFlowService() {

    override var loggerName = "FlowStartOperation"

    /**
     * The JvmName renames the generated property getter so it does not clash on the JVM with the
     * explicit getOperationCallback below, which would otherwise have the same signature; Java
     * callers see both getOperationCallback() and operationCallbackValue().
     */
    @get:JvmName("operationCallbackValue")
    lateinit var operationCallback: OperationCallback
    /**
     * Calling this, or any hook below that uses the callback, before start has assigned it throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    fun getOperationCallback(): OperationCallback = operationCallback

    /**
     * Handed to ReloadCardFactory when the start step is built. Only the three-argument start
     * writes it, so a call through the two-argument start keeps whatever the last three-argument
     * call stored, or null before the first one.
     */
    var savCode: String? = null

    /**
     * Operation params
     */
    lateinit var operationParameters: OperationParameters

    /**
     * Builds the start step from the current operationParameters, operationCallback and savCode
     * and registers it with addStep. Both lateinit fields must already be assigned, which is why
     * it is called only from inside start's flow, just before execute.
     */
    private fun checkStartOperationStep() {
        addStep(
            ReloadCardFactory.getStartLoadingManager(
                operationParameters,
                operationCallback,
                this,
                savCode
            )
        )
    }

    /**
     * Left empty: progress and per-source end reports from the base flow are not forwarded. The
     * caller learns the outcome only through the sync callbacks, onTimeOut, fatalErrorSent, or the
     * callback handed to the factory-built step.
     */
    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {
    }

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {
    }

    /**
     * Timeouts reach the caller as onTimeOut, with no Failure or Cause attached.
     */
    override fun timeOutSent() {
        operationCallback.onTimeOut()
    }

    /**
     * The Failure and Cause supplied by the base service are passed on unchanged.
     */
    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        operationCallback.onError(failure, cause)
    }

    /**
     * Whatever the source type, the status returned for a state-rule exception is NOT_INITIALIZED,
     * matching the single entry of getStateRuleException below.
     */
    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status {
        return Status.NOT_INITIALIZED
    }

    /**
     * NOT_INITIALIZED is the only status listed.
     */
    override fun getStateRuleException(): Array<Status> {
        return arrayOf(Status.NOT_INITIALIZED)
    }

    /**
     * Accepts a step only when its runtime class is exactly the manager class for the source type
     * and the status is one of that source's initialised states. The comparison uses java classes
     * with ==, so a subclass of a manager is rejected. Example: SIM with a
     * UICCStartOperationManager and INITIALIZED_ESE gives true; the same step with HCE gives
     * false.
     */
    override fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ): Boolean {

        // This when is an expression without else, so it must cover every SourceType; a new source
        // type will not compile until a branch is added here.
        return when (sourceType) {
            // ESE and SIM share the UICC manager and accept any of three initialised states,
            // multi-instance included.
            SourceType.ESE, SourceType.SIM -> {
                if (step::class.java == UICCStartOperationManager::class.java) {
                    arrayOf(
                        Status.INITIALIZED_UICC,
                        Status.INITIALIZED_ESE,
                        Status.INITIALIZED_MULTI_INSTANCES
                    ).contains(status)
                } else false
            }
            // The external card source accepts only INITIALIZED_EXTERNAL_CARD, and only for an
            // exact ExternalCardStartOperationManager.
            SourceType.EXTERNAL_CARD -> {
                if (step::class.java == ExternalCardStartOperationManager::class.java) {
                    arrayOf(
                        Status.INITIALIZED_EXTERNAL_CARD
                    ).contains(status)
                } else false
            }
            // HCE PARK, HCE RESTORE and LOAD with id "S" never add a step, so this branch applies
            // only to HCE requests that reach the factory-built step.
            SourceType.HCE -> {
                if (step::class.java == HceStartOperationManager::class.java) {
                    arrayOf(
                        Status.INITIALIZED_HCE
                    ).contains(status)
                } else false
            }
        }
    }

    /**
     * Stores savCode on the shared object before delegating, so the step built later in the same
     * flow picks it up.
     */
    @Throws(RemoteException::class)
    fun start(
        parameters: EntrypointParameters,
        callback: IInterface,
        savCode: String?
    ) {
        this.savCode = savCode
        start(parameters, callback)
    }

    @Throws(RemoteException::class)
    override fun start(
        parameters: EntrypointParameters,
        callback: IInterface
    ) {
        // Either cast throws ClassCastException when the caller passes another implementation.
        // After the cast, parameters itself is smart-cast to OperationParameters for the rest of
        // the method.
        operationCallback = callback as OperationCallback
        operationParameters = parameters as OperationParameters

        // onStarted is sent before clear() and before the network check, so the caller receives it
        // even when the flow later ends in a fatal error.
        operationCallback.onStarted()
        this.clear()

        // The first lambda holds the whole operation and the second hands its argument to
        // sendFatalError; nothing below runs unless CheckNetworkAvailable invokes the first
        // lambda.
        CheckNetworkAvailable(
            {
                // Source types are initialised for the requested source before the operation type
                // is examined. An operation type other than PARK, RESTORE or LOAD matches no
                // branch and sends neither onEnded nor onError from here.
                initSourceTypes(parameters.sourceType) {
                    when (parameters.operationType) {
                        OperationType.PARK -> {
                            // For an HCE source, parking bypasses the step machinery: no step is
                            // added, execute is not called, and the result comes only from the
                            // sync callbacks.
                            if (parameters.sourceType == SourceType.HCE) {
                                // The !! throws NullPointerException if ContextProvider has no
                                // application context yet.
                                val activity =
                                    HCEService.getInstance(ContextProvider.applicationContext!!)
                                // sync takes the Android ID, the operation id and two callbacks.
                                // The first receives a status, ignored here, and optional details;
                                // the second receives a status and a cause. Each calls
                                // setFinishFlagOn before notifying the caller.
                                activity.sync(
                                    DeviceUtils.getAndroidID(),
                                    parameters.operationId,
                                    { status, operationDetailsValidate ->
                                        setFinishFlagOn()
                                        // When sync supplies no details, the caller still gets
                                        // onEnded, carrying four empty strings and a null last
                                        // field rather than an error.
                                        if (operationDetailsValidate != null) {
                                            operationCallback.onEnded(
                                                OperationDetails().construct(operationDetailsValidate)
                                            )
                                        } else {
                                            operationCallback.onEnded(
                                                OperationDetails(
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    null
                                                )
                                            )
                                        }
                                    }, { status, cause ->
                                        setFinishFlagOn()
                                        // Maps the sync status to a Failure: SERVICE_UNAVAILABLE
                                        // gives BACKEND_SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT gives
                                        // BACKEND_REQUEST_TIMEOUT and NETWORK_EXCEPTION gives
                                        // BACKEND_CLIENT_ERROR. Every other status, including the
                                        // explicit INITIALIZED_HCE and NOT_INITIALIZED branches,
                                        // gives HCE_SYNC_ERROR.
                                        when (status) {
                                            Status.SERVICE_UNAVAILABLE -> operationCallback.onError(
                                                Failure.BACKEND_SERVICE_UNAVAILABLE,
                                                cause
                                            )

                                            Status.GATEWAY_TIMEOUT -> operationCallback.onError(
                                                Failure.BACKEND_REQUEST_TIMEOUT,
                                                cause
                                            )

                                            Status.NETWORK_EXCEPTION -> operationCallback.onError(
                                                Failure.BACKEND_CLIENT_ERROR,
                                                cause
                                            )

                                            Status.INITIALIZED_HCE -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )

                                            Status.NOT_INITIALIZED -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )

                                            // NOT_TRUSTED is the one status whose cause is
                                            // replaced: the caller receives Cause.BLACK_LISTED
                                            // whatever cause sync passed.
                                            Status.NOT_TRUSTED -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                Cause.BLACK_LISTED
                                            )

                                            else -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )
                                        }
                                    }
                                )
                            } else {
                                // The factory-built step is added before execute, so the flow
                                // already holds it when it runs.
                                checkStartOperationStep()
                                execute(parameters)
                            }
                        }
                        // Same HCE/non-HCE split as PARK. These callbacks also call
                        // setFinishFlagOn().
                        OperationType.RESTORE -> {
                            if (parameters.sourceType == SourceType.HCE) {
                                val activity =
                                    HCEService.getInstance(ContextProvider.applicationContext!!)
                                activity.sync(
                                    DeviceUtils.getAndroidID(),
                                    parameters.operationId,
                                    { status, operationDetailsValidate ->
                                        setFinishFlagOn()
                                        if (operationDetailsValidate != null) {
                                            operationCallback.onEnded(
                                                OperationDetails().construct(operationDetailsValidate)
                                            )
                                        } else {
                                            operationCallback.onEnded(
                                                OperationDetails(
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    null
                                                )
                                            )
                                        }
                                    },
                                    { status, cause ->
                                        setFinishFlagOn()
                                        // Uses the same status-to-Failure mapping as the PARK
                                        // failure callback, including BLACK_LISTED for
                                        // NOT_TRUSTED.
                                        when (status) {
                                            Status.SERVICE_UNAVAILABLE -> operationCallback.onError(
                                                Failure.BACKEND_SERVICE_UNAVAILABLE,
                                                cause
                                            )

                                            Status.GATEWAY_TIMEOUT -> operationCallback.onError(
                                                Failure.BACKEND_REQUEST_TIMEOUT,
                                                cause
                                            )

                                            Status.NETWORK_EXCEPTION -> operationCallback.onError(
                                                Failure.BACKEND_CLIENT_ERROR,
                                                cause
                                            )

                                            Status.INITIALIZED_HCE -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )

                                            Status.NOT_INITIALIZED -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )

                                            Status.NOT_TRUSTED -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                Cause.BLACK_LISTED
                                            )

                                            else -> operationCallback.onError(
                                                Failure.HCE_SYNC_ERROR,
                                                cause
                                            )
                                        }
                                    }
                                )
                            } else {
                                checkStartOperationStep()
                                execute(parameters)
                            }
                        }
                        // Unlike PARK and RESTORE, LOAD chooses the sync path by operation id
                        // rather than source type. An id of "S" syncs whatever the source, and any
                        // other id, HCE included, goes through the factory step.
                        OperationType.LOAD -> {
                            // Operation id "S" is synced directly through the HCE service
                            if (parameters.operationId == "S") {
                                val activity =
                                    HCEService.getInstance(ContextProvider.applicationContext!!)
                                activity.sync(
                                    DeviceUtils.getAndroidID(),
                                    parameters.operationId,
                                    { status, operationDetailsValidate ->
                                        setFinishFlagOn()
                                        if (operationDetailsValidate != null) {
                                            operationCallback.onEnded(
                                                OperationDetails().construct(operationDetailsValidate)
                                            )
                                        } else {
                                            operationCallback.onEnded(
                                                OperationDetails(
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    null
                                                )
                                            )
                                        }
                                    }, { status, cause ->

                                        when (cause) {
                                            // A revoked or invalidated cause is reported as a
                                            // completed operation, not an error: onEnded gets
                                            // details whose first field is the cause name, for
                                            // example "HCE_REVOKED", with the rest empty. Unlike
                                            // the other branches, this one does not call
                                            // setFinishFlagOn before reporting.
                                            Cause.HCE_REVOKED,
                                            Cause.INVALIDATED -> {
                                                operationCallback.onEnded(
                                                    OperationDetails(
                                                        cause.name,
                                                        "",
                                                        "",
                                                        "",
                                                        null
                                                    )
                                                )
                                            }
                                            else -> {
                                                // Every other cause sets the finish flag and then
                                                // uses the same status mapping as PARK and RESTORE.
                                                setFinishFlagOn()
                                                when (status) {
                                                    Status.SERVICE_UNAVAILABLE -> operationCallback.onError(
                                                        Failure.BACKEND_SERVICE_UNAVAILABLE,
                                                        cause
                                                    )

                                                    Status.GATEWAY_TIMEOUT -> operationCallback.onError(
                                                        Failure.BACKEND_REQUEST_TIMEOUT,
                                                        cause
                                                    )

                                                    Status.NETWORK_EXCEPTION -> operationCallback.onError(
                                                        Failure.BACKEND_CLIENT_ERROR,
                                                        cause
                                                    )

                                                    Status.INITIALIZED_HCE -> operationCallback.onError(
                                                        Failure.HCE_SYNC_ERROR,
                                                        cause
                                                    )

                                                    Status.NOT_INITIALIZED -> operationCallback.onError(
                                                        Failure.HCE_SYNC_ERROR,
                                                        cause
                                                    )

                                                    Status.NOT_TRUSTED -> operationCallback.onError(
                                                        Failure.HCE_SYNC_ERROR,
                                                        Cause.BLACK_LISTED
                                                    )

                                                    else -> operationCallback.onError(
                                                        Failure.HCE_SYNC_ERROR,
                                                        cause
                                                    )
                                                }
                                            }
                                        }
                                    }
                                )
                            } else {
                                // Follows the same add-step-then-execute path as the non-sync
                                // branches of PARK and RESTORE.
                                checkStartOperationStep()
                                execute(parameters)
                            }
                        }
                    }
                }
            }, {
                // This path goes straight to the base service's sendFatalError with the lambda's
                // argument; it never reaches the sync mapping or addStep.
                sendFatalError(it)
            }
        )
    }
}
