/*
 * Supplies RemoveBookmarkTravelTimeUseCaseImpl to Dagger: the factory keeps a TravelTimeRepository
 * provider, and get resolves that provider and feeds the repository into newInstance, which calls
 * the constructor. Nothing is cached, so every get builds a new use case.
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
public final class RemoveBookmarkTravelTimeUseCaseImpl_Factory implements Factory<RemoveBookmarkTravelTimeUseCaseImpl> {
  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  /**
   * Private constructor; instances come only from create.
   */
  private RemoveBookmarkTravelTimeUseCaseImpl_Factory(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
  }

  @Override
  public RemoveBookmarkTravelTimeUseCaseImpl get() {
    return newInstance(travelTimeRepositoryProvider.get());
  }

  public static RemoveBookmarkTravelTimeUseCaseImpl_Factory create(
      Provider<TravelTimeRepository> travelTimeRepositoryProvider) {
    return new RemoveBookmarkTravelTimeUseCaseImpl_Factory(travelTimeRepositoryProvider);
  }

  /**
   * Usable without a factory when a repository is already at hand.
   */
  public static RemoveBookmarkTravelTimeUseCaseImpl newInstance(
      TravelTimeRepository travelTimeRepository) {
    return new RemoveBookmarkTravelTimeUseCaseImpl(travelTimeRepository);
  }
}
