/*
 * Tells Hilt, for the application-wide singleton component, that any request for a
 * HistoryPointRepository is met with HistoryPointRepositoryImpl.
 */
package fr.galrotec.library.database.user.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.library.database.user.repositories.HistoryPointRepositoryImpl;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BookMarkModule {

    @Binds
    @NotNull
    public abstract HistoryPointRepository bindsHistoryPointRepository$database_user_release(@NotNull HistoryPointRepositoryImpl historyPointRepository);

}
