package fr.galrotec.library.location.repository;

import android.location.Location;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Repository which gets the current location
 */
public interface LocationRepository {
    /**
     * Create the location flow of the LocationRepository
     */
    @NotNull Flow<Location> getLocationFlow();

    /**
     * Register for a location update
     */
    void register();

    /**
     * Unregister for a location update
     */
    void unregister();
}
