/*
 * Builds SyncAccountJobImpl objects for Dagger from three injected providers: app config, job
 * manager and the sync-account remote-config repository. The component obtains the factory through
 * create. Each get then resolves the three providers and hands their values to newInstance, which
 * calls the constructor. newInstance also serves callers that already hold the dependencies.
 */
package fr.galrotec.app.android.account.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.manager.JobManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncAccountJobImpl_Factory implements Factory<SyncAccountJobImpl> {
  /**
   * The providers are held rather than resolved, so each dependency is looked up only when get
   * runs.
   */
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider;

  private SyncAccountJobImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.syncAccountRemoteConfigRepositoryProvider = syncAccountRemoteConfigRepositoryProvider;
  }

  @Override
  public SyncAccountJobImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // No scope is recorded, so each call yields a new job object.
    return newInstance(appConfigProvider.get(), jobManagerProvider.get(), syncAccountRemoteConfigRepositoryProvider.get());
  }

  public static SyncAccountJobImpl_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider) {
    return new SyncAccountJobImpl_Factory(appConfigProvider, jobManagerProvider, syncAccountRemoteConfigRepositoryProvider);
  }

  public static SyncAccountJobImpl newInstance(AppConfig appConfig, JobManager jobManager,
      SyncAccountRemoteConfigRepository syncAccountRemoteConfigRepository) {
    return new SyncAccountJobImpl(appConfig, jobManager, syncAccountRemoteConfigRepository);
  }
}
