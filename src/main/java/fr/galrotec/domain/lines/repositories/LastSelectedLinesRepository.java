/*
 * Synchronous store of selected line ids: save one id, read back a non-null list.
 */
package fr.galrotec.domain.lines.repositories;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LastSelectedLinesRepository {
    @NotNull
    List<String> getLastSelectedLineIds();

    void saveSelectedLineId(@NotNull String lineId);
}
