/*
 * Builds NextStopsRefreshTimeFlow objects from a provider of NextStopsRemoteConfigRepository.
 * get() resolves the provider and passes the repository to newInstance, which invokes the
 * constructor, and create() wraps a provider in a new factory. The factory stores only the
 * provider, so each get() yields a fresh flow object.
 */
package fr.galrotec.library.schedules.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;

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
public final class NextStopsRefreshTimeFlow_Factory implements Factory<NextStopsRefreshTimeFlow> {
  // The only dependency; the value it yields at get() time is what the flow object is constructed
  // with.
  private final Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public NextStopsRefreshTimeFlow_Factory(
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public NextStopsRefreshTimeFlow get() {
    return newInstance(remoteConfigRepositoryProvider.get());
  }

  public static NextStopsRefreshTimeFlow_Factory create(
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new NextStopsRefreshTimeFlow_Factory(remoteConfigRepositoryProvider);
  }

  public static NextStopsRefreshTimeFlow newInstance(
      NextStopsRemoteConfigRepository remoteConfigRepository) {
    return new NextStopsRefreshTimeFlow(remoteConfigRepository);
  }
}
