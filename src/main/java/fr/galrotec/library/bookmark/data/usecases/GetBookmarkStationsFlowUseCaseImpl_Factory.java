/*
 * Builds GetBookmarkStationsFlowUseCaseImpl objects from the bookmark stations repository and the
 * device position repository; unlike most sibling use-case factories, it injects no coroutine
 * context provider. create() keeps both providers, and get() resolves them in that order and
 * passes them through newInstance() to the constructor. The result is a new use case on every
 * call.
 */
package fr.galrotec.library.bookmark.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetBookmarkStationsFlowUseCaseImpl_Factory implements Factory<GetBookmarkStationsFlowUseCaseImpl> {
  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  private GetBookmarkStationsFlowUseCaseImpl_Factory(
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public GetBookmarkStationsFlowUseCaseImpl get() {
    // The repository is resolved first and the device position second; a failure in the first
    // provider means the position provider is never called and nothing is returned.
    return newInstance(bookmarkStationsRepositoryProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static GetBookmarkStationsFlowUseCaseImpl_Factory create(
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new GetBookmarkStationsFlowUseCaseImpl_Factory(bookmarkStationsRepositoryProvider, devicePositionRepositoryProvider);
  }

  // Direct construction path for callers that already hold both repositories, with no provider
  // lookups.
  public static GetBookmarkStationsFlowUseCaseImpl newInstance(
      BookmarkStationsRepository bookmarkStationsRepository,
      DevicePositionRepository devicePositionRepository) {
    return new GetBookmarkStationsFlowUseCaseImpl(bookmarkStationsRepository, devicePositionRepository);
  }
}
