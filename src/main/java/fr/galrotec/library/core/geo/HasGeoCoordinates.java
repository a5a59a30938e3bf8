package fr.galrotec.library.core.geo;

import org.jetbrains.annotations.Nullable;

/**
 * Either coordinate may be null, so callers must check both before use.
 */
public interface HasGeoCoordinates {
    @Nullable
    Double getGeoLatitude();

    @Nullable
    Double getGeoLongitude();
}
