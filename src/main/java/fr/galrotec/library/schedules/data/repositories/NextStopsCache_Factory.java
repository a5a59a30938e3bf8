/*
 * Produces NextStopsCache objects from two providers, one for a TimeRepository and one for a
 * NextStopsRemoteConfigRepository. get() resolves both, time repository first, and hands them to
 * newInstance. Because no instance is stored, each get() builds a separate cache rather than
 * sharing one.
 */
package fr.galrotec.library.schedules.data.repositories;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NextStopsCache_Factory implements Factory<NextStopsCache> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public NextStopsCache_Factory(Provider<TimeRepository> timeRepositoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  // Calling get() twice returns two NextStopsCache objects, so any state a cache holds is not
  // shared between them through this factory.
  @Override
  public NextStopsCache get() {
    return newInstance(timeRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static NextStopsCache_Factory create(Provider<TimeRepository> timeRepositoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new NextStopsCache_Factory(timeRepositoryProvider, remoteConfigRepositoryProvider);
  }

  // Usable without providers, for example when both repositories are already at hand.
  public static NextStopsCache newInstance(TimeRepository timeRepository,
      NextStopsRemoteConfigRepository remoteConfigRepository) {
    return new NextStopsCache(timeRepository, remoteConfigRepository);
  }
}
