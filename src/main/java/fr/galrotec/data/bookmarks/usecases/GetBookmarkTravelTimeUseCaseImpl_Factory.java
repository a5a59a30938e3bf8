/*
 * Supplies GetBookmarkTravelTimeUseCaseImpl to Dagger. The factory holds only a
 * TravelTimeRepository provider; get resolves it and delegates to newInstance, the one place that
 * calls the use case's constructor, so a new use case is made on every get.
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
public final class GetBookmarkTravelTimeUseCaseImpl_Factory implements Factory<GetBookmarkTravelTimeUseCaseImpl> {
  /**
   * Set once in the constructor and read on every get call.
   */
  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private GetBookmarkTravelTimeUseCaseImpl_Factory(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  @Override
  public GetBookmarkTravelTimeUseCaseImpl get() {
    return newInstance(travelTimeRepositoryProvider.get());
  }

  public static GetBookmarkTravelTimeUseCaseImpl_Factory create(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new GetBookmarkTravelTimeUseCaseImpl_Factory(travelTimeRepositoryProvider);
  }

  /**
   * Static, so it can build the use case directly from a repository with no factory instance.
   */
  public static GetBookmarkTravelTimeUseCaseImpl newInstance(
      TravelTimeRepository travelTimeRepository) {
    return new GetBookmarkTravelTimeUseCaseImpl(travelTimeRepository);
  }
}
