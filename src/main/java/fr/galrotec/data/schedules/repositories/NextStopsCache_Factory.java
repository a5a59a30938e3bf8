/*
 * Builds NextStopsCache objects for Dagger from a time repository and a next-stops remote config
 * repository. The two stored providers are read only when get() runs, which resolves both and
 * hands them to newInstance. create only wraps providers, and newInstance lets callers pass ready
 * instances without any provider.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsCache_Factory implements Factory<NextStopsCache> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public NextStopsCache_Factory(Provider<TimeRepository> timeRepositoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public NextStopsCache get() {
    // Each call asks both providers for a value, the time repository first, and constructs a fresh
    // NextStopsCache. The factory keeps no instance between calls.
    return newInstance(timeRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static NextStopsCache_Factory create(Provider<TimeRepository> timeRepositoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new NextStopsCache_Factory(timeRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static NextStopsCache newInstance(TimeRepository timeRepository,
      NextStopsRemoteConfigRepository remoteConfigRepository) {
    return new NextStopsCache(timeRepository, remoteConfigRepository);
  }
}
