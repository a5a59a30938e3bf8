/*
 * Sets three fields on an existing SyncBookmarksJobService. injectMembers asks each provider for a
 * value and passes it to the matching static setter, which writes the field directly.
 * SyncBookmarksJobService_Factory uses the same setters, so both paths behave alike. The
 * CoroutineScope comes from the ApplicationScope-qualified binding, as recorded by the class-level
 * QualifierMetadata and the setter's annotation.
 */
package fr.galrotec.app.android.sync.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.di.annotation.ApplicationScope;

import kotlinx.coroutines.CoroutineScope;

@QualifierMetadata("fr.galrotec.library.core.di.annotation.ApplicationScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncBookmarksJobService_MembersInjector implements MembersInjector<SyncBookmarksJobService> {
  // Providers are stored rather than values, so building this injector resolves no dependency.
  private final Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Bound to the ApplicationScope-qualified CoroutineScope. An unqualified CoroutineScope would be
  // a separate binding.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private SyncBookmarksJobService_MembersInjector(
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.syncAddressBookmarksUseCaseProvider = syncAddressBookmarksUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<SyncBookmarksJobService> create(
      Provider<SyncAddressBookmarksUseCase> syncAddressBookmarksUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SyncBookmarksJobService_MembersInjector(syncAddressBookmarksUseCaseProvider, coroutineContextProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(SyncBookmarksJobService instance) {
    // Each get runs just before its write. If a provider throws, fields already written stay set
    // and the later ones are left as they were. A repeated call fetches fresh values and
    // overwrites all three fields.
    injectSyncAddressBookmarksUseCase(instance, syncAddressBookmarksUseCaseProvider.get());
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncBookmarksJobService.syncAddressBookmarksUseCase")
  public static void injectSyncAddressBookmarksUseCase(SyncBookmarksJobService instance,
      SyncAddressBookmarksUseCase syncAddressBookmarksUseCase) {
    // Direct field writes compile only if the target fields in SyncBookmarksJobService are at
    // least package-visible, which works because both classes share this package.
    instance.syncAddressBookmarksUseCase = syncAddressBookmarksUseCase;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncBookmarksJobService.coroutineContextProvider")
  public static void injectCoroutineContextProvider(SyncBookmarksJobService instance,
      CoroutineContextProvider coroutineContextProvider) {
    instance.coroutineContextProvider = coroutineContextProvider;
  }

  // ApplicationScope on this setter records which CoroutineScope binding fills the field.
  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncBookmarksJobService.coroutineScope")
  @ApplicationScope
  public static void injectCoroutineScope(SyncBookmarksJobService instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
