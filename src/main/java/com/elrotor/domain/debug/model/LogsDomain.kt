/*
 * Groups log entries under a name, as returned by DebugModeRepository.getLogs.
 */
package com.elrotor.domain.debug.model

data class LogsDomain(
    val name: String,
    val logs: List<LogEntryDomain>
)
