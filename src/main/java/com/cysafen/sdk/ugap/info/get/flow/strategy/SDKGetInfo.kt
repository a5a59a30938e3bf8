/*
 * A flow step that asks UICCService for information and passes whatever arrives to the flow as a
 * parcelable result; it is bound to the ESE source but also accepts SIM.
 */
package com.cysafen.sdk.ugap.info.get.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService

class SDKGetInfo(flowService: AbstractFlowService) : AbstractFlowStep(SourceType.ESE, flowService) {
    override var loggerName: String = "SDKGetInfo"

    override fun allowsSourceType(sourceType: SourceType): Boolean =
        sourceType == SourceType.ESE || sourceType == SourceType.SIM

    override fun execute() {
        return UICCService.getInfo {
            notifyParcelableResult(it)
        }
    }
}
