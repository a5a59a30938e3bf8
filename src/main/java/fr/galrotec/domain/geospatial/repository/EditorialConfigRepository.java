/*
 * Contract for dismissing an editorial item identified by a string.
 */
package fr.galrotec.domain.geospatial.repository;

import org.jetbrains.annotations.NotNull;

public interface EditorialConfigRepository {
    void dismissEditorial(@NotNull String str);
}
