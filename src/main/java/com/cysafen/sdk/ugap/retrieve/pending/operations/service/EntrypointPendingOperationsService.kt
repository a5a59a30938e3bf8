package com.cysafen.sdk.ugap.retrieve.pending.operations.service

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters

/**
 * Retrieve Pending Operations service to initiate retrieval of pending operations
 */
object EntrypointPendingOperationsService {

    /**
     * Retrieve the Pending Operations
     *
     * @param params See [RetrievePendingOperationsParameters]
     * @param callback See [RetrievePendingOperationsCallback]
     */
    fun retrievePendingOperations(
        params: RetrievePendingOperationsParameters,
        callback: RetrievePendingOperationsCallback
    ) {
        // Nothing reaches the SDK state until the network check succeeds. The state that handles
        // the request is whichever is current at that moment. A network failure goes straight to
        // callback.onError with Cause.NO_CAUSE.
        CheckNetworkAvailable(   // Check network before high level flow
            success = {

                // Delegate to specific state service (depending on sdkmanager state)
                ContextProvider.sdkStateManager.currentState.retrievePendingOperations(
                    params,
                    callback
                )
            },
            error = { error: Failure -> callback.onError(error, Cause.NO_CAUSE) }
        )
    }
}
