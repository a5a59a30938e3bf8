/*
 * Dagger Factory that builds a SyncBookmarksJobService with its no-argument constructor. It then
 * fills three fields through the static setters of SyncBookmarksJobService_MembersInjector: the
 * address bookmarks use case, the coroutine context provider and the coroutine scope. create only
 * stores the providers, so nothing is resolved until get. Each get makes a fresh service and
 * queries every provider again.
 */
package fr.galrotec.app.android.sync.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncBookmarksJobService_Factory implements Factory<SyncBookmarksJobService> {
  // Each dependency is kept as a provider rather than a value, so it is resolved only inside get.
  private final Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private SyncBookmarksJobService_Factory(
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.syncAddressBookmarksUseCaseProvider = syncAddressBookmarksUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SyncBookmarksJobService get() {
    // The service is constructed before any setter runs. Its constructor therefore cannot rely on
    // the injected fields.
    SyncBookmarksJobService instance = newInstance();
    // These writes reuse the MembersInjector's setters, in the same order as its injectMembers, so
    // both paths set the fields the same way.
    SyncBookmarksJobService_MembersInjector.injectSyncAddressBookmarksUseCase(instance, syncAddressBookmarksUseCaseProvider.get());
    SyncBookmarksJobService_MembersInjector.injectCoroutineContextProvider(instance, coroutineContextProvider.get());
    SyncBookmarksJobService_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    return instance;
  }

  public static SyncBookmarksJobService_Factory create(
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SyncBookmarksJobService_Factory(syncAddressBookmarksUseCaseProvider, coroutineContextProvider, coroutineScopeProvider);
  }

  public static SyncBookmarksJobService newInstance() {
    // Used by get, and also callable alone to obtain an instance with no fields injected.
    return new SyncBookmarksJobService();
  }
}
