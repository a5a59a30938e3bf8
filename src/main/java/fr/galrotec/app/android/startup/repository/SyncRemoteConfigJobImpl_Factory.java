/*
 * Dagger-generated factory for SyncRemoteConfigJobImpl, the class StartupModule binds to
 * SyncRemoteConfigJob. It combines the app configuration, the job manager and
 * SyncRemoteConfigRepository, resolving the three providers in that order in get() and passing
 * them to newInstance. The job is unscoped, so each injection gets a new job object. The
 * repository it wraps is singleton-scoped, so all job instances share one repository.
 */
package fr.galrotec.app.android.startup.repository;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncRemoteConfigJobImpl_Factory implements Factory<SyncRemoteConfigJobImpl> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  // This provider yields the singleton-scoped repository, so every job built here receives the
  // same repository object.
  private final Provider<SyncRemoteConfigRepository> syncRemoteConfigRepositoryProvider;

  private SyncRemoteConfigJobImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncRemoteConfigRepository> syncRemoteConfigRepositoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.syncRemoteConfigRepositoryProvider = syncRemoteConfigRepositoryProvider;
  }

  @Override
  public SyncRemoteConfigJobImpl get() {
    return newInstance(appConfigProvider.get(), jobManagerProvider.get(), syncRemoteConfigRepositoryProvider.get());
  }

  public static SyncRemoteConfigJobImpl_Factory create(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncRemoteConfigRepository> syncRemoteConfigRepositoryProvider) {
    return new SyncRemoteConfigJobImpl_Factory(appConfigProvider, jobManagerProvider, syncRemoteConfigRepositoryProvider);
  }

  // Takes already-built dependencies, whose order must match the SyncRemoteConfigJobImpl
  // constructor. Passing a repository built by hand gives the job a repository outside the shared
  // singleton.
  public static SyncRemoteConfigJobImpl newInstance(AppConfig appConfig, JobManager jobManager,
      SyncRemoteConfigRepository syncRemoteConfigRepository) {
    return new SyncRemoteConfigJobImpl(appConfig, jobManager, syncRemoteConfigRepository);
  }
}
