/*
 * Creates GetBookmarkZonesUseCaseImpl objects, which need three collaborators: a coroutine context
 * provider, the bookmark stations repository and the device position repository. create() captures
 * one provider for each, and none of them is resolved until get() is called. get() then takes a
 * value from each provider, left to right, and newInstance() passes them to the constructor, so
 * each call returns a new use case.
 */
package fr.galrotec.library.bookmark.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetBookmarkZonesUseCaseImpl_Factory implements Factory<GetBookmarkZonesUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  // Private, so the only way to obtain a factory is create(); the three providers are stored as
  // given, with no checks beyond their generic types.
  private GetBookmarkZonesUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public GetBookmarkZonesUseCaseImpl get() {
    // If the device position provider throws, the first two providers have already been called;
    // their results are discarded and no use case is built.
    return newInstance(coroutineContextProvider.get(), bookmarkStationsRepositoryProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static GetBookmarkZonesUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new GetBookmarkZonesUseCaseImpl_Factory(coroutineContextProvider, bookmarkStationsRepositoryProvider, devicePositionRepositoryProvider);
  }

  public static GetBookmarkZonesUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BookmarkStationsRepository bookmarkStationsRepository,
      DevicePositionRepository devicePositionRepository) {
    return new GetBookmarkZonesUseCaseImpl(coroutineContextProvider, bookmarkStationsRepository, devicePositionRepository);
  }
}
