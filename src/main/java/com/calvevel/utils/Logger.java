/*
 * Collects log messages at several levels into a bounded in-memory buffer, optionally into an
 * ILoggerStorage, and mirrors them to standard output or logcat. Every public logging call goes
 * through one private helper. That helper finds the calling class and method from the stack,
 * builds the text, filters by level against the LOG.Companion thresholds, then dispatches.
 * logMessage is the only path that writes to storage; logCaller and logStackInternal only fill the
 * buffer and print. All state is static and shared by the whole process.
 */
package com.calvevel.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {

    /**
     * Buffer capacity: 30 lines when BuildUtil.isDebugging() is true, otherwise 100.
     */
    private static final int maxLogLines = BuildUtil.isDebugging() ? 30 : 100;
    /**
     * When true, output goes to System.out and logcat is skipped, even if logToLogcat is also
     * true.
     */
    private static boolean printToStdout = false;
    private static boolean logToLogcat = false;
    private static boolean useAndroidStackTrace = false;
    /**
     * Start times in milliseconds per monitorTime key; entries are replaced on restart but never
     * removed.
     */
    private static final Map<String, Long> timers = new HashMap<>();
    /**
     * Only add trims the list: after each append, entries at index 0 (the oldest) are removed
     * until the size fits, so with a limit of 30 the 31st line drops the first one. Lines must be
     * appended through add to keep this bound.
     */
    private static final CopyOnWriteArrayList<LogLine> logLines = new CopyOnWriteArrayList<LogLine>() {
        @Override
        public boolean add(LogLine logLine) {
            boolean isAdded = super.add(logLine);
            while (size() > Logger.getMaxLogLines()) {
                remove(0);
            }
            return isAdded;
        }
    };

    @Nullable
    private static ILoggerStorage storage;

    /**
     * Force command log to logcat
     *
     * @param isForLogcat if true force command log to logcat
     */
    static void setLogToLogcat(boolean isForLogcat) {
        logToLogcat = isForLogcat;
    }

    /**
     * Logger will use android stack trace instead of default one (the default one is displayed only if stack trace is
     * not linked to {@link UnknownHostException})
     *
     * @param useIt if true use android stack trace
     */
    static void setUseAndroidStackTrace(boolean useIt) {
        useAndroidStackTrace = useIt;
    }

    @VisibleForTesting
    public static void clear() {
        // Empties only the in-memory buffer; stored lines stay until clearStorage.
        logLines.clear();
    }

    public static void clearStorage() {
        // Without storage this logs a warning into the buffer and returns.
        if (storage == null) {
            w("No storage set");
            return;
        }

        storage.deleteAllLogLines();
    }

    /**
     * The int overloads box the value, so d(42) records the text 42 after the method name.
     */
    public static void d(Object msg) {
        logMessage(LOG.DEBUG, msg);
    }

    public static void d(int msg) {
        logMessage(LOG.DEBUG, msg);
    }

    public static void e(Object msg) {
        logMessage(LOG.ERROR, msg);
    }

    public static void e(int msg) {
        logMessage(LOG.ERROR, msg);
    }

    // Index 5 is the caller of the public logging method
    private static StackTraceElement getCallerElement() {
        StackTraceElement callerElement;
        try {
            // The index assumes exactly one private helper (logMessage, logCaller or logStackInternal)
            // between the public method and this one. Another wrapper level would report the wrong
            // frame. A stack too short for the index falls back to a placeholder element.
            callerElement = Thread.currentThread().getStackTrace()[5];
        } catch (Exception ignored) {
            // The placeholder makes output show class Class and method method.
            callerElement = new StackTraceElement("Class", "method", "file", -1);
        }

        return callerElement;
    }

    private static void logCaller(LOG level) {
        StackTraceElement callerElement = getCallerElement();
        String className = callerElement.getClassName();
        // Keeps the simple class name: "com.calvevel.utils.Foo" gives "Foo", and nested classes keep
        // their "$" part.
        className = className.substring(className.lastIndexOf(".") + 1);
        String method = callerElement.getMethodName();

        // A line enters the buffer when the level's ordinal is at most that of MIN_LEVEL_TO_LOG,
        // so the enum's declaration order decides which levels pass.
        if (level.ordinal() <= LOG.Companion.getMIN_LEVEL_TO_LOG().ordinal()) {
            logLines.add(new LogLine(level, className, method));
        }

        // logCaller outputs only the simple class name and method name, and never writes to
        // storage.
        if (printToStdout) {
            System.out.println(className + " : " + method);
        } else if (logToLogcat) {
            // Levels not listed here, such as NONE, are not sent to logcat.
            switch (level) {
                case VERBOSE:
                    Log.v(className, method);
                    break;
                case DEBUG:
                    Log.d(className, method);
                    break;
                case INFO:
                    Log.i(className, method);
                    break;
                case WARNING:
                    Log.w(className, method);
                    break;
                case ERROR:
                    Log.e(className, method);
                    break;
            }
        }
    }

    public static List<LogLine> getAllLinesFromStorage() {
        if (storage == null) {
            w("No storage set");
            // Returns null, not an empty list, when no storage is set; getLogsToString accepts
            // that null.
            return null;
        }

        return storage.getAllLogLines();
    }

    public static ArrayList<LogLine> getLogs() {
        // A copy, so callers can iterate or change it without touching the shared buffer.
        return new ArrayList<>(logLines);
    }

    public static String getLogsToString() {
        return getLogsToString(getLogs());
    }

    public static String getLogsToString(@Nullable List<LogLine> logLines) {
        if (logLines == null) {
            // Null gives this fallback text; an empty list gives only the header line.
            return "No logs available\n";
        }

        StringBuilder logString = new StringBuilder("Last logs :\n");
        // The separator is empty before the first line and a newline afterwards, so lines are
        // joined with no trailing newline; two lines A and B give the header, then A, a newline
        // and B.
        String NEW_LINE = "";
        for (LogLine logLine : logLines) {
            logString.append(NEW_LINE);
            logString.append(logLine.toString());
            NEW_LINE = "\n";
        }

        return logString.toString();
    }

    static int getMaxLogLines() {
        return maxLogLines;
    }

    public static String getStackTraceString(Throwable throwable) {
        // Checked before the null test, so in this mode a null throwable goes straight to
        // Log.getStackTraceString.
        if (useAndroidStackTrace) {
            return Log.getStackTraceString(throwable);
        }

        if (throwable == null)
            return "";

        // Walks the whole cause chain; an UnknownHostException at any depth suppresses the trace
        // and yields an empty string.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return "";
            }
        }

        String stackTraceString;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        stackTraceString = stringWriter.toString();

        return stackTraceString;
    }

    private static void logMessage(LOG level, Object msg) {
        // get the caller class name
        StackTraceElement callerElement = getCallerElement();
        String className = callerElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String method = callerElement.getMethodName();

        String strMsg;
        // A Throwable becomes its stack trace, which can be empty per getStackTraceString; other
        // objects use toString.
        if (msg == null) {
            strMsg = "null";
        } else if (msg instanceof Throwable) {
            strMsg = getStackTraceString((Throwable) msg);
        } else {
            strMsg = msg.toString();
        }

        strMsg = method + " -> " + strMsg;

        if (level.ordinal() <= LOG.Companion.getMIN_LEVEL_TO_LOG().ordinal()) {
            logLines.add(new LogLine(level, className, strMsg));
        }

        // Storage has its own threshold, MIN_LEVEL_TO_STORE, checked independently of the buffer
        // threshold.
        if (level.ordinal() <= LOG.Companion.getMIN_LEVEL_TO_STORE().ordinal()) {
            // The field is read once, so the null check and the insert use the same reference even
            // if setStorage runs in between.
            ILoggerStorage currentStorage = storage;
            if (currentStorage != null) {
                currentStorage.insertLogLine(new LogLine(level, className, strMsg));
            }
        }

        if (printToStdout) {
            System.out.println(className + " : " + strMsg);
        } else if (logToLogcat) {
            switch (level) {
                case VERBOSE:
                    Log.v(className, strMsg);
                    break;
                case DEBUG:
                    Log.d(className, strMsg);
                    break;
                case INFO:
                    Log.i(className, strMsg);
                    break;
                case WARNING:
                    Log.w(className, strMsg);
                    break;
                case ERROR:
                    Log.e(className, strMsg);
                    break;
            }
        }
    }

    public static void i(Object msg) {
        logMessage(LOG.INFO, msg);
    }

    public static void i(int msg) {
        logMessage(LOG.INFO, msg);
    }

    public static void initializeStorage(Context context) {
        // Only the application context is handed to the storage, not the context passed in.
        storage = new SqliteLoggerStorage(context.getApplicationContext());
    }

    /**
     * Log the stack trace
     */
    public static void logStack() {
        logStackInternal(LOG.DEBUG, null, null);
    }

    /**
     * Log a message and the stack trace
     *
     * @param message The message to be logged before the stack trace
     */
    public static void logStack(String message) {
        logStackInternal(LOG.DEBUG, message, null);
    }

    public static void monitorTime(boolean restart, String key, String msg) {
        long keyTime;
        // timers is a plain HashMap, so reads and writes to it are guarded by its own lock.
        synchronized (timers) {
            // A missing key or restart stores the current time, so that call logs about 0ms. A
            // later call with restart false logs the elapsed time; 250 ms after the start it gives
            // load - 250ms -> done for key load.
            if (restart || !timers.containsKey(key)) {
                keyTime = System.currentTimeMillis();
                timers.put(key, keyTime);
            } else {
                keyTime = timers.get(key);
            }
        }

        // Calls logMessage directly, so the reported method is the caller of monitorTime.
        logMessage(LOG.DEBUG, key + " - " + (System.currentTimeMillis() - keyTime) + "ms -> " + msg);
    }

    public static void n(Object msg) {
        logMessage(LOG.NONE, msg);
    }

    public static void n(int msg) {
        logMessage(LOG.NONE, msg);
    }

    public static void releaseStorage() {
        if (storage == null) {
            w("No database set");
            return;
        }

        storage.release();
    }

    public static void restoreLoggerState(ArrayList<LogLine> logLines) {
        if (logLines == null || logLines.isEmpty()) {
            return;
        }

        // These two debug lines can also enter the buffer, around the restored ones.
        d("restoring logs");
        for (LogLine logLine : logLines) {
            // Skips lines already in the buffer by LogLine equality, so restoring the same list
            // twice adds nothing new; each add can still evict the oldest lines past the limit.
            if (!Logger.logLines.contains(logLine)) {
                Logger.logLines.add(logLine);
            }
        }
        d("logs restored");
    }

    @VisibleForTesting
    public static void setForUnitTests(boolean printToStdout) {
        Logger.printToStdout = printToStdout;
    }

    /**
     * Set the storage used by this Logger.<br>
     * If null, old logs will only be kept during the app life. Logs won't be stored.
     *
     * @param newStorage A {@link ILoggerStorage} to be use a this logger storage
     */
    public static void setStorage(@Nullable ILoggerStorage newStorage) {
        storage = newStorage;
    }

    public static void v(Object msg) {
        logMessage(LOG.VERBOSE, msg);
    }

    public static void v(int msg) {
        logMessage(LOG.VERBOSE, msg);
    }

    public static void w(Object msg) {
        logMessage(LOG.WARNING, msg);
    }

    public static void w(int msg) {
        logMessage(LOG.WARNING, msg);
    }

    public static void v() {
        logCaller(LOG.VERBOSE);
    }

    public static void d() {
        logCaller(LOG.DEBUG);
    }

    public static void e() {
        logCaller(LOG.ERROR);
    }

    public static void i() {
        logCaller(LOG.INFO);
    }

    /**
     * Log the stack trace along with a message (if not null)
     *
     * @param level     The log level
     * @param message   The message to be logged before the stack trace
     * @param throwable The cause of the logged stack trace, also passed to logcat
     */
    public static void logStack(LOG level, @Nullable String message, @Nullable Throwable throwable) {
        logStackInternal(level, message, throwable);
    }

    private static void logStackInternal(LOG level, @Nullable String message, @Nullable Throwable throwable) {
        StackTraceElement callerElement = getCallerElement();
        String className = callerElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        // The trace comes from a new Exception built here, so it starts in this method, carries
        // message as its text and has throwable as its cause.
        String method = callerElement.getMethodName() + " -> " + getStackTraceString(new Exception(message, throwable));

        if (level.ordinal() <= LOG.Companion.getMIN_LEVEL_TO_LOG().ordinal()) {
            logLines.add(new LogLine(level, className, method));
        }

        if (printToStdout) {
            System.out.println(className + " : " + method);
        } else if (logToLogcat) {
            // Logcat also receives throwable separately, while the buffer and stdout get only the
            // composed text.
            switch (level) {
                case VERBOSE:
                    Log.v(className, method, throwable);
                    break;
                case DEBUG:
                    Log.d(className, method, throwable);
                    break;
                case INFO:
                    Log.i(className, method, throwable);
                    break;
                case WARNING:
                    Log.w(className, method, throwable);
                    break;
                case ERROR:
                    Log.e(className, method, throwable);
                    break;
            }
        }
    }

    public static void w() {
        logCaller(LOG.WARNING);
    }

    public static void n() {
        logCaller(LOG.NONE);
    }
}
