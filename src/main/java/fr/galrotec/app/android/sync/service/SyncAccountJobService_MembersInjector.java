/*
 * Sets the consentRepositoryProvider field of an existing SyncAccountJobService. injectMembers
 * takes one value from the stored provider and passes it to the static setter. Other Dagger code
 * can also call that setter directly with a value it already holds.
 */
package fr.galrotec.app.android.sync.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncAccountJobService_MembersInjector implements MembersInjector<SyncAccountJobService> {
  // The dependency is held as a provider and queried on each injectMembers call. Building the
  // injector therefore creates no ConsentRepositoryProvider.
  private final Provider<ConsentRepositoryProvider> consentRepositoryProvider;

  private SyncAccountJobService_MembersInjector(
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  public static MembersInjector<SyncAccountJobService> create(
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    return new SyncAccountJobService_MembersInjector(consentRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAccountJobService instance) {
    // A second call on the same instance fetches a new value and overwrites the field.
    injectConsentRepositoryProvider(instance, consentRepositoryProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.sync.service.SyncAccountJobService.consentRepositoryProvider")
  public static void injectConsentRepositoryProvider(SyncAccountJobService instance,
      ConsentRepositoryProvider consentRepositoryProvider) {
    // This is a direct field write, so the field in SyncAccountJobService must be at least
    // package-visible for this class to compile.
    instance.consentRepositoryProvider = consentRepositoryProvider;
  }
}
