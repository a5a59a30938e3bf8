/*
 * Decides whether a card dump may run for a source type, then runs it in a background coroutine
 * under a time limit. startDump checks authorization on the caller's thread and reports
 * UNAUTHORIZED_OPERATION without launching anything when it fails. Otherwise the reader step for
 * the source type reads the tag, and its success or failure lambdas forward to the callback. A
 * null result from the timed block, which includes a timeout, ends in onTimeOut.
 */
package com.cysafen.sdk.ugap.dump.card.service

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.dump.card.callback.DumpCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import java.io.IOException
import java.util.logging.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object EntrypointCardDumpService {

    /**
     * Authorized only when stored eligibility is ELIGIBLE and stored installation is one of the
     * five INITIALIZED_ values; the NOT_ELIGIBLE and NOT_INITIALIZED defaults make a missing entry
     * deny.
     */
    private fun isAuthorized(sourceType: SourceType): Boolean {
        try {
            val eligibility = DbManager.getObject(sourceType.name, "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
            val installation = DbManager.getObject(sourceType.name, "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
            return if (eligibility == Status.ELIGIBLE) {
                when (installation) {
                    Status.INITIALIZED_UICC -> true
                    Status.INITIALIZED_ESE -> true
                    Status.INITIALIZED_HCE -> true
                    Status.INITIALIZED_MULTI_INSTANCES -> true
                    Status.INITIALIZED_EXTERNAL_CARD -> true
                    else -> false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception while reading the store counts as not authorized.
            return false
        }
    }

    @Throws(RemoteException::class)
    fun startDump(params: ReadParameters, callback: DumpCallback) {
        if (!isAuthorized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NO_CAUSE)
            return
        }

        GlobalScope.launch {
            // withTimeoutOrNull takes milliseconds, so a timeOut of 5000 allows five seconds.
            withTimeoutOrNull(params.timeOut.toLong()) {
                val cardReaderStep = FactoryCardReader.getCardReaderStep(params.sourceType)
                try {
                    callback.onStarted()
                    cardReaderStep.readToBuild(params.tag, {
                        callback.onEnded(it)
                    }, {
                        callback.onError(it, Cause.NO_CAUSE)
                    })

                } catch (ioException: IOException) {
                    // Only an IOException becomes CARD_COMMUNICATION_ERROR; other exceptions are
                    // not caught here.
                    Logger.getLogger(this::class.java.name).info("Read Exception $ioException")
                    callback.onError(Failure.CARD_COMMUNICATION_ERROR, Cause.NO_CAUSE)
                }
            } ?: callback.onTimeOut()
        }
    }
}
