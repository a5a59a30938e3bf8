/*
 * Maps each secure-element target to a short string code, with NONE as the fallback.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.model

enum class SETarget(internal var value: String) {
    EXTERNAL_CARD("EXT"),
    UICC("SIM"),
    ESE("ESE"),
    NONE("");

    companion object {
        /**
         * Scans the codes in order; null or any unmatched string returns NONE, and so does the
         * empty string.
         */
        fun fromValue(value: String?): SETarget {
            for (seTarget in values()) {
                if (seTarget.value == value) {
                    return seTarget
                }
            }

            return NONE
        }
    }
}
