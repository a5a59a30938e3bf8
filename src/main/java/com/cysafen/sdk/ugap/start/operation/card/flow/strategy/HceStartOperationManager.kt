/*
 * Runs an HCE start operation: execute calls startLoading, which asks the HCEService singleton to
 * sync for this device's Android ID and the operation id, but only if the inherited
 * isContextCommercialOfferReady check passes; otherwise it reports UNAUTHORIZED_OPERATION through
 * notifyFatalError. Sync results do not go to the constructor callback. Both the success and the
 * failure lambdas report to the callback returned by FlowStartOperation.getOperationCallback().
 * allowsSourceType accepts only SourceType.HCE.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.FlowStartOperation
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters

internal class HceStartOperationManager(params: OperationParameters,
                                        callback: OperationCallback,
                                        operationId: String?
) : AbstractStartOperationManager(params, callback, operationId) {

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return (sourceType == SourceType.HCE)
    }

    override var loggerName: String = "HceStartOperationManager"

    /**
     * Fatal errors go to the constructor callback, unlike sync results, which go to the
     * FlowStartOperation callback.
     */
    override fun notifyFatalError(failure: Failure, cause: Cause) {
        callback.onError(failure, cause)
    }

    /**
     * A null operationId is sent as an empty string. The application context is force-unwrapped,
     * so a null context throws a NullPointerException before any sync starts.
     */
    private fun startLoading(operationId: String?) {
        if (isContextCommercialOfferReady()) {
            // sync the HCE service for this device and operation
            HCEService.getInstance(ContextProvider.getApplicationContext()!!).sync(
                    DeviceUtils.getAndroidID(),
                    operationId.orEmpty(),
                    { status: Status, response: OperationDetailsValidate? ->
                        response?.let {
                            // A validated response becomes OperationDetails through construct. A
                            // null response still ends the operation, with empty string fields and
                            // a null last field, so onEnded fires in both cases.
                            FlowStartOperation.getOperationCallback().onEnded(OperationDetails().construct(it))
                        } ?: FlowStartOperation.getOperationCallback().onEnded(
                                OperationDetails("", "", "", "", null))
                    },
                    { status: Status, cause: Cause ->
                        when(cause) {
                            // Invalidation and revocation are not treated as errors, whatever the
                            // status. The operation ends normally with details whose first field
                            // is INVALIDATED.
                            Cause.INVALIDATED, Cause.HCE_REVOKED -> {
                                FlowStartOperation.getOperationCallback().onEnded(
                                        OperationDetails("INVALIDATED", "", "", "", null)
                                )
                            }
                            else -> {
                                // For any other cause, the status chooses the failure and the
                                // received cause is passed along. For example, GATEWAY_TIMEOUT
                                // maps to BACKEND_REQUEST_TIMEOUT, and NETWORK_EXCEPTION maps to
                                // BACKEND_CLIENT_ERROR.
                                when(status) {
                                    Status.SERVICE_UNAVAILABLE ->
                                        FlowStartOperation.getOperationCallback().onError(Failure.BACKEND_SERVICE_UNAVAILABLE, cause)

                                    Status.GATEWAY_TIMEOUT ->
                                        FlowStartOperation.getOperationCallback().onError(Failure.BACKEND_REQUEST_TIMEOUT, cause)

                                    Status.NETWORK_EXCEPTION ->
                                        FlowStartOperation.getOperationCallback().onError(Failure.BACKEND_CLIENT_ERROR, cause)

                                    Status.INITIALIZED_HCE -> {
                                        FlowStartOperation.getOperationCallback().onError(Failure.HCE_SYNC_ERROR, cause)
                                    }
                                    Status.NOT_INITIALIZED -> {
                                        FlowStartOperation.getOperationCallback().onError(Failure.HCE_SYNC_ERROR, cause)
                                    }

                                    // This is the only branch that replaces the received cause,
                                    // reporting BLACK_LISTED instead.
                                    Status.NOT_TRUSTED -> {
                                        FlowStartOperation.getOperationCallback().onError(Failure.HCE_SYNC_ERROR, Cause.BLACK_LISTED)
                                    }
                                    else -> {
                                        // any other status is reported as a sync error
                                        FlowStartOperation.getOperationCallback().onError(Failure.HCE_SYNC_ERROR, cause)
                                    }
                                }
                            }
                        }
                    }
            )
        } else {
            notifyFatalError(Failure.UNAUTHORIZED_OPERATION)
        }
    }

    override fun deliverSuccess(message: CalypsoSessionResponse) {
        TODO("Not yet implemented")
    }

    override fun startSeOperationSuccess(message: StartSeOperationResponse) {
        TODO("Not yet implemented")
    }

    override fun getDataRecordSuccess(message: StartSeOperationResponse) {
        TODO("Not yet implemented")
    }

    override val secureChannelClass: Byte
        get() = 0

    /**
     * execute does nothing else, so its whole outcome depends on startLoading and the sync
     * lambdas.
     */
    override fun execute() {
        startLoading(operationId)
    }
}
