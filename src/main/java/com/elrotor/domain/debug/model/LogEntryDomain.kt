/*
 * One log line: raw text plus its parsed timestamp, ids, package, level, tag and message.
 */
package com.elrotor.domain.debug.model

data class LogEntryDomain(
    val text: String,
    val date: String,
    val time: String,
    val pid: String,
    val tid: String,
    val packageName: String,
    val level: LogTypeDomain,
    val levelText: String,
    val tag: String,
    val message: String
)
