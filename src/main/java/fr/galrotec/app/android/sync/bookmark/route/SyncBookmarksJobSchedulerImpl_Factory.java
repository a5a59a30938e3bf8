/*
 * Builds SyncBookmarksJobSchedulerImpl by calling its constructor directly with an app config, a
 * job manager, the bookmarks remote config repository and a lazily resolved
 * SyncAddressBookmarksUseCase. It takes the same four inputs as the route module's scheduler
 * factory, but it does not go through the module method or its null check. create stores the
 * providers, and every call to get reads them again, so nothing is cached here.
 */
package fr.galrotec.app.android.sync.bookmark.route;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.manager.JobManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarksJobSchedulerImpl_Factory implements Factory<SyncBookmarksJobSchedulerImpl> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  /**
   * Supplies the SyncBookmarksRemoteConfigRepository, which is passed as the third constructor
   * argument.
   */
  private final Provider<SyncBookmarksRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider;

  private final Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider;

  private SyncBookmarksJobSchedulerImpl_Factory(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider,
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider) {
    this.appConfigProvider = appConfigProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.syncAccountRemoteConfigRepositoryProvider = syncAccountRemoteConfigRepositoryProvider;
    this.syncAddressBookmarksUseCaseProvider = syncAddressBookmarksUseCaseProvider;
  }

  @Override
  public SyncBookmarksJobSchedulerImpl get() {
    // Only the use case is deferred. DoubleCheck.lazy gives the new instance a Lazy that resolves
    // the provider on its first get and then returns that same object, while the other three
    // dependencies are resolved immediately.
    return newInstance(appConfigProvider.get(), jobManagerProvider.get(), syncAccountRemoteConfigRepositoryProvider.get(), DoubleCheck.lazy(syncAddressBookmarksUseCaseProvider));
  }

  public static SyncBookmarksJobSchedulerImpl_Factory create(
      Provider<AppConfig> appConfigProvider, Provider<JobManager> jobManagerProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider,
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider) {
    return new SyncBookmarksJobSchedulerImpl_Factory(appConfigProvider, jobManagerProvider, syncAccountRemoteConfigRepositoryProvider, syncAddressBookmarksUseCaseProvider);
  }

  /**
   * Callers that already hold the dependencies can use this without the factory; the arguments
   * reach the constructor in the same order.
   */
  public static SyncBookmarksJobSchedulerImpl newInstance(AppConfig appConfig,
      JobManager jobManager,
      SyncBookmarksRemoteConfigRepository syncAccountRemoteConfigRepository,
      Lazy<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCase) {
    return new SyncBookmarksJobSchedulerImpl(appConfig, jobManager, syncAccountRemoteConfigRepository, syncAddressBookmarksUseCase);
  }
}
