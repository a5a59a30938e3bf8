/*
 * Builds AutocompletionBusGroupOfLinesUseCaseImpl instances for Dagger from an
 * AutocompletionRepositoryDomain taken from an injected provider. get resolves the repository and
 * hands it to newInstance, which calls the constructor. create wraps the provider into a factory.
 * The scope metadata is empty, and every get constructs a fresh use case.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutocompletionBusGroupOfLinesUseCaseImpl_Factory implements Factory<AutocompletionBusGroupOfLinesUseCaseImpl> {
  private final Provider<AutocompletionRepositoryDomain> domainProvider;

  public AutocompletionBusGroupOfLinesUseCaseImpl_Factory(
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    this.domainProvider = domainProvider;
  }

  @Override
  public AutocompletionBusGroupOfLinesUseCaseImpl get() {
    // The provider is consulted on each get, so the repository is looked up only when a use case
    // is actually requested.
    return newInstance(domainProvider.get());
  }

  public static AutocompletionBusGroupOfLinesUseCaseImpl_Factory create(
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    return new AutocompletionBusGroupOfLinesUseCaseImpl_Factory(domainProvider);
  }

  public static AutocompletionBusGroupOfLinesUseCaseImpl newInstance(
      AutocompletionRepositoryDomain domain) {
    // Static entry point for callers that already have the repository and need no provider.
    return new AutocompletionBusGroupOfLinesUseCaseImpl(domain);
  }
}
