package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logger facade. Message output is disabled: the logging entry points accept their arguments
 * and do nothing.
 *
 * @see Metric
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Log2 {
    /**
     * Maps each logger to the lowest priority it accepts. ConcurrentHashMap rejects null keys, so
     * a null logger throws.
     */
    private static final Map<Logger2, Integer> listeners =
            new ConcurrentHashMap<>();

    /** Dispatches messages to the registered loggers. */
    private static final Logger2 loggerSink;

    static {
        // Reports messages of priority 7 and above to the error reporter; not attached to any sink.
        final Logger2 remoteSink =
                (level, tag, message) -> {
                    if (level >= 7) {
                        // The Callable defers building the event until the reporter calls it.
                        Caches.putValue(
                                (Callable<Metric>) () -> fetchResponse(message, tag));
                    }
                };
        // Fans one message out to every registered listener.
        loggerSink =
                (level, tag, message) -> notifyAllListeners(level, tag, message);
    }

    private Log2() {
    }

    /**
     * Register a {@link Logger2} with the minimum priority it accepts.
     *
     * @param msgLevel the level
     */
    public static void registerLogger(final Logger2 logger, final int msgLevel) {
        // Registering the same logger again replaces its level instead of adding a second entry.
        listeners.put(logger, msgLevel);
    }

    /**
     * Removes the logger from the registered loggers.
     *
     * @param logger the logger
     */
    public static void unregisterLogger(final Logger2 logger) {
        listeners.remove(logger);
    }

    /**
     * Log entry point with an explicit priority; output is disabled.
     *
     * @param level    the priority of the message
     * @param tag      - the tag for it
     * @param messages the messages
     */
    public static void log(final int level, final String tag, final String messages) {
    }

    /** Error-level entry point; output is disabled. */
    public static void error(final String tag, final String message, final Object... params) {
    }

    /** Warning-level entry point; output is disabled. */
    public static void warn(final String tag, final String message, final Object... params) {
    }

    /** Info-level entry point; output is disabled. */
    public static void info(final String tag, final String message, final Object... params) {
    }

    /** Debug-level entry point; output is disabled. */
    public static void debug(final String tag, final String message, final Object... params) {
    }

    /** Verbose-level entry point; output is disabled. */
    public static void verbose(final String tag, final String message, final Object... params) {
    }

    /** Info-level entry point with a throwable; output is disabled. */
    public static void infoWithThrowable(final String tag, final String message,
            Throwable throwable) {
    }

    /** Warning-level entry point with a throwable; output is disabled. */
    public static void warnWithThrowable(final String tag, final String message, Throwable throwable) {
    }

    /** Verbose-level entry point with a throwable; output is disabled. */
    public static void verboseWithThrowable(final String tag, final String message,
            Throwable throwable) {
    }

    private static void notifyAllListeners(int priorityLevel, String tag, String message) {
        // A parallel stream visits listeners concurrently and in no fixed order.
        listeners.entrySet().parallelStream().forEach(l -> notifyListener(priorityLevel, tag,
                message, l));
    }

    private static void notifyListener(int priorityLevel, String tag, String message
            , Map.Entry<Logger2, Integer> listener) {
        // Priorities below the listener's minimum are skipped; equal priorities pass.
        if (priorityLevel < listener.getValue()) {
            return;
        }
        // Delivery to the listener is disabled.
    }

    private static Metric fetchResponse(final String message,
            final String tag) {
        // Limit 2 splits only at the first newline: "Timeout\nat a\nat b" gives title "Timeout"
        // and detail "at a\nat b"; with no newline the detail is null. The message must not be
        // null.
        final var split = message.split("\n", 2);
        // Tags the event with the log tag and marks it as a debug metric.
        return new ErrorDetails.UnclassifiedErrorBuilder(split[0],
                split.length == 1 ? null : split[1])
                .withComment(tag).asDebugMetric().build();
    }
}
