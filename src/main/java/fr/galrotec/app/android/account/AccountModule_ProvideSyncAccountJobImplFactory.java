/*
 * Dagger factory for the singleton SyncAccountJob. It resolves the app config, job manager and
 * remote-config repository from their providers and hands them to
 * AccountModule.provideSyncAccountJobImpl, which builds the job. The static create method wires
 * the providers once, and each get call then runs the provides method with freshly resolved
 * arguments.
 */
package fr.galrotec.app.android.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.account.repository.SyncAccountRemoteConfigRepository;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.manager.JobManager;
import fr.galrotec.library.core.sync.SyncAccountJob;

/**
 * An empty qualifier list means the SyncAccountJob binding is unqualified; the singleton scope
 * string is metadata read by Dagger.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvideSyncAccountJobImplFactory implements Factory<SyncAccountJob> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider;

  private AccountModule_ProvideSyncAccountJobImplFactory(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider) {
    this.appConfigProvider = appConfigProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.syncAccountRemoteConfigRepositoryProvider = syncAccountRemoteConfigRepositoryProvider;
  }

  @Override
  public SyncAccountJob get() {
    // Arguments go in the same order as the module method's parameters, and each provider is
    // resolved anew on every call.
    return provideSyncAccountJobImpl(appConfigProvider.get(), jobManagerProvider.get(), syncAccountRemoteConfigRepositoryProvider.get());
  }

  public static AccountModule_ProvideSyncAccountJobImplFactory create(
      Provider<AppConfig> appConfigProvider, Provider<JobManager> jobManagerProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider) {
    return new AccountModule_ProvideSyncAccountJobImplFactory(appConfigProvider, jobManagerProvider, syncAccountRemoteConfigRepositoryProvider);
  }

  // Static entry that calls the module method directly with ready instances; a null result throws
  // NullPointerException instead of being injected.
  public static SyncAccountJob provideSyncAccountJobImpl(AppConfig appConfig,
      JobManager jobManager,
      SyncAccountRemoteConfigRepository syncAccountRemoteConfigRepository) {
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.provideSyncAccountJobImpl(appConfig, jobManager, syncAccountRemoteConfigRepository));
  }
}
