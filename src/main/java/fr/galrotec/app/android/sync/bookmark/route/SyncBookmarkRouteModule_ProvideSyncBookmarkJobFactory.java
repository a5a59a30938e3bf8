/*
 * Supplies SyncBookmarksJobScheduler instances by resolving four dependencies from providers and
 * handing them to SyncBookmarkRouteModule.provideSyncBookmarkJob. create builds the factory from
 * the providers. get resolves the app config, job manager and remote config repository right away,
 * but wraps the use case provider in a Lazy. The static provideSyncBookmarkJob can also be called
 * directly with ready objects, and it rejects a null result from the module.
 */
package fr.galrotec.app.android.sync.bookmark.route;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.manager.JobManager;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarkRouteModule_ProvideSyncBookmarkJobFactory implements Factory<SyncBookmarksJobScheduler> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider;

  /**
   * get wraps this provider in DoubleCheck.lazy instead of resolving it. The use case is only
   * built when the scheduler first calls get on that Lazy, and later calls on the same Lazy return
   * the same object.
   */
  private final Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider;

  private SyncBookmarkRouteModule_ProvideSyncBookmarkJobFactory(Provider<AppConfig> appConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider,
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider) {
    this.appConfigProvider = appConfigProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.syncBookmarksRemoteConfigRepositoryProvider = syncBookmarksRemoteConfigRepositoryProvider;
    this.syncAddressBookmarksUseCaseProvider = syncAddressBookmarksUseCaseProvider;
  }

  @Override
  public SyncBookmarksJobScheduler get() {
    // Each call resolves the three eager providers again and asks the module again, so this
    // factory caches nothing between calls.
    return provideSyncBookmarkJob(appConfigProvider.get(), jobManagerProvider.get(), syncBookmarksRemoteConfigRepositoryProvider.get(), DoubleCheck.lazy(syncAddressBookmarksUseCaseProvider));
  }

  public static SyncBookmarkRouteModule_ProvideSyncBookmarkJobFactory create(
      Provider<AppConfig> appConfigProvider, Provider<JobManager> jobManagerProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider,
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider) {
    return new SyncBookmarkRouteModule_ProvideSyncBookmarkJobFactory(appConfigProvider, jobManagerProvider, syncBookmarksRemoteConfigRepositoryProvider, syncAddressBookmarksUseCaseProvider);
  }

  public static SyncBookmarksJobScheduler provideSyncBookmarkJob(AppConfig appConfig,
      JobManager jobManager,
      SyncBookmarksRemoteConfigRepository syncBookmarksRemoteConfigRepository,
      Lazy<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(SyncBookmarkRouteModule.INSTANCE.provideSyncBookmarkJob(appConfig, jobManager, syncBookmarksRemoteConfigRepository, syncAddressBookmarksUseCase));
  }
}
