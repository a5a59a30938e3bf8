/*
 * Tells Hilt which concrete class to supply when code in the singleton component asks for one of
 * four startup interfaces: remote config sync, dark mode status, startup tracking and referential
 * download. Each @Binds method is abstract and never called. Dagger reads its signature at build
 * time and sends requests for the return type to the parameter's implementation.
 */
package fr.galrotec.app.android.startup;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.startup.analytics.GetDarkModeStatusUseCaseImpl;
import fr.galrotec.app.android.startup.analytics.StartupTrackerUseCase;
import fr.galrotec.app.android.startup.analytics.StartupTrackerUseCaseImpl;
import fr.galrotec.app.android.startup.repository.DownloadReferentialJobImpl;
import fr.galrotec.app.android.startup.repository.SyncRemoteConfigJobImpl;
import fr.galrotec.library.core.android.usecase.GetDarkModeStatusUseCase;
import fr.galrotec.library.core.sync.DownloadReferentialJob;
import fr.galrotec.library.core.sync.SyncRemoteConfigJob;

import org.jetbrains.annotations.NotNull;

/**
 * Installing in SingletonComponent makes these bindings visible app-wide. The bindings carry no
 * scope of their own, so whether a request reuses an instance depends on each implementation's own
 * scope.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class StartupModule {

    @Binds
    @NotNull
    public abstract SyncRemoteConfigJob bindSyncRemoteConfigJobImpl(@NotNull SyncRemoteConfigJobImpl impl);

    @Binds
    @NotNull
    public abstract GetDarkModeStatusUseCase bindGetDarkModeStatusUseCase(@NotNull GetDarkModeStatusUseCaseImpl impl);

    /**
     * Consumers depend only on the interface. The nine dependencies of the implementation are
     * wired by its generated factory.
     */
    @Binds
    @NotNull
    public abstract StartupTrackerUseCase bindStartupTrackerUseCase(@NotNull StartupTrackerUseCaseImpl impl);

    /**
     * ReferentialDatabaseInstaller asks for the referential download when the installed database is
     * older than the one the server offers.
     */
    @Binds
    @NotNull
    public abstract DownloadReferentialJob bindDownloadReferentialJob(@NotNull DownloadReferentialJobImpl impl);
}
