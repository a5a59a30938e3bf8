/*
 * Each abstract method binds a domain interface to an implementation class, so injecting the
 * interface yields an instance that Dagger builds through that class's own injection. Only two
 * bindings carry Singleton: the home route auto-search use case and the itinerary travel time
 * repository. Those two share one instance across the component, while the others follow whatever
 * scope their implementation class declares. The repository and both data sources are bound here,
 * so the use-case implementations that depend on those interfaces resolve to these classes.
 */
package fr.galrotec.library.bookmark.data;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource;
import fr.galrotec.domain.bookmark.stations.datasources.RemoteBookmarkStationsDataSource;
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkTransitsCountUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkZonesUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase;
import fr.galrotec.domain.bookmark.stations.usecases.SyncTransitBookmarksUseCase;
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase;
import fr.galrotec.library.bookmark.data.datasources.LocalBookmarkStationsDataSourceImpl;
import fr.galrotec.library.bookmark.data.datasources.RemoteBookmarkStationsDataSourceImpl;
import fr.galrotec.library.bookmark.data.repositories.BookmarkStationsRepositoryImpl;
import fr.galrotec.library.bookmark.data.repositories.ItineraryTravelTimeRepository;
import fr.galrotec.library.bookmark.data.repositories.ItineraryTravelTimeRepositoryImpl;
import fr.galrotec.library.bookmark.data.usecases.AddBookmarkStationUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.CheckBookmarkStationUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkStationsFlowUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkTransitsCountUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkZonesUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase;
import fr.galrotec.library.bookmark.data.usecases.RemoveBookmarkStationUseCaseImpl;
import fr.galrotec.library.bookmark.data.usecases.SyncTransitBookmarksUseCaseImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Wires the bookmark data layer (repository, data sources, and use-case implementations)
 * against the domain interfaces.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class HomeBookmarkDataModule {
  /**
   * The parameter is never called, and only names the implementation type that Dagger should
   * supply for BookmarkStationsRepository.
   */
  @Binds
  @NotNull
  public abstract BookmarkStationsRepository bindBookmarkStationsRepository$bookmark_data_prodRelease(@NotNull BookmarkStationsRepositoryImpl repository);

  /**
   * Without this binding, anything that injects LocalBookmarkStationsDataSource fails to resolve,
   * and the graph does not build.
   */
  @Binds
  @NotNull
  public abstract LocalBookmarkStationsDataSource bindLocalBookmarkStationsDataSource$bookmark_data_prodRelease(@NotNull LocalBookmarkStationsDataSourceImpl localDataSource);

  /**
   * Bound separately from the local source, so either implementation can be replaced without
   * touching the other.
   */
  @Binds
  @NotNull
  public abstract RemoteBookmarkStationsDataSource bindRemoteBookmarkStationsDataSource$bookmark_data_prodRelease(@NotNull RemoteBookmarkStationsDataSourceImpl remoteDataSource);

  /**
   * The use-case bindings below follow the same pattern, one interface to one implementation, each
   * unscoped at the binding level.
   */
  @Binds
  @NotNull
  public abstract GetBookmarkStationsFlowUseCase bindGetBookmarkStationsFlowUseCase$bookmark_data_prodRelease(@NotNull GetBookmarkStationsFlowUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract GetBookmarkTransitsCountUseCase bindGetBookmarkTransitsCountUseCase$bookmark_data_prodRelease(@NotNull GetBookmarkTransitsCountUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract GetBookmarkZonesUseCase bindGetBookmarkZonesUseCase$bookmark_data_prodRelease(@NotNull GetBookmarkZonesUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract AddBookmarkStationUseCase bindAddBookmarkStationUseCase$bookmark_data_prodRelease(@NotNull AddBookmarkStationUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract RemoveBookmarkStationUseCase bindRemoveBookmarkStationUseCase$bookmark_data_prodRelease(@NotNull RemoveBookmarkStationUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract CheckBookmarkStationUseCase bindCheckBookmarkStationUseCase$bookmark_data_prodRelease(@NotNull CheckBookmarkStationUseCaseImpl useCaseImpl);

  @Binds
  @NotNull
  public abstract SyncTransitBookmarksUseCase bindSyncTransitBookmarksUseCase$bookmark_data_prodRelease(@NotNull SyncTransitBookmarksUseCaseImpl useCaseImpl);

  /**
   * Singleton here shares one instance of the interface across the component, even if
   * GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase declares no scope itself. Its
   * implementation name does not follow the Impl pattern used above.
   */
  @Binds
  @Singleton
  @NotNull
  public abstract GetHomeBookmarkRouteAutoSearchResultUseCase bindGetHomeBookmarkRouteAutoSearchResultUseCase$bookmark_data_prodRelease(@NotNull GetHomeAddressBookmarkRouteAutoSearchResultBffUseCase useCase);

  /**
   * The interface is imported from this data package, not the domain package, and Singleton keeps
   * one shared instance.
   */
  @Binds
  @Singleton
  @NotNull
  public abstract ItineraryTravelTimeRepository bindItineraryTravelTimeRepository$bookmark_data_prodRelease(@NotNull ItineraryTravelTimeRepositoryImpl repository);
}
