/*
 * Builds RouteFeedbackRepository from AppConfig, RouteRemoteConfigRepository,
 * RouteFiltersRepository and TimeRepository. On every call, get asks each provider for a value in
 * that order and passes the results to newInstance, which calls the constructor. No scope is
 * recorded, so every lookup yields a new repository, and each dependency is resolved again through
 * its own binding.
 */
package fr.galrotec.feature.route.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteFeedbackRepository_Factory implements Factory<RouteFeedbackRepository> {
  private final Provider<AppConfig> configProvider;

  /**
   * RouteRemoteConfigRepository records no scope either, so each new feedback repository receives
   * its own config repository unless a module binds it differently.
   */
  private final Provider<RouteRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<RouteFiltersRepository> filtersRepositoryProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  public RouteFeedbackRepository_Factory(Provider<AppConfig> configProvider,
      Provider<RouteRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RouteFiltersRepository> filtersRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.configProvider = configProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public RouteFeedbackRepository get() {
    // Every provider is resolved before construction, so a failure while building any dependency
    // surfaces from this get call.
    return newInstance(configProvider.get(), remoteConfigRepositoryProvider.get(), filtersRepositoryProvider.get(), timeRepositoryProvider.get());
  }

  public static RouteFeedbackRepository_Factory create(Provider<AppConfig> configProvider,
      Provider<RouteRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RouteFiltersRepository> filtersRepositoryProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new RouteFeedbackRepository_Factory(configProvider, remoteConfigRepositoryProvider, filtersRepositoryProvider, timeRepositoryProvider);
  }

  public static RouteFeedbackRepository newInstance(AppConfig config,
      RouteRemoteConfigRepository remoteConfigRepository,
      RouteFiltersRepository filtersRepository, TimeRepository timeRepository) {
    return new RouteFeedbackRepository(config, remoteConfigRepository, filtersRepository, timeRepository);
  }
}
