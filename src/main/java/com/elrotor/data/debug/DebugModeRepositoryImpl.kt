/*
 * Dumps the device log through logcat for export and forwards app log calls to android.util.Log
 * only while debugMode is true. getLogs reads the current log buffer, parses each line with
 * LogParser, keeps only the lines it accepts, and returns them newest first under a file name
 * built from the current time. Logging stays off until something sets debugMode to true.
 */
package com.elrotor.data.debug

import android.util.Log
import com.elrotor.domain.debug.DebugModeRepository
import com.elrotor.domain.debug.model.LogEntryDomain
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.debug.model.LogsDomain
import com.elrotor.domain.debug.parser.LogParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.io.forEachLine

class DebugModeRepositoryImpl(
    private val logParser: LogParser,
) : DebugModeRepository {

    override var debugMode: Boolean = false

    private fun createLogFileName(): String {
        // Fields run from year down to second and are zero-padded, so the file names sort in time
        // order.
        val formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss")
        val formattedDateTime = LocalDateTime.now().format(formatter)
        return "${formattedDateTime}_rss_navigation_logs.txt"
    }

    override suspend fun getLogs(): LogsDomain {
        val logFileName = createLogFileName()
        val logEntries = mutableListOf<LogEntryDomain>()

        try {
            // -d dumps the buffer and exits instead of streaming, which lets forEachLine finish;
            // threadtime sets the line format passed to the parser.
            val process = Runtime.getRuntime().exec("logcat -d -v threadtime")
            BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8)).forEachLine { line ->
                val logEntry = logParser.parse(line)
                if (logEntry != null) logEntries.add(logEntry)
            }
        } catch (_: IOException) {}

        return LogsDomain(
            name= logFileName,
            logs= logEntries.asReversed()
        )
    }

    override fun log(type: LogTypeDomain, tag: String, message: String, tr: Throwable?) {
        // While debugMode is false every call is dropped, ERROR included.
        if (!debugMode) return

        when (type) {
            LogTypeDomain.VERBOSE -> Log.v(tag, message, tr)
            LogTypeDomain.DEBUG -> Log.d(tag, message, tr)
            LogTypeDomain.INFO -> Log.i(tag, message, tr)
            LogTypeDomain.WARNING -> Log.w(tag, message, tr)
            LogTypeDomain.ERROR -> Log.e(tag, message, tr)
        }
    }
}
