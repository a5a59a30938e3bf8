/*
 * Supplies GetSelectedSearchResultUseCaseImpl objects to Dagger from a CoroutineContextProvider
 * provider and an AutocompletionRepositoryDomain provider. Both stay unresolved until get(), which
 * fetches them and builds a new use case through newInstance.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetSelectedSearchResultUseCaseImpl_Factory implements Factory<GetSelectedSearchResultUseCaseImpl> {
  /**
   * This field is a Provider of a CoroutineContextProvider; its get() returns the
   * CoroutineContextProvider object that the use case receives.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AutocompletionRepositoryDomain> domainProvider;

  public GetSelectedSearchResultUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.domainProvider = domainProvider;
  }

  @Override
  public GetSelectedSearchResultUseCaseImpl get() {
    // Each call pulls both dependencies afresh, so instances are shared only if the underlying
    // providers return the same object.
    return newInstance(coroutineContextProvider.get(), domainProvider.get());
  }

  public static GetSelectedSearchResultUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepositoryDomain> domainProvider) {
    return new GetSelectedSearchResultUseCaseImpl_Factory(coroutineContextProvider, domainProvider);
  }

  public static GetSelectedSearchResultUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, AutocompletionRepositoryDomain domain) {
    return new GetSelectedSearchResultUseCaseImpl(coroutineContextProvider, domain);
  }
}
