/*
 * Builds NextStopsRefreshTimeFlowImpl for the dependency graph from a provider of
 * NextStopsRemoteConfigRepository. The graph calls create once to store the provider, then calls
 * get whenever it needs an instance. get pulls a repository from the provider and passes it to
 * newInstance, the only place the constructor is called here.
 */
package fr.galrotec.data.transit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository;

/**
 * No scope is recorded, so every get call builds a new NextStopsRefreshTimeFlowImpl instead of
 * reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NextStopsRefreshTimeFlowImpl_Factory implements Factory<NextStopsRefreshTimeFlowImpl> {
  private final Provider<NextStopsRemoteConfigRepository> repositoryProvider;

  private NextStopsRefreshTimeFlowImpl_Factory(
      Provider<NextStopsRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextStopsRefreshTimeFlowImpl get() {
    // The repository is read at call time, not at creation time, so any scoping the repository has
    // is applied by its own provider.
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
