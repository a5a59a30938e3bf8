/*
 * Hilt module installed in the singleton component that binds TicketsBindServiceUseCase to
 * TicketsBindServiceUseCaseImpl, so any request for the interface receives the implementation.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase;
import fr.galrotec.library.tickets.data.service.TicketsBindServiceUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsServiceModule {
    @Binds
    @NotNull
    public abstract TicketsBindServiceUseCase bindTicketsBindServiceUseCase$tickets_data_prodRelease(@NotNull TicketsBindServiceUseCaseImpl impl);
}
