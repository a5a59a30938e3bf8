/*
 * Sets nine fields on an existing SyncRemoteConfigJobService. These are coroutine context and
 * scope, the general remote config repository, account and bookmark remote config repositories, a
 * login check use case, and three sync collaborators: the account job, the bookmarks job scheduler
 * and the bookmark stations job. injectMembers asks each provider for one value and passes it to
 * the matching static setter, which writes the field directly. Two bindings are qualified: the
 * CoroutineScope with ApplicationScope and the IsLoggedUseCase with BonjourAppAuth, as the
 * class-level QualifierMetadata and setter annotations record.
 */
package fr.galrotec.app.android.sync.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.account.repository.SyncAccountRemoteConfigRepository;
import fr.galrotec.app.android.sync.bookmark.route.SyncBookmarksRemoteConfigRepository;
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth;
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.di.annotation.ApplicationScope;
import fr.galrotec.library.core.sync.SyncAccountJob;
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob;
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler;
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository;

import kotlinx.coroutines.CoroutineScope;

@QualifierMetadata({
    "fr.galrotec.library.core.di.annotation.ApplicationScope",
    "fr.galrotec.domain.authentication.annotations.BonjourAppAuth"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncRemoteConfigJobService_MembersInjector implements MembersInjector<SyncRemoteConfigJobService> {
  // Each dependency is held as a provider, so nothing is built until injectMembers runs.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Bound to the ApplicationScope-qualified CoroutineScope. An unqualified CoroutineScope is a
  // different binding and is not used here.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider;

  private final Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider;

  // Bound to the BonjourAppAuth-qualified IsLoggedUseCase. Any IsLoggedUseCase without that
  // qualifier is a separate binding.
  private final Provider<IsLoggedUseCase> isLoggedUseCaseProvider;

  // The three sync collaborators are only stored in the service by this class. Nothing here
  // schedules or runs them.
  private final Provider<SyncAccountJob> syncAccountJobProvider;

  private final Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider;

  private final Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider;

  // All arguments are positional, but each provider has a distinct type argument. Passing them in
  // the wrong order therefore fails to compile instead of swapping fields.
  private SyncRemoteConfigJobService_MembersInjector(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.syncAccountRemoteConfigRepositoryProvider = syncAccountRemoteConfigRepositoryProvider;
    this.syncBookmarksRemoteConfigRepositoryProvider = syncBookmarksRemoteConfigRepositoryProvider;
    this.isLoggedUseCaseProvider = isLoggedUseCaseProvider;
    this.syncAccountJobProvider = syncAccountJobProvider;
    this.syncBookmarksJobSchedulerProvider = syncBookmarksJobSchedulerProvider;
    this.syncBookmarkStationsJobProvider = syncBookmarkStationsJobProvider;
  }

  // Only wraps the providers in a new injector; no dependency is created until injectMembers.
  public static MembersInjector<SyncRemoteConfigJobService> create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SyncAccountRemoteConfigRepository> syncAccountRemoteConfigRepositoryProvider,
      Provider<SyncBookmarksRemoteConfigRepository> syncBookmarksRemoteConfigRepositoryProvider,
      Provider<IsLoggedUseCase> isLoggedUseCaseProvider,
      Provider<SyncAccountJob> syncAccountJobProvider,
      Provider<SyncBookmarksJobScheduler> syncBookmarksJobSchedulerProvider,
      Provider<SyncBookmarkStationsJob> syncBookmarkStationsJobProvider) {
    return new SyncRemoteConfigJobService_MembersInjector(coroutineContextProvider, coroutineScopeProvider, remoteConfigRepositoryProvider, syncAccountRemoteConfigRepositoryProvider, syncBookmarksRemoteConfigRepositoryProvider, isLoggedUseCaseProvider, syncAccountJobProvider, syncBookmarksJobSchedulerProvider, syncBookmarkStationsJobProvider);
  }

  @Override
  public void injectMembers(SyncRemoteConfigJobService instance) {
    // The nine values are resolved one at a time in this order, each just before its write. If a
    // provider throws, earlier fields stay set and later ones keep their previous values. Calling
    // injectMembers again fetches and overwrites all nine; the injected flag in
    // Hilt_SyncRemoteConfigJobService prevents that during the service's lifecycle.
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    injectSyncAccountRemoteConfigRepository(instance, syncAccountRemoteConfigRepositoryProvider.get());
    injectSyncBookmarksRemoteConfigRepository(instance, syncBookmarksRemoteConfigRepositoryProvider.get());
    injectIsLoggedUseCase(instance, isLoggedUseCaseProvider.get());
    injectSyncAccountJob(instance, syncAccountJobProvider.get());
    injectSyncBookmarksJobScheduler(instance, syncBookmarksJobSchedulerProvider.get());
    injectSyncBookmarkStationsJob(instance, syncBookmarkStationsJobProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.coroutineContextProvider")
  public static void injectCoroutineContextProvider(SyncRemoteConfigJobService instance,
      CoroutineContextProvider coroutineContextProvider) {
    // A direct field assignment, so every target field in SyncRemoteConfigJobService must be at
    // least package-visible or this class will not compile.
    instance.coroutineContextProvider = coroutineContextProvider;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.coroutineScope")
  @ApplicationScope
  public static void injectCoroutineScope(SyncRemoteConfigJobService instance,
      CoroutineScope coroutineScope) {
    // ApplicationScope on the setter records which qualified CoroutineScope binding fills this
    // field.
    instance.coroutineScope = coroutineScope;
  }

  // The setters are public and static, so other Dagger code can set one field with a value it
  // holds without building this injector.
  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.remoteConfigRepository")
  public static void injectRemoteConfigRepository(SyncRemoteConfigJobService instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.syncAccountRemoteConfigRepository")
  public static void injectSyncAccountRemoteConfigRepository(
      SyncRemoteConfigJobService instance,
      SyncAccountRemoteConfigRepository syncAccountRemoteConfigRepository) {
    instance.syncAccountRemoteConfigRepository = syncAccountRemoteConfigRepository;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.syncBookmarksRemoteConfigRepository")
  public static void injectSyncBookmarksRemoteConfigRepository(
      SyncRemoteConfigJobService instance,
      SyncBookmarksRemoteConfigRepository syncBookmarksRemoteConfigRepository) {
    instance.syncBookmarksRemoteConfigRepository = syncBookmarksRemoteConfigRepository;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.isLoggedUseCase")
  @BonjourAppAuth
  public static void injectIsLoggedUseCase(SyncRemoteConfigJobService instance,
      IsLoggedUseCase isLoggedUseCase) {
    // BonjourAppAuth on the setter marks the qualified IsLoggedUseCase binding that fills this
    // field.
    instance.isLoggedUseCase = isLoggedUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.syncAccountJob")
  public static void injectSyncAccountJob(SyncRemoteConfigJobService instance,
      SyncAccountJob syncAccountJob) {
    // Overwrites whatever the field held, with no check for an earlier value.
    instance.syncAccountJob = syncAccountJob;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.syncBookmarksJobScheduler")
  public static void injectSyncBookmarksJobScheduler(SyncRemoteConfigJobService instance,
      SyncBookmarksJobScheduler syncBookmarksJobScheduler) {
    instance.syncBookmarksJobScheduler = syncBookmarksJobScheduler;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncRemoteConfigJobService.syncBookmarkStationsJob")
  public static void injectSyncBookmarkStationsJob(SyncRemoteConfigJobService instance,
      SyncBookmarkStationsJob syncBookmarkStationsJob) {
    instance.syncBookmarkStationsJob = syncBookmarkStationsJob;
  }
}
