/*
 * Reports the external card's stored installation status and cause as one flow step. execute calls
 * verifyStatus, which reads both values from DbManager under the step's source type name, and
 * passes the pair to notifyResult. The reads pass INITIALIZED_EXTERNAL_CARD and NO_CAUSE as
 * default arguments. A failure of either read yields NOT_INITIALIZED with NO_CAUSE.
 */
package com.cysafen.sdk.ugap.verify.status.flow.strategy

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep

class ExternalCardVerifyStatus(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.EXTERNAL_CARD, flowService) {

    override var loggerName: String = "ExternalCardVerifyStatus"

    override fun allowsSourceType(sourceType: SourceType) = sourceType == SourceType.EXTERNAL_CARD

    private fun verifyStatus(): StatusAndCause {
        return try {
            val cardStatus = DbManager.getObject(
                sourceType!!.name,
                "CARD_STATUS_INSTALLATION",
                Status::class.java, Status.INITIALIZED_EXTERNAL_CARD
            )
            val cardCause = DbManager.getObject(
                sourceType!!.name,
                "CARD_STATUS_CAUSE",
                Cause::class.java, Cause.NO_CAUSE
            )
            StatusAndCause(cardStatus, cardCause)
        } catch (notFoundException: Exception) {
            info("==== CARD_STATUS_INSTALLATION not found")
            StatusAndCause(Status.NOT_INITIALIZED, Cause.NO_CAUSE)
        }
    }

    override fun execute() {
        val statusAndCause = verifyStatus()
        notifyResult(statusAndCause.status, statusAndCause.cause)
    }
}
