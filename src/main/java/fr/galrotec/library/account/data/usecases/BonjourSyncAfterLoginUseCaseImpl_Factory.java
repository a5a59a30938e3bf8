/*
 * Builds BonjourSyncAfterLoginUseCaseImpl objects from eight providers: a coroutine context
 * provider, use cases to refresh the auth token and fetch the user, a connect-device repository, a
 * bookmark sync job scheduler, a bookmark-station sync job, a smart-alert registration use case
 * and an analytics manager. create stores the providers, and each get() draws one value from each,
 * in declaration order, and passes them to newInstance, which calls the constructor. Nothing is
 * cached, so each get() produces a fresh use case.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

/**
 * The qualifier is only recorded; no code here reads it, and the dependencies come from the
 * providers handed to create.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourSyncAfterLoginUseCaseImpl_Factory implements Factory<BonjourSyncAfterLoginUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider;

  private final Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider;

  /**
   * Yields a scheduler, while the station entry below yields a job; both are passed to the
   * constructor unchanged.
   */
  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  private final Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private and reached only through create; providers are kept without being called, so no
   * dependency is resolved until get().
   */
  private BonjourSyncAfterLoginUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.appAuthRefreshTokenUseCaseProvider = appAuthRefreshTokenUseCaseProvider;
    this.connectDeviceRepositoryProvider = connectDeviceRepositoryProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
    this.smartAlertRegisterUseCaseProvider = smartAlertRegisterUseCaseProvider;
    this.appAuthGetUserUseCaseProvider = appAuthGetUserUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BonjourSyncAfterLoginUseCaseImpl get() {
    // All eight providers are asked on every call; arguments are evaluated left to right, so the
    // token-refresh use case is fetched before the device repository and the analytics manager
    // comes last, and a provider that throws prevents the later ones from being asked and no use
    // case is built.
    return newInstance(coroutineContextProvider.get(), appAuthRefreshTokenUseCaseProvider.get(), connectDeviceRepositoryProvider.get(), syncBookmarksJobSchedulerProvider.get(), syncBookmarkStationsJobProvider.get(), smartAlertRegisterUseCaseProvider.get(), appAuthGetUserUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  public static BonjourSyncAfterLoginUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppAuthRefreshTokenUseCase> appAuthRefreshTokenUseCaseProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<SmartAlertRegisterUseCase> smartAlertRegisterUseCaseProvider,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BonjourSyncAfterLoginUseCaseImpl_Factory(coroutineContextProvider, appAuthRefreshTokenUseCaseProvider, connectDeviceRepositoryProvider, syncBookmarksJobSchedulerProvider, syncBookmarkStationsJobProvider, smartAlertRegisterUseCaseProvider, appAuthGetUserUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * The parameter order here differs from the constructor order of the logout factory, but each of
   * the eight types appears once, so a reordered argument fails to compile instead of passing the
   * wrong object.
   */
  public static BonjourSyncAfterLoginUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AppAuthRefreshTokenUseCase appAuthRefreshTokenUseCase,
      ConnectDeviceRepository connectDeviceRepository,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler,
      SyncBookmarkStationsJob syncBookmarkStationsJob,
      SmartAlertRegisterUseCase smartAlertRegisterUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase, AnalyticsManager analyticsManager) {
    return new BonjourSyncAfterLoginUseCaseImpl(coroutineContextProvider, appAuthRefreshTokenUseCase, connectDeviceRepository, syncBookmarksJobScheduler, syncBookmarkStationsJob, smartAlertRegisterUseCase, appAuthGetUserUseCase, analyticsManager);
  }
}
