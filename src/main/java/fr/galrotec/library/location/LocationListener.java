/*
 * Callback contract for new device positions and for changes in whether the location provider is
 * enabled.
 */
package fr.galrotec.library.location;

import android.location.Location;

import org.jetbrains.annotations.NotNull;

public interface LocationListener {
    void onLocationUpdate(@NotNull Location location);
    void onLocationProviderStatusChange(boolean enabled);
}
