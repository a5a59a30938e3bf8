/*
 * Supplies IsBookmarkTravelTimeMissingOrStaleUseCaseImpl to Dagger by the same path as the other
 * use-case factories in this package: create stores a TravelTimeRepository provider, get pulls one
 * repository from it, and newInstance passes it to the constructor. Each get produces a new use
 * case object.
 */
package fr.galrotec.data.bookmarks.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsBookmarkTravelTimeMissingOrStaleUseCaseImpl_Factory implements Factory<IsBookmarkTravelTimeMissingOrStaleUseCaseImpl> {
  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private IsBookmarkTravelTimeMissingOrStaleUseCaseImpl_Factory(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  /**
   * get adds no checks of its own: whatever the provider returns, or throws, goes straight on to
   * newInstance and the caller.
   */
  @Override
  public IsBookmarkTravelTimeMissingOrStaleUseCaseImpl get() {
    return newInstance(travelTimeRepositoryProvider.get());
  }

  public static IsBookmarkTravelTimeMissingOrStaleUseCaseImpl_Factory create(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new IsBookmarkTravelTimeMissingOrStaleUseCaseImpl_Factory(travelTimeRepositoryProvider);
  }

  public static IsBookmarkTravelTimeMissingOrStaleUseCaseImpl newInstance(
      TravelTimeRepository travelTimeRepository) {
    return new IsBookmarkTravelTimeMissingOrStaleUseCaseImpl(travelTimeRepository);
  }
}
