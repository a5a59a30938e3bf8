/*
 * Wraps the integer type codes from TypeFieldInt in an enum, so a code taken from a field
 * annotation can be turned back into a typed case.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation

enum class TypeField(internal var value: Int) {
    DATE_EN5145(TypeFieldInt.DATE_EN5145),
    TIME(TypeFieldInt.TIME),
    EVENT_CODE(TypeFieldInt.EVENT_CODE),
    PRICE(TypeFieldInt.PRICE),
    PAYMENT_METHOD(TypeFieldInt.PAYMENT_METHOD),
    HOLDER_DATA_CARD_STATUS(TypeFieldInt.HOLDER_DATA_CARD_STATUS),
    HOLDER_DATA_COMMERCIAL_ID(TypeFieldInt.HOLDER_DATA_COMMERCIAL_ID),
    HOLDER_PROFILE_NUMBER(TypeFieldInt.HOLDER_PROFILE_NUMBER),
    CONTRACT_STATUS(TypeFieldInt.CONTRACT_STATUS),
    CONTRACT_CUSTOMER_PROFILE(TypeFieldInt.CONTRACT_CUSTOMER_PROFILE),
    CONTRACT_VALIDITY_ZONES(TypeFieldInt.CONTRACT_VALIDITY_ZONES),
    ENVIRONMENT_ISSUER_ID(TypeFieldInt.ENVIRONMENT_ISSUER_ID),
    INT(TypeFieldInt.INT);

    companion object {
        fun fromValue(type: Int): TypeField {
            // Scans every entry for a matching code; a code with no entry, such as 0 or 14, falls
            // back to INT instead of throwing.
            return TypeField.values().firstOrNull { it.value == type } ?: INT
        }
    }
}
