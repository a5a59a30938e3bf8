/*
 * Abstract record with id -51; its shared types list holds the two classes Record2069_12 and
 * Record2069_3.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record
import com.cysafen.sdk.ugap.reading.card.callback.IRecord

@Record(id = -51)
abstract class Record2069 : IRecord {
    companion object {
        val types = listOf<Class<out IRecord>>(
            Record2069_12::class.java,
            Record2069_3::class.java,
        )
    }
}
