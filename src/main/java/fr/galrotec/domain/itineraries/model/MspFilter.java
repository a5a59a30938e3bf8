package fr.galrotec.domain.itineraries.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A filter defined solely by its provider list, which is declared non-null.
 */
public interface MspFilter {
    @NotNull
    List<Provider> getProviders();
}
