/*
 * Binds bookmark travel-time and home-route interfaces to their implementations for Dagger,
 * installed in the singleton component. Each abstract @Binds method maps a domain interface to a
 * data-layer class, so asking for the interface yields that implementation. The two repository
 * bindings are @Singleton and shared across the component. The five use-case bindings carry no
 * scope here, so each injection gets a new instance unless the implementation class declares its
 * own scope.
 */
package fr.galrotec.data.bookmarks;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.bookmarks.repositories.HomeBookmarkRouteRemoteConfigRepositoryImpl;
import fr.galrotec.data.bookmarks.repositories.TravelTimeRepositoryImpl;
import fr.galrotec.data.bookmarks.usecases.GetBookmarkTravelTimeUseCaseImpl;
import fr.galrotec.data.bookmarks.usecases.IsBookmarkTravelTimeMissingOrStaleUseCaseImpl;
import fr.galrotec.data.bookmarks.usecases.RemoveBookmarkTravelTimeUseCaseImpl;
import fr.galrotec.data.bookmarks.usecases.SetBookmarkTravelTimeUseCaseImpl;
import fr.galrotec.data.bookmarks.usecases.ShouldLaunchRIForHomeBookmarksUseCaseImpl;
import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository;
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;
import fr.galrotec.domain.bookmark.usecases.GetBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.IsBookmarkTravelTimeMissingOrStaleUseCase;
import fr.galrotec.domain.bookmark.usecases.RemoveBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.ShouldLaunchRIForHomeBookmarksUseCase;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(value = {SingletonComponent.class})
public abstract class HomeBookmarkRouteModule {
   // With singleton scope, every injection point in the component receives the same
   // TravelTimeRepositoryImpl instance, so any state it holds is shared.
   @Binds
   @Singleton
   @NotNull
   public abstract TravelTimeRepository provideTravelTimeRepository$bookmarks_release(@NotNull TravelTimeRepositoryImpl travelTimeRepository);

   // Also singleton-scoped, so one remote-config repository instance serves the whole component.
   @Binds
   @Singleton
   @NotNull
   public abstract HomeBookmarkRouteRemoteConfigRepository provideHomeBookmarkRouteRemoteConfigRepository$bookmarks_release(@NotNull HomeBookmarkRouteRemoteConfigRepositoryImpl homeBookmarkRouteRemoteConfigRepository);

   // Unscoped binding. Each request builds a GetBookmarkTravelTimeUseCaseImpl through its own
   // injection, while the repositories it depends on stay shared singletons.
   @Binds
   @NotNull
   public abstract GetBookmarkTravelTimeUseCase provideGetBookmarkTravelTimeUseCase$bookmarks_release(@NotNull GetBookmarkTravelTimeUseCaseImpl getBookmarkTravelTimeUseCase);

   @Binds
   @NotNull
   public abstract SetBookmarkTravelTimeUseCase provideSetBookmarkTravelTimeUseCase$bookmarks_release(@NotNull SetBookmarkTravelTimeUseCaseImpl setBookmarkTravelTimeUseCase);

   @Binds
   @NotNull
   public abstract RemoveBookmarkTravelTimeUseCase provideRemoveBookmarkTravelTimeUseCase$bookmarks_release(@NotNull RemoveBookmarkTravelTimeUseCaseImpl removeBookmarkTravelTimeUseCase);

   @Binds
   @NotNull
   public abstract IsBookmarkTravelTimeMissingOrStaleUseCase provideIsBookmarkTravelTimeMissingOrStaleUseCase$bookmarks_release(@NotNull IsBookmarkTravelTimeMissingOrStaleUseCaseImpl isBookmarkTravelTimeMissingOrStaleUseCase);

   // Like the other use-case bindings, it has no scope. Changing an implementation type here only
   // requires that the class implements the bound interface and is injectable.
   @Binds
   @NotNull
   public abstract ShouldLaunchRIForHomeBookmarksUseCase provideShouldLaunchRIForHomeBookmarksUseCase$bookmarks_release(@NotNull ShouldLaunchRIForHomeBookmarksUseCaseImpl shouldLaunchRIForHomeBookmarksUseCase);
}
