/*
 * Represents a read card as serializable data: its id, optional flags and strings, the select-AID
 * response and a binary record, while also meeting the CardDump interface.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import android.os.IBinder

import com.cysafen.sdk.ugap.dump.card.callback.CardDump
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord
import com.google.gson.annotations.SerializedName

data class CalypsoCardReader(

    @SerializedName("cardId")
    val cardId: String,

    @SerializedName("cancelPendingOperation")
    var cancelPendingOperation: Boolean? = false,

    @SerializedName("ceb")
    var ceb: String? = "",

    @SerializedName("type")
    var type: String? = "",

    @SerializedName("selectAidResponse")
    var selectAidResponse: ResponseApdu? = null,

    @SerializedName("cardBinaryRecord")
    val cardBinaryRecord: CardBinaryRecord

) : CardDump {
    /**
     * Returning null means this object supplies no Binder, so it travels only as plain data.
     */
    override fun asBinder(): IBinder? {
        return null
    }
}
