/*
 * Acts as the entry point for card reading. For the Calypso id, the factory picks the reader step
 * matching the parameters' source type and returns the id as a BigInteger or, for HCE, as a Long.
 * Read requests are not run here but are handed, with their callback, to the SDK state manager's
 * current state, which decides how the read proceeds.
 */
package com.cysafen.sdk.ugap.reading.card.service

import android.os.RemoteException

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader

import java.math.BigInteger

object EntrypointCardReaderService {

    private fun isAuthorized(sourceType: SourceType): Boolean {
        return try {
            val status = DbManager.getObject(sourceType.name, "CARD_STATUS_ELIGIBLITY", Status::class.java, Status.NOT_ELIGIBLE)
            val installation =
                DbManager.getObject(sourceType.name, "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED)
            UGAPLogger.info("ask if isAuthorized with statusEligibility $status and statusInstallation $installation")
            if (status == Status.ELIGIBLE) {
                installation == Status.INITIALIZED_UICC ||
                        installation == Status.INITIALIZED_ESE ||
                        installation == Status.INITIALIZED_MULTI_INSTANCES ||
                        installation == Status.INITIALIZED_EXTERNAL_CARD
            } else return false
        } catch (e: Exception) {
            UGAPLogger.info("ask if isAuthorized finished witjh exception, CARD_STATUS_ELIGIBLITY or CARD_STATUS_INSTALLATION not present in database")
            false
        }
    }

    fun getOrFetchCalypsoId(params: ReadParameters): BigInteger? {
        // Only the source type in the parameters is used; it picks the reader step that returns or
        // fetches the id.
        return FactoryCardReader.getCardReaderStep(params.sourceType).getOrFetchCalypsoId()
    }

    /**
     * This uses the same factory lookup as above but returns the id as a Long.
     */
    fun getOrFetchCalypsoIdHce(params: ReadParameters): Long? {
        return FactoryCardReader.getCardReaderStep(params.sourceType).getOrFetchCalypsoIdHce()
    }

    @Throws(RemoteException::class)
    fun startReading(params: ReadParameters, callback: ReadCallback) {
        // The outcome depends on which state is current when this is called, because the state
        // object, not this service, starts the operation.
        ContextProvider.sdkStateManager.currentState.startLocalOperation(params, callback)
    }

}
