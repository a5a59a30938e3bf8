/*
 * Tells Dagger that any request for LocationRepository in the singleton component is served by
 * LocationRepositoryImpl. The abstract @Binds method has no body; it only maps the interface to
 * its implementation, so the implementation must itself be injectable.
 */
package fr.galrotec.app.android.homelegacy.main;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.library.location.repository.LocationRepository;
import fr.galrotec.library.location.repository.LocationRepositoryImpl;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class HomeMainModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract LocationRepository bindLocationRepository$ratp_app_android_9_13_0_b17543_prodRelease(@NotNull LocationRepositoryImpl repository);
}
