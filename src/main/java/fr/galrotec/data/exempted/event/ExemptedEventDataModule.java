/*
 * Tells the singleton-wide dependency graph to satisfy every request for ExemptedEventRepository
 * with ExemptedEventRepositoryImpl, which is built through its own factory.
 */
package fr.galrotec.data.exempted.event;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.exempted.event.repositories.ExemptedEventRepositoryImpl;
import fr.galrotec.domains.exempted.event.repositories.ExemptedEventRepository;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ExemptedEventDataModule {

    /**
     * Abstract with no body: the graph only reads the parameter and return types to link the
     * interface to the implementation.
     */
    @Binds
    @NotNull
    public abstract ExemptedEventRepository bindExemptedEventRepository$exempted_event_release(@NotNull final ExemptedEventRepositoryImpl repositoryImpl);
}
