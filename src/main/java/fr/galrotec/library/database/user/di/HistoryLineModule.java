/*
 * Tells Hilt, for the singleton component, that any request for a HistoryLineRepository is met
 * with HistoryLineRepositoryImpl.
 */
package fr.galrotec.library.database.user.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.lines.repositories.HistoryLineRepository;
import fr.galrotec.library.database.user.repositories.HistoryLineRepositoryImpl;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class HistoryLineModule {

    @Binds
    @NotNull
    public abstract HistoryLineRepository bindsHistoryLineRepository$database_user_release(@NotNull HistoryLineRepositoryImpl historyLineRepository);

}
