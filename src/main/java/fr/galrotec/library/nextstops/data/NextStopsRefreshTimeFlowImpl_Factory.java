/*
 * Builds NextStopsRefreshTimeFlowImpl objects for the Dagger graph from one
 * NextStopsRemoteConfigRepository provider: create stores the provider, get resolves it, and
 * newInstance runs the constructor.
 */
package fr.galrotec.library.nextstops.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsRefreshTimeFlowImpl_Factory implements Factory<NextStopsRefreshTimeFlowImpl> {
  private final Provider<NextStopsRemoteConfigRepository> repositoryProvider;

  public NextStopsRefreshTimeFlowImpl_Factory(
      Provider<NextStopsRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextStopsRefreshTimeFlowImpl get() {
    // Each call resolves the repository again and builds a fresh object, because the empty scope
    // annotation leaves this binding unscoped and nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static NextStopsRefreshTimeFlowImpl_Factory create(
      Provider<NextStopsRemoteConfigRepository> repositoryProvider) {
    return new NextStopsRefreshTimeFlowImpl_Factory(repositoryProvider);
  }

  public static NextStopsRefreshTimeFlowImpl newInstance(
      NextStopsRemoteConfigRepository repository) {
    return new NextStopsRefreshTimeFlowImpl(repository);
  }
}
