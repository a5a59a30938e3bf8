/*
 * Supplies AutocompletionUseCaseApix objects to Dagger from five Providers: the coroutine context
 * provider, the AutocompletionDao, the domain repository, the remote-config repository and the
 * color provider. create() only stores them. get() resolves all five in constructor order and
 * passes them to newInstance, which calls the constructor each time, so a new use case is returned
 * per call.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;
import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao;
import fr.galrotec.library.autocomplete.data.repositories.AutocompleteRemoteConfigRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionUseCaseApix_Factory implements Factory<AutocompletionUseCaseApix> {
  /**
   * Despite the name, this field is the Provider that wraps a CoroutineContextProvider; calling
   * get() on it yields the object handed to the use case.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AutocompletionDao> daoProvider;

  private final Provider<AutocompletionRepositoryDomain> domainProvider;

  /**
   * domainProvider supplies the AutocompletionRepositoryDomain, while this one supplies the
   * AutocompleteRemoteConfigRepository, the same pairing used by AutocompletionUseCaseBff_Factory.
   */
  private final Provider<AutocompleteRemoteConfigRepository> repositoryProvider;

  /**
   * Like coroutineContextProvider, this is a Provider of a ColorProvider, not the ColorProvider
   * itself.
   */
  private final Provider<ColorProvider> colorProvider;

  public AutocompletionUseCaseApix_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<AutocompletionDao> daoProvider,
      Provider<AutocompletionRepositoryDomain> domainProvider,
      Provider<AutocompleteRemoteConfigRepository> repositoryProvider,
      Provider<ColorProvider> colorProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.daoProvider = daoProvider;
    this.domainProvider = domainProvider;
    this.repositoryProvider = repositoryProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public AutocompletionUseCaseApix get() {
    // The five providers are evaluated left to right, so one that throws prevents the later ones
    // from being resolved at all.
    return newInstance(coroutineContextProvider.get(), daoProvider.get(), domainProvider.get(), repositoryProvider.get(), colorProvider.get());
  }

  public static AutocompletionUseCaseApix_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<AutocompletionDao> daoProvider,
      Provider<AutocompletionRepositoryDomain> domainProvider,
      Provider<AutocompleteRemoteConfigRepository> repositoryProvider,
      Provider<ColorProvider> colorProvider) {
    return new AutocompletionUseCaseApix_Factory(coroutineContextProvider, daoProvider, domainProvider, repositoryProvider, colorProvider);
  }

  public static AutocompletionUseCaseApix newInstance(CoroutineContextProvider coroutineContextProvider,
      AutocompletionDao dao, AutocompletionRepositoryDomain domain,
      AutocompleteRemoteConfigRepository repository, ColorProvider colorProvider) {
    return new AutocompletionUseCaseApix(coroutineContextProvider, dao, domain, repository, colorProvider);
  }
}
