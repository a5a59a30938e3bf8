/*
 * Supplies NextStopsManager objects to Dagger from a ScheduledExecutorService, a
 * NextStopsRunnableFactory and a NextStopsRemoteConfigRepository. get() resolves the three
 * providers in that order on each call and forwards them to newInstance, which calls the manager's
 * constructor. create is the static entry point that bundles the providers into a factory. The
 * qualifier metadata ties the executor dependency to the ScheduledExecutorService4 qualifier
 * declared in NextStopsModule.
 */
package fr.galrotec.feature.nextstops.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.nextstops.NextStopsModule.ScheduledExecutorService4")
@DaggerGenerated
public final class NextStopsManager_Factory implements Factory<NextStopsManager> {
  /**
   * Resolved to the executor qualified by NextStopsModule's ScheduledExecutorService4, not to an
   * unqualified executor.
   */
  private final Provider<ScheduledExecutorService> executorServiceProvider;

  private final Provider<NextStopsRunnableFactory> runnableFactoryProvider;

  private final Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public NextStopsManager_Factory(Provider<ScheduledExecutorService> executorServiceProvider,
      Provider<NextStopsRunnableFactory> runnableFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.runnableFactoryProvider = runnableFactoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public NextStopsManager get() {
    // No scope is recorded in the metadata, so each call builds a new manager with freshly
    // resolved dependencies.
    return newInstance(executorServiceProvider.get(), runnableFactoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static NextStopsManager_Factory create(
      Provider<ScheduledExecutorService> executorServiceProvider,
      Provider<NextStopsRunnableFactory> runnableFactoryProvider,
      Provider<NextStopsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new NextStopsManager_Factory(executorServiceProvider, runnableFactoryProvider, remoteConfigRepositoryProvider);
  }

  public static NextStopsManager newInstance(ScheduledExecutorService executorService,
      NextStopsRunnableFactory runnableFactory,
      NextStopsRemoteConfigRepository remoteConfigRepository) {
    // Constructor order is executor service, runnable factory, remote config repository;
    // newInstance must keep it aligned with the manager's constructor.
    return new NextStopsManager(executorService, runnableFactory, remoteConfigRepository);
  }
}
