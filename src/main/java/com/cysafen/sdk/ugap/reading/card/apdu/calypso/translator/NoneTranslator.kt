/*
 * Returns the raw byte array itself; TranslatorBuilder falls back to it.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

class NoneTranslator : ITranslator {
    override fun translate(value: ByteArray): Any = value
}
