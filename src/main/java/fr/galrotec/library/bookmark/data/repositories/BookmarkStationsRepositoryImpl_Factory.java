/*
 * Builds BookmarkStationsRepositoryImpl objects, wiring together the local and remote bookmark
 * data sources, the app authentication repository and the sync job. create() captures the
 * providers, and they are only resolved inside get(). get() takes one value from each provider and
 * forwards them, in constructor order, to newInstance(). Each get() constructs a fresh repository,
 * so if one shared repository is needed, the caller must cache it.
 */
package fr.galrotec.library.bookmark.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource;
import fr.galrotec.domain.bookmark.stations.datasources.RemoteBookmarkStationsDataSource;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;

/**
 * The qualifier metadata names BonjourAppAuth, meaning one of the dependencies handed to create()
 * is expected to be the binding registered under that qualifier rather than an unqualified one;
 * the factory itself does no check.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarkStationsRepositoryImpl_Factory implements Factory<BookmarkStationsRepositoryImpl> {
  private final Provider<LocalBookmarkStationsDataSource> localDataSourceProvider;

  private final Provider<RemoteBookmarkStationsDataSource> remoteDataSourceProvider;

  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  private BookmarkStationsRepositoryImpl_Factory(
      Provider<LocalBookmarkStationsDataSource> localDataSourceProvider,
      Provider<RemoteBookmarkStationsDataSource> remoteDataSourceProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
  }

  @Override
  public BookmarkStationsRepositoryImpl get() {
    // The local data source is resolved first and the sync job last; an exception from any
    // provider stops the build before later providers are touched.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), appAuthRepositoryProvider.get(), syncBookmarkStationsJobProvider.get());
  }

  public static BookmarkStationsRepositoryImpl_Factory create(
      Provider<LocalBookmarkStationsDataSource> localDataSourceProvider,
      Provider<RemoteBookmarkStationsDataSource> remoteDataSourceProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    return new BookmarkStationsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, appAuthRepositoryProvider, syncBookmarkStationsJobProvider);
  }

  // Lets callers construct the repository directly from ready instances, bypassing providers; it
  // adds no checks of its own.
  public static BookmarkStationsRepositoryImpl newInstance(
      LocalBookmarkStationsDataSource localDataSource,
      RemoteBookmarkStationsDataSource remoteDataSource, AppAuthRepository appAuthRepository,
      SyncBookmarkStationsJob syncBookmarkStationsJob) {
    return new BookmarkStationsRepositoryImpl(localDataSource, remoteDataSource, appAuthRepository, syncBookmarkStationsJob);
  }
}
