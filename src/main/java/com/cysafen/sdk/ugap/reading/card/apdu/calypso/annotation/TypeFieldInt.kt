/*
 * Holds the field type codes as compile-time constants, which Kotlin requires for annotation
 * arguments such as PrimitiveField.type; TypeField maps each code back to an enum case.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation

class TypeFieldInt {
    companion object {
        const val DATE_EN5145 = 1
        const val TIME = 2
        const val EVENT_CODE = 3
        const val PRICE = 4
        const val PAYMENT_METHOD = 5
        const val HOLDER_DATA_CARD_STATUS = 6
        const val HOLDER_DATA_COMMERCIAL_ID = 7
        const val HOLDER_PROFILE_NUMBER = 8
        const val CONTRACT_STATUS = 9
        const val CONTRACT_CUSTOMER_PROFILE = 10
        const val CONTRACT_VALIDITY_ZONES = 11
        const val ENVIRONMENT_ISSUER_ID = 12
        const val INT = 13
    }
}
