/*
 * Supplies SetBookmarkTravelTimeUseCaseImpl to Dagger. create wraps a TravelTimeRepository
 * provider; on each get the provider is asked for a repository, which newInstance passes to the
 * use case constructor, so each call returns a distinct use case.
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
public final class SetBookmarkTravelTimeUseCaseImpl_Factory implements Factory<SetBookmarkTravelTimeUseCaseImpl> {
  /**
   * The only state the factory holds; it is final and assigned once in the constructor.
   */
  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private SetBookmarkTravelTimeUseCaseImpl_Factory(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  @Override
  public SetBookmarkTravelTimeUseCaseImpl get() {
    // The repository is fetched per call, so the use case receives whatever the provider returns
    // at that moment.
    return newInstance(travelTimeRepositoryProvider.get());
  }

  public static SetBookmarkTravelTimeUseCaseImpl_Factory create(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new SetBookmarkTravelTimeUseCaseImpl_Factory(travelTimeRepositoryProvider);
  }

  public static SetBookmarkTravelTimeUseCaseImpl newInstance(
      TravelTimeRepository travelTimeRepository) {
    return new SetBookmarkTravelTimeUseCaseImpl(travelTimeRepository);
  }
}
