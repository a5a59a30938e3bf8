package fr.galrotec.app.android.utils

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * This Timber tree implementation logs to Crashlytics.
 *
 * verbose & debug logs are ignored
 *
 * info, warn, error and assert logs are logged as Crashlytics messages
 * __without a stack trace__, to help with breadcrumbs.
 *
 * error and assert logs are additionally recorded as exceptions.
 *
 * If the log comes with a throwable, it is attached as the cause of the recorded exception (_no stack trace_)
 *
 * Otherwise, the stack trace is trimmed of the leading Timber and CrashlyticsTree frames
 */
class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    class LogException : Exception {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
        /**
         * No stack is captured at construction; callers set the trace explicitly or leave it
         * empty.
         */
        override fun fillInStackTrace(): Throwable = this
    }

    /**
     * Construct a shortened and best effort stack trace, ignoring the leading stack-frames related to Timber
     * and to this tree
     */
    @SuppressLint("LogNotTimber")
    private fun createTrimmedException(message: String): Exception {
        val exception = Exception(message)
        try {
            val stackTrace = exception.stackTrace
            // The first frame whose class, with any '$' nested or lambda suffix dropped, is
            // neither this tree nor Timber. If every frame matches, the index becomes the size and
            // the trace ends up empty.
            val indexAfterTimberFrames = stackTrace.indexOfFirst { element ->
                val className = element.className.substringBefore('$')
                className != crashlyticsTreeClassName && className != timberClassName
            }.let { if (it < 0) stackTrace.size else it }
            val trimmedStackTrace = LogException(message).apply {
                this.stackTrace = stackTrace.copyOfRange(indexAfterTimberFrames, stackTrace.size)
            }
            return trimmedStackTrace
        } catch (t: Throwable) {
            Log.w(TAG, "Failed to shorten stacktrace", t)
            crashlytics.log(buildMessage(Log.ERROR, TAG) {
                append("Failed to shorten stacktrace, ")
                append(t.javaClass.name)
                t.message?.let { message ->
                    append(": ")
                    append(message)
                }
            }.toString())
            return exception
        }
    }

    /**
     * Creates a (logged but not thrown) exception with the throwable as its cause, keeping only
     * the part of the message before the throwable's class name
     */
    private fun createLogException(message: String, throwable: Throwable): LogException {
        val name = throwable::class.java.name
        // The message is cut where the throwable's class name first appears. For "Sync
        // failed\njava.io.IOException: x" the result is "Sync failed", without the newline. If the
        // name starts the message the result is empty, and if the name is absent the whole message
        // is kept.
        val causeMessage = message.indexOf(name).let {
            if (it < 0) message
            else if (it == 0) ""
            else if (message[it - 1] == '\n') message.substring(0, it - 1)
            else message.substring(0, it)
        }
        return LogException(causeMessage, throwable).apply {
            stackTrace = emptyArray()
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // INFO and above become breadcrumbs; VERBOSE and DEBUG are dropped.
        if (priority >= Log.INFO) {
            crashlytics.log(
                buildMessage(priority, tag) {
                    append(message)
                }.toString()
            )
        }
        // ERROR and ASSERT are also recorded as non-fatal exceptions.
        if (priority >= Log.ERROR) {
            crashlytics.recordException(
                if (t != null) createLogException(message, t)
                else createTrimmedException(message)
            )
        }
    }

    companion object {
        private const val TAG = "CrashlyticsTree"

        /**
         * For example "E/Sync: body" with a tag, or "E/ body" without one.
         */
        private inline fun buildMessage(priority: Int, tag: String?, body: StringBuilder.() -> Unit): StringBuilder {
            return StringBuilder()
                .append(priorityLabel(priority))
                .append('/')
                .also { if (tag != null) it.append(tag).append(':') }
                .append(' ')
                .apply(body)
        }

        /**
         * Converts a log level to its corresponding label
         *
         * @param priority The log level
         * @return The label corresponding to the log level
         */
        private fun priorityLabel(priority: Int): String = when (priority) {
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            Log.VERBOSE -> "V"
            else -> "?"
        }

        private val crashlyticsTreeClassName = CrashlyticsTree::class.java.name
        private val timberClassName = Timber::class.java.name
    }
}
