package com.cysafen.sdk.ugap.start.operation.card.service

import android.os.RemoteException

import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.FlowStartOperation
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters

object EntrypointStartOperationService {

    private var callback: OperationCallback? = null

    /**
     * Method allowing to start an operation.
     *
     * @param params [OperationParameters] parameters for the start operation
     * @param callback [OperationCallback] callback associated to the operation
     * @param applicationId application identifier.
     */
    @Throws(RemoteException::class)
    fun startOperation(params: OperationParameters, callback: OperationCallback, applicationId: String? = null) {
        // The singleton keeps only the latest callback, so each call replaces the previous one.
        // applicationId may be null and is passed on unchanged.
        this.callback = callback
        FlowStartOperation.start(params, callback, applicationId)
    }

}
