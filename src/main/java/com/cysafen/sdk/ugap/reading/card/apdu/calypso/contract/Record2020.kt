/*
 * Wraps a single contract as a record with id 77. traduct passes the record number down before
 * running the contract's product lookup, and asBinder supplies no binder.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract

import android.os.IBinder

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record
import com.cysafen.sdk.ugap.reading.card.callback.IRecord

@Record(id = 77)
open class Record2020 : IRecord {

    var recordNumber: Int? = null
        internal set
    @ObjectField(position = 0)
    var contract: Contract? = null
        internal set

    internal fun traduct() {
        contract?.recordNumber = recordNumber
        contract?.traduct()
    }

    override fun asBinder(): IBinder? {
        return null
    }
}
