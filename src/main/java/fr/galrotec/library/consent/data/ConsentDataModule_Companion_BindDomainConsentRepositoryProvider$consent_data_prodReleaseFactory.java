/*
 * Dagger factory for DomainConsentRepository. get() asks the stored provider for a
 * ConsentRepositoryProvider and passes it to the static method, which calls the module companion's
 * binding method and null-checks the result. Unlike the holder-based factories, create() builds a
 * new factory around the given provider on every call. The $consent_data_prodRelease suffix comes
 * from Kotlin's name mangling of internal members, and it must match the companion's method name
 * exactly or this call will not resolve.
 */
package fr.galrotec.library.consent.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.consent.repositories.DomainConsentRepository;
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConsentDataModule_Companion_BindDomainConsentRepositoryProvider$consent_data_prodReleaseFactory implements Factory<DomainConsentRepository> {
  private final Provider<ConsentRepositoryProvider> consentRepositoryProvider;

  private ConsentDataModule_Companion_BindDomainConsentRepositoryProvider$consent_data_prodReleaseFactory(
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public DomainConsentRepository get() {
    return bindDomainConsentRepositoryProvider$consent_data_prodRelease(consentRepositoryProvider.get());
  }

  public static ConsentDataModule_Companion_BindDomainConsentRepositoryProvider$consent_data_prodReleaseFactory create(
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    return new ConsentDataModule_Companion_BindDomainConsentRepositoryProvider$consent_data_prodReleaseFactory(consentRepositoryProvider);
  }

  public static DomainConsentRepository bindDomainConsentRepositoryProvider$consent_data_prodRelease(
      ConsentRepositoryProvider consentRepositoryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    // A null binding therefore fails here, at provision time, instead of later inside a consumer.
    return Preconditions.checkNotNullFromProvides(ConsentDataModule.Companion.bindDomainConsentRepositoryProvider$consent_data_prodRelease(consentRepositoryProvider));
  }
}
