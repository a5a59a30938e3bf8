/*
 * Maps secure-element types to string codes, with UNKNOWN as the fallback.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.model

enum class SEType (internal var value: String) {
    UNKNOWN("dede"),
    UICC("SIM"),
    MULTI_INSTANCES("SIM"),
    ESE("ESE");

    companion object {
        /**
         * The first match in declaration order wins, so "SIM" gives UICC and never
         * MULTI_INSTANCES; null or an unmatched string gives UNKNOWN.
         */
        fun fromValue(value: String?): SEType {
            for (seType in values()) {
                if (seType.value == value) {
                    return seType
                }
            }
            return UNKNOWN
        }
    }
}
