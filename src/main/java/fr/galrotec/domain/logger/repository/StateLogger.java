/*
 * Single-method sink that accepts one non-null Record per log call.
 */
package fr.galrotec.domain.logger.repository;

import fr.galrotec.domain.logger.model.Record;

import org.jetbrains.annotations.NotNull;

public interface StateLogger {
    void log(@NotNull Record record);
}
