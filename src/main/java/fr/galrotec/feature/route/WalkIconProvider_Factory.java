/*
 * Creates WalkIconProvider objects by calling its constructor with a RouteRemoteConfigRepository.
 * get() resolves the repository provider first, and newInstance lets callers skip the provider
 * when they already hold a repository.
 */
package fr.galrotec.feature.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only; this class holds no instance and constructs a new one on each
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WalkIconProvider_Factory implements Factory<WalkIconProvider> {
  private final Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider;

  public WalkIconProvider_Factory(Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    this.routeRemoteConfigRepositoryProvider = routeRemoteConfigRepositoryProvider;
  }

  @Override
  public WalkIconProvider get() {
    return newInstance(routeRemoteConfigRepositoryProvider.get());
  }

  public static WalkIconProvider_Factory create(
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    return new WalkIconProvider_Factory(routeRemoteConfigRepositoryProvider);
  }

  /**
   * No null check is applied here, since a constructor cannot return null.
   */
  public static WalkIconProvider newInstance(
      RouteRemoteConfigRepository routeRemoteConfigRepository) {
    return new WalkIconProvider(routeRemoteConfigRepository);
  }
}
