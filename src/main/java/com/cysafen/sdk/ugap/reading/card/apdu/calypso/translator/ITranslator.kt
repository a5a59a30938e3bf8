package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

/**
 * Turns the raw bytes of a card field into its value.
 */
interface ITranslator {
    fun translate(value: ByteArray): Any
}
