/*
 * Names the payment method held in the second byte of a field, using a fixed table of French
 * labels.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

class PaymentMethodTranslator : ITranslator {
    /**
     * Masking with 0xFF makes the byte unsigned, so 0xB3 (signed -77) finds "Carte de paiement";
     * an unlisted code yields the text "null", and fewer than two bytes throws.
     */
    override fun translate(value: ByteArray): Any =
        PAY_METHODS[value[1].toInt().and(0xFF)].toString()

    companion object {
        private val PAY_METHODS = HashMap<Int, String>().apply {
            put(0x80, "Débit PME")
            put(0x90, "Espèce")
            put(0xA0, "Chèque Mobilités")
            put(0xA4, "Chèque")
            put(0xA5, "Chèque vacances")
            put(0xB3, "Carte de paiement")
            put(0xB7, "Télépaiement")
            put(0xD0, "Télérèglement")
            put(0xD7, "Bon de caisse")
            put(0xD9, "Bon de réduction")
        }
    }
}
