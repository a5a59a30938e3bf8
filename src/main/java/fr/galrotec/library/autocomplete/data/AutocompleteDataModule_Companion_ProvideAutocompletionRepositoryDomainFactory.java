/*
 * Dagger factory for the AutocompletionRepositoryDomain binding. get() obtains both the current
 * and the legacy repository implementations from their providers and passes them to the companion
 * method of AutocompleteDataModule, whose return value becomes the binding. The static provide
 * method adds Dagger's non-null check, so a null from the module method fails with an exception
 * instead of being injected.
 */
package fr.galrotec.library.autocomplete.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionRepositoryDomainImpl;
import fr.galrotec.library.autocomplete.data.repositories.AutocompletionRepositoryDomainLegacyImpl;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutocompleteDataModule_Companion_ProvideAutocompletionRepositoryDomainFactory implements Factory<AutocompletionRepositoryDomain> {
  private final Provider<AutocompletionRepositoryDomainImpl> implProvider;

  private final Provider<AutocompletionRepositoryDomainLegacyImpl> legacyImplProvider;

  public AutocompleteDataModule_Companion_ProvideAutocompletionRepositoryDomainFactory(
      Provider<AutocompletionRepositoryDomainImpl> implProvider,
      Provider<AutocompletionRepositoryDomainLegacyImpl> legacyImplProvider) {
    this.implProvider = implProvider;
    this.legacyImplProvider = legacyImplProvider;
  }

  @Override
  public AutocompletionRepositoryDomain get() {
    // Both providers are asked on every call, before the module method runs, and the factory keeps
    // no result of its own.
    return provideAutocompletionRepositoryDomain(implProvider.get(), legacyImplProvider.get());
  }

  public static AutocompleteDataModule_Companion_ProvideAutocompletionRepositoryDomainFactory create(
      Provider<AutocompletionRepositoryDomainImpl> implProvider,
      Provider<AutocompletionRepositoryDomainLegacyImpl> legacyImplProvider) {
    return new AutocompleteDataModule_Companion_ProvideAutocompletionRepositoryDomainFactory(implProvider, legacyImplProvider);
  }

  public static AutocompletionRepositoryDomain provideAutocompletionRepositoryDomain(
      AutocompletionRepositoryDomainImpl impl,
      AutocompletionRepositoryDomainLegacyImpl legacyImpl) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a provides method can never yield null here.
    return Preconditions.checkNotNullFromProvides(AutocompleteDataModule.Companion.provideAutocompletionRepositoryDomain(impl, legacyImpl));
  }
}
