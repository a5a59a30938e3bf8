package com.calvevel.map;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The copyright texts of the map data on screen, in the order they were found.
 */
final class CopyrightState {
    @NonNull
    final Set<String> copyrights;

    CopyrightState(@NonNull Set<String> copyrights) {
        this.copyrights = new LinkedHashSet<>(copyrights);
    }
}
