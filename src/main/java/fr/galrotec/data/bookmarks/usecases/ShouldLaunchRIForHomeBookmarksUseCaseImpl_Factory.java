/*
 * Supplies ShouldLaunchRIForHomeBookmarksUseCaseImpl to Dagger. Unlike the travel-time use-case
 * factories, it depends on a HomeBookmarkRouteRemoteConfigRepository provider rather than a
 * TravelTimeRepository one. create stores that provider, get resolves a repository from it, and
 * newInstance hands the repository to the constructor, producing a new use case on each get.
 */
package fr.galrotec.data.bookmarks.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldLaunchRIForHomeBookmarksUseCaseImpl_Factory implements Factory<ShouldLaunchRIForHomeBookmarksUseCaseImpl> {
  /**
   * Read on every get call; the factory keeps no other state.
   */
  private final Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider;

  private ShouldLaunchRIForHomeBookmarksUseCaseImpl_Factory(
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider) {
    this.homeBookmarkRouteRemoteConfigRepositoryProvider = homeBookmarkRouteRemoteConfigRepositoryProvider;
  }

  @Override
  public ShouldLaunchRIForHomeBookmarksUseCaseImpl get() {
    return newInstance(homeBookmarkRouteRemoteConfigRepositoryProvider.get());
  }

  public static ShouldLaunchRIForHomeBookmarksUseCaseImpl_Factory create(
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider) {
    return new ShouldLaunchRIForHomeBookmarksUseCaseImpl_Factory(homeBookmarkRouteRemoteConfigRepositoryProvider);
  }

  /**
   * Static entry point that skips the provider when a repository is already available.
   */
  public static ShouldLaunchRIForHomeBookmarksUseCaseImpl newInstance(
      HomeBookmarkRouteRemoteConfigRepository homeBookmarkRouteRemoteConfigRepository) {
    return new ShouldLaunchRIForHomeBookmarksUseCaseImpl(homeBookmarkRouteRemoteConfigRepository);
  }
}
