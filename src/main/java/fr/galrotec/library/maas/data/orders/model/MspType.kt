/*
 * Maps raw MSP type strings to enum constants by their wire value, not by the constant name.
 */
package fr.galrotec.library.maas.data.orders.model

import fr.galrotec.library.core.extension.toLowerCaseLocalized

import timber.log.Timber

internal enum class MspType(val value: String) {
    // Micromobility
    MICROMOBILITY("MICROMOBILITY"),

    // VTC
    VEHICLE_FOR_HIRE("VTC");

    companion object {
        /**
         * Compares the lowercased forms, so 'vtc' or 'Vtc' both give VEHICLE_FOR_HIRE, and a
         * string that matches no value gives null. If an IllegalArgumentException is thrown, the
         * catch logs it and also returns null.
         */
        fun safeValueOf(rawString: String): MspType? {
            try {
                MspType.values().forEach {
                    if (it.value.toLowerCaseLocalized() == rawString.toLowerCaseLocalized()) {
                        return it
                    }
                }
                return null
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Expected a known MSP type : we got $rawString")
                return null
            }
        }
    }
}
