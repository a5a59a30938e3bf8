package com.calvevel.utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Storage layer of the {@link Logger}.<br>
 * Can be use for any storage type (DB, File...)
 */
public interface ILoggerStorage {
    /**
     * Truncate the data in storage
     */
    void deleteAllLogLines();

    /**
     * Get all the log lines from the storage
     *
     * @return A List of {@link LogLine}, empty if there are no logs
     */
    @NotNull
    List<LogLine> getAllLogLines();

    /**
     * Add a new line in the logger
     *
     * @param logLine The {@link LogLine} to log
     */
    void insertLogLine(@NotNull LogLine logLine);

    /**
     * Closing resources
     */
    void release();
}
