/*
 * Builds BonjourLogoutUseCaseImpl objects from nine providers: a coroutine context provider, an
 * analytics manager, an app-auth repository, the bookmark and bookmark-station repositories, a use
 * case for anonymous smart-alert registration, an account sync job, a bookmark sync job scheduler
 * and a bookmark-station sync job. create stores all nine providers, and each get() draws one
 * value from each, in declaration order, and passes the nine values to newInstance, which calls
 * the constructor in the same order. The factory keeps no instance, so each get() yields a
 * separate use case.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository;
import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase;
import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.sync.SyncAccountJob;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;

/**
 * The qualifier is only recorded here; no code in this class reads it, so which app-auth binding
 * is used is settled by the providers passed to create.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourLogoutUseCaseImpl_Factory implements Factory<BonjourLogoutUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Typed on the AppAuthRepository interface; the provider supplied decides which implementation
   * the use case receives.
   */
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider;

  private final Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider;

  private final Provider<SyncAccountJob> syncAccountJobProvider;

  /**
   * Unlike the other two sync entries, this provider yields a scheduler rather than a job, and the
   * value is passed through unchanged.
   */
  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  /**
   * Private, so create is the only entry point; providers are not called here, so none of the nine
   * dependencies, including the sync jobs, is created until get().
   */
  private BonjourLogoutUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.bookmarkStationsRepositoryProvider = bookmarkStationsRepositoryProvider;
    this.smartAlertAnonymousRegisterUseCaseProvider = smartAlertAnonymousRegisterUseCaseProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
  }

  @Override
  public BonjourLogoutUseCaseImpl get() {
    // All nine providers are asked on every call, whether or not the built use case later uses
    // each one; arguments are evaluated left to right, so a provider that throws prevents the
    // later ones from being asked and no use case is built.
    return newInstance(coroutineContextProvider.get(), analyticsManagerProvider.get(), appAuthRepositoryProvider.get(), bookmarkRepositoryProvider.get(), bookmarkStationsRepositoryProvider.get(), smartAlertAnonymousRegisterUseCaseProvider.get(), syncAccountJobProvider.get(), syncBookmarksJobSchedulerProvider.get(), syncBookmarkStationsJobProvider.get());
  }

  public static BonjourLogoutUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppAuthRepository> appAuthRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkStationsRepository> bookmarkStationsRepositoryProvider,
      Provider<SmartAlertAnonymousRegisterUseCase> smartAlertAnonymousRegisterUseCaseProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    return new BonjourLogoutUseCaseImpl_Factory(coroutineContextProvider, analyticsManagerProvider, appAuthRepositoryProvider, bookmarkRepositoryProvider, bookmarkStationsRepositoryProvider, smartAlertAnonymousRegisterUseCaseProvider, syncAccountJobProvider, syncBookmarksJobSchedulerProvider, syncBookmarkStationsJobProvider);
  }

  /**
   * Each of the nine parameter types appears once, so swapping two arguments, such as the bookmark
   * and station repositories, fails to compile rather than wiring the wrong dependency.
   */
  public static BonjourLogoutUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, AnalyticsManager analyticsManager,
      AppAuthRepository appAuthRepository, BookmarkRepository bookmarkRepository,
      BookmarkStationsRepository bookmarkStationsRepository,
      SmartAlertAnonymousRegisterUseCase smartAlertAnonymousRegisterUseCase,
      SyncAccountJob syncAccountJob, SyncBookmarksJobScheduler syncBookmarksJobScheduler,
      SyncBookmarkStationsJob syncBookmarkStationsJob) {
    return new BonjourLogoutUseCaseImpl(coroutineContextProvider, analyticsManager, appAuthRepository, bookmarkRepository, bookmarkStationsRepository, smartAlertAnonymousRegisterUseCase, syncAccountJob, syncBookmarksJobScheduler, syncBookmarkStationsJob);
  }
}
