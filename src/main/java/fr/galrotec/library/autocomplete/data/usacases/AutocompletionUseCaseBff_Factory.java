/*
 * Supplies AutocompletionUseCaseBff objects to Dagger from two Providers, the domain repository
 * and the remote-config repository. Both are resolved on each get() and passed in order to
 * newInstance, which builds a new use case.
 */
package fr.galrotec.library.autocomplete.data.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepositoryDomain;
import fr.galrotec.library.autocomplete.data.repositories.AutocompleteRemoteConfigRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionUseCaseBff_Factory implements Factory<AutocompletionUseCaseBff> {
  /**
   * This uses the same AutocompletionRepositoryDomain binding as the Apix and selected-result use
   * cases, but the Bff use case takes no dao, color or coroutine dependencies.
   */
  private final Provider<AutocompletionRepositoryDomain> domainProvider;

  private final Provider<AutocompleteRemoteConfigRepository> repositoryProvider;

  public AutocompletionUseCaseBff_Factory(Provider<AutocompletionRepositoryDomain> domainProvider,
      Provider<AutocompleteRemoteConfigRepository> repositoryProvider) {
    this.domainProvider = domainProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AutocompletionUseCaseBff get() {
    // The domain repository comes first and the remote-config repository second, matching
    // newInstance and the constructor.
    return newInstance(domainProvider.get(), repositoryProvider.get());
  }

  public static AutocompletionUseCaseBff_Factory create(
      Provider<AutocompletionRepositoryDomain> domainProvider,
      Provider<AutocompleteRemoteConfigRepository> repositoryProvider) {
    return new AutocompletionUseCaseBff_Factory(domainProvider, repositoryProvider);
  }

  public static AutocompletionUseCaseBff newInstance(AutocompletionRepositoryDomain domain,
      AutocompleteRemoteConfigRepository repository) {
    return new AutocompletionUseCaseBff(domain, repository);
  }
}
