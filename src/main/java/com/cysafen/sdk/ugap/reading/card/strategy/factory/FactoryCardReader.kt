/*
 * Chooses the card reader strategy for a source type. External cards and HCE use shared singleton
 * readers, while ESE and SIM each get a new UICCCardReader bound to that type. The when has no
 * else branch, so it covers every SourceType value.
 */
package com.cysafen.sdk.ugap.reading.card.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.reading.card.strategy.AbstractCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.HCECardReader
import com.cysafen.sdk.ugap.reading.card.strategy.UICCCardReader

object FactoryCardReader {
    fun getCardReaderStep(sourceType: SourceType): AbstractCardReader {
        return when (sourceType) {
            SourceType.EXTERNAL_CARD -> ExternalCardReader
            SourceType.ESE, SourceType.SIM -> UICCCardReader(sourceType)
            SourceType.HCE -> HCECardReader
        }
    }

}
