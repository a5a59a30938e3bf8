/*
 * Builds AutocompletionBusGroupOfLinesUseCaseApixImpl instances for Dagger from an
 * AutocompletionRepositoryDomain supplied by an injected provider. get resolves the repository and
 * passes it to newInstance, which calls the constructor. create wraps the provider into a factory.
 * No scope is recorded, and each get returns a new use case.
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
public final class AutocompletionBusGroupOfLinesUseCaseApixImpl_Factory implements Factory<AutocompletionBusGroupOfLinesUseCaseApixImpl> {
  private final Provider<AutocompletionRepositoryDomain> domainProvider;

  public AutocompletionBusGroupOfLinesUseCaseApixImpl_Factory(
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    this.domainProvider = domainProvider;
  }

  @Override
  public AutocompletionBusGroupOfLinesUseCaseApixImpl get() {
    // The repository is resolved at every get rather than once at construction, so each instance
    // gets what the provider returns at that time.
    return newInstance(domainProvider.get());
  }

  public static AutocompletionBusGroupOfLinesUseCaseApixImpl_Factory create(
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    return new AutocompletionBusGroupOfLinesUseCaseApixImpl_Factory(domainProvider);
  }

  public static AutocompletionBusGroupOfLinesUseCaseApixImpl newInstance(
      AutocompletionRepositoryDomain domain) {
    // newInstance lets a caller that already holds a repository build the use case without going
    // through a provider.
    return new AutocompletionBusGroupOfLinesUseCaseApixImpl(domain);
  }
}
