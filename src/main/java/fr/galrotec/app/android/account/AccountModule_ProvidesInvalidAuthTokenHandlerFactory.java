/*
 * Dagger factory for the singleton IsInvalidAuthTokenHandler. It holds ten providers covering
 * local bookmark stations, bookmark sync scheduling and jobs, the bookmark repository, logout
 * reasons, analytics, a coroutine scope and context provider, the login check and the token
 * refresh use case. Each get call resolves all ten and forwards them, in order, to
 * AccountModule.providesInvalidAuthTokenHandler, which assembles the handler; the result must be
 * non-null.
 */
package fr.galrotec.app.android.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.stations.datasources.LocalBookmarkStationsDataSource;
import fr.galrotec.feature.account.management.repository.LogoutReasonRepository;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two qualifiers are recorded, ApplicationScope and BonjourAppAuth, so some of the injected
 * dependencies are requested through those qualifiers rather than by type alone; the handler
 * binding itself is singleton-scoped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "fr.galrotec.library.core.di.annotation.ApplicationScope",
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvidesInvalidAuthTokenHandlerFactory implements Factory<IsInvalidAuthTokenHandler> {
  // Each field holds a provider rather than an instance, so nothing is resolved when the factory
  // is built; resolution happens only inside get.
  private final Provider<LocalBookmarkStationsDataSource> localBookmarkStationsDataSourceProvider;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<LogoutReasonRepository> logoutReasonRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  // Named refreshTokenUseCaseProvider here and passed as the last argument, matching the module
  // method's final refreshTokenUseCase parameter.
  private final Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider;

  // Private so instances come only from create; the ten providers are stored as given, without
  // null checks.
  private AccountModule_ProvidesInvalidAuthTokenHandlerFactory(
      Provider<LocalBookmarkStationsDataSource> localBookmarkStationsDataSourceProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<LogoutReasonRepository> logoutReasonRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    this.localBookmarkStationsDataSourceProvider = localBookmarkStationsDataSourceProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.logoutReasonRepositoryProvider = logoutReasonRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
  }

  @Override
  public IsInvalidAuthTokenHandler get() {
    // Resolves every provider in declaration order on each call, so unscoped dependencies are
    // rebuilt each time this runs; the argument order must stay aligned with the module method's
    // ten parameters.
    return providesInvalidAuthTokenHandler(localBookmarkStationsDataSourceProvider.get(), syncBookmarksJobSchedulerProvider.get(), syncBookmarkStationsJobProvider.get(), bookmarkRepositoryProvider.get(), logoutReasonRepositoryProvider.get(), analyticsManagerProvider.get(), coroutineScopeProvider.get(), coroutineContextProvider.get(), isLoggedUseCaseProvider.get(), refreshTokenUseCaseProvider.get());
  }

  // Builds the factory from the ten providers without resolving any of them.
  public static AccountModule_ProvidesInvalidAuthTokenHandlerFactory create(
      Provider<LocalBookmarkStationsDataSource> localBookmarkStationsDataSourceProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<LogoutReasonRepository> logoutReasonRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<AppAuthRefreshTokenUseCase> refreshTokenUseCaseProvider) {
    return new AccountModule_ProvidesInvalidAuthTokenHandlerFactory(localBookmarkStationsDataSourceProvider, syncBookmarksJobSchedulerProvider, syncBookmarkStationsJobProvider, bookmarkRepositoryProvider, logoutReasonRepositoryProvider, analyticsManagerProvider, coroutineScopeProvider, coroutineContextProvider, isLoggedUseCaseProvider, refreshTokenUseCaseProvider);
  }

  // Can be called with already resolved instances, bypassing the providers; it is the one place
  // here that forwards to AccountModule.
  public static IsInvalidAuthTokenHandler providesInvalidAuthTokenHandler(
      LocalBookmarkStationsDataSource localBookmarkStationsDataSource,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler,
      SyncBookmarkStationsJob syncBookmarkStationsJob, BookmarkRepository bookmarkRepository,
      LogoutReasonRepository logoutReasonRepository, AnalyticsManager analyticsManager,
      CoroutineScope coroutineScope, CoroutineContextProvider coroutineContextProvider,
      IsLoggedUseCase isLoggedUseCase, AppAuthRefreshTokenUseCase refreshTokenUseCase) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // handler obtained through this factory is never null.
    return Preconditions.checkNotNullFromProvides(AccountModule.INSTANCE.providesInvalidAuthTokenHandler(localBookmarkStationsDataSource, syncBookmarksJobScheduler, syncBookmarkStationsJob, bookmarkRepository, logoutReasonRepository, analyticsManager, coroutineScope, coroutineContextProvider, isLoggedUseCase, refreshTokenUseCase));
  }
}
