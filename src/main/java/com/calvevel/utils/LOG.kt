/*
 * Log levels from NONE to VERBOSE, each with a one-letter code; fromValue maps a code back,
 * falling back to NONE.
 */
package com.calvevel.utils

enum class LOG(val value: String) {
    NONE("N"),
    ERROR("E"),
    WARNING("W"),
    INFO("I"),
    DEBUG("D"),
    VERBOSE("V");

    companion object {
        val MIN_LEVEL_TO_LOG = DEBUG
        var MIN_LEVEL_TO_STORE: LOG = MIN_LEVEL_TO_LOG

        fun fromValue(value: String): LOG {
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
