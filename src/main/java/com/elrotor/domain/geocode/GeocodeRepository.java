/*
 * Turns a LocationDomain into an AddressesDomain for a given AppEnvironment.
 */
package com.elrotor.domain.geocode;

import com.elrotor.domain.appconfig.model.AppEnvironment;
import com.elrotor.domain.navigation.model.LocationDomain;
import com.elrotor.domain.search.model.AddressesDomain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeocodeRepository {
    /**
     * This is a Kotlin suspend function seen from Java: the returned Object is either the
     * AddressesDomain or the coroutine suspension marker.
     */
    @Nullable
    Object geocodePosition(@NotNull AppEnvironment appEnvironment, @NotNull LocationDomain locationDomain, @NotNull kotlin.coroutines.Continuation<? super @NotNull AddressesDomain> continuation);
}
