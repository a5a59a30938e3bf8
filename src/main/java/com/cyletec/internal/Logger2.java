package com.cyletec.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Logger used by the SDK.
 * <p>
 * Only {@link #log(int, String, String)} has to be implemented; all other methods have default implementations.
 */
@FunctionalInterface
@SuppressWarnings({"java:S1176", "java:S112"})
public interface Logger2 {
    /**
     * Process a log message. This is the core method.
     *
     * @param priority the log priority
     * @param tag      the log tag
     * @param message  the log message
     */
    void log(int priority, String tag, String message);

    /**
     * Log a message at the VERBOSE level.
     *
     * @param tag     the log tag
     * @param message the log message
     * @param args    the log message arguments
     */
    default void verbose(String tag, String message, Object... args) {
    }

    /**
     * Log a message at the ERROR level.
     *
     * @param tag       the log tag
     * @param message   the log message
     * @param throwable the throwable
     */
    default void error(String tag, String message, Throwable throwable) {
    }

    /**
     * Log a message at the WARN level.
     *
     * @param tag       the log tag
     * @param message   the log message
     * @param throwable the throwable
     */
    default void warn(String tag, String message, Throwable throwable) {
    }

    /**
     * Log a message at the INFO level.
     *
     * @param tag       the log tag
     * @param message   the log message
     * @param throwable the throwable
     */
    default void info(String tag, String message, Throwable throwable) {
    }

    /**
     * Log a message at the DEBUG level.
     *
     * @param tag     the log tag
     * @param message the log message
     * @param args    the log message arguments
     */
    default void debug(String tag, String message, Object... args) {
    }

    /**
     * Log a message at the ERROR level.
     *
     * @param tag     the log tag
     * @param message the log message
     * @param args    the log message arguments
     */
    default void errorArgs(String tag, String message, Object... args) {
    }

    /**
     * Log a message at the WARN level.
     *
     * @param tag     the log tag
     * @param message the log message
     * @param args    the log message arguments
     */
    default void warnArgs(String tag, String message, Object... args) {
    }

    /**
     * Log a message at the INFO level.
     *
     * @param tag     the log tag
     * @param message the log message
     * @param args    the log message arguments
     */
    default void infoArgs(String tag, String message, Object... args) {
    }

    /**
     * Wraps the message into a lazy supplier.
     *
     * @param priority        the log priority
     * @param tag             the log tag
     * @param messageSupplier the message
     * @param args            message arguments
     */
    default void logLazy(int priority, String tag, String messageSupplier, Object... args) {
        // The string is already built by the caller, so wrapping it in a supplier defers no work.
        ValueSupplier<String> supplier = () -> messageSupplier;
    }

    /**
     * Resolves and formats a lazily supplied message.
     *
     * @param priority        the log priority
     * @param tag             the log tag
     * @param messageSupplier supplier for message
     * @param args            message arguments
     */
    default void logLazy(int priority, String tag, ValueSupplier<String> messageSupplier,
                         Object... args) {
        // With no arguments the message is not run through String.format, so a literal '%' in it
        // stays as is instead of being read as a format specifier.
        if (args.length == 0) {
            var message = messageSupplier.get();
            return;
        }

        // A trailing Throwable is split off only at Log.WARN or above; priorities compare as the
        // android.util.Log constants, so WARN, ERROR and ASSERT qualify.
        if (priority >= Log.WARN && args[args.length - 1] instanceof Throwable) {
            var throwable = (Throwable) args[args.length - 1];
            // The throwable stays in args. String.format ignores arguments beyond the specifiers,
            // so it only shows in the text if the message has a specifier for it.
            var message = String.format(Locale.ENGLISH, messageSupplier.get(), args);
        } else {
            // Locale.ENGLISH formats numbers the same whatever the device locale, so 1.5 is never
            // written as 1,5.
            var message = String.format(Locale.ENGLISH, messageSupplier.get(), args);
        }
    }

    /**
     * Wraps the message into a lazy supplier.
     *
     * @param priority  the log priority
     * @param tag       the log tag
     * @param message   the log message
     * @param throwable the throwable
     */
    default void logLazyWithThrowable(int priority, String tag, String message,
                                      Throwable throwable) {
        // As with logLazy, the message is already evaluated, so the supplier adds no laziness.
        ValueSupplier<String> supplier = () -> message;
    }

    /**
     * Resolves a lazily supplied message and the stack trace of the throwable, if any.
     *
     * @param priority        the log priority
     * @param tag             the log tag
     * @param messageSupplier supplier for message
     * @param throwable       the throwable
     */
    default void logLazyWithThrowable(int priority, String tag,
                                      ValueSupplier<String> messageSupplier, Throwable throwable) {
        // A null throwable yields only the message; Log.getStackTraceString is reached only with a
        // non-null throwable.
        if (throwable == null) {
            var message = messageSupplier.get();
        } else {
            var message = messageSupplier.get();
            var stackTrace = Log.getStackTraceString(throwable);
        }
    }

    /**
     * Supplier for a value.
     *
     * @param <T> the type of value supplied
     */
    @SuppressWarnings({"java:S1610", "java:S112"})
    @FunctionalInterface
    interface ValueSupplier<T> {
        /**
         * Get the value.
         *
         * @return the value
         */
        T get();
    }
}
