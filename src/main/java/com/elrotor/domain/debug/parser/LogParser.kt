/*
 * Splits one log line into whitespace-separated fields and builds a LogEntryDomain, passing the
 * type field both raw and mapped through the injected mapper.
 */
package com.elrotor.domain.debug.parser

import com.elrotor.domain.debug.mapper.LogTypeDomainMapper
import com.elrotor.domain.debug.model.LogEntryDomain

class LogParser(
    private val logTypeMapper: LogTypeDomainMapper,
) {

    fun parse(line: String): LogEntryDomain? {
        // Limit 7 keeps the message whole, inner spaces included, in the last part.
        val parts = line.split("\\s+".toRegex(), limit = 7)
        // A line with fewer than seven fields, such as an empty line, yields null.
        if (parts.size < TOTAL_PARTS_COUNT) return null

        val (date, time, id, pid, type) = parts
        val tag = parts[5]
        val message = parts[6]

        return LogEntryDomain(
            line,
            date,
            time,
            id,
            pid,
            "",
            logTypeMapper.map(type),
            type,
            tag,
            message,
        )
    }

    companion object {
        private const val TOTAL_PARTS_COUNT = 7
    }
}
