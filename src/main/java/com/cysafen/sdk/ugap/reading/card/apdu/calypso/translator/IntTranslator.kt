/*
 * Hands the whole byte array to the shared toInt extension.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import com.cysafen.sdk.ugap.common.extension.toInt

class IntTranslator : ITranslator {
    override fun translate(value: ByteArray): Any = value.toInt()
}
