/*
 * Converts single-letter log level codes into LogTypeDomain values.
 */
package com.elrotor.domain.debug.mapper

import com.elrotor.domain.debug.model.LogTypeDomain

class LogTypeDomainMapper() {
    fun map(input: String): LogTypeDomain {
        // Matching is exact and case-sensitive, so "d" or an empty string falls back to VERBOSE.
        return when (input) {
            "D" -> LogTypeDomain.DEBUG
            "I" -> LogTypeDomain.INFO
            "W" -> LogTypeDomain.WARNING
            "E" -> LogTypeDomain.ERROR
            "V" -> LogTypeDomain.VERBOSE
            else -> LogTypeDomain.VERBOSE
        }
    }
}
