/*
 * Produces GetSearchSuggestionsUseCaseImpl for Dagger from a coroutine context provider, the
 * autocompletion repository and the autocomplete remote-config repository. It follows the same
 * shape as the POI suggestion factory without the location manager. create stores three providers,
 * get resolves them, and newInstance forwards them by position to the constructor.
 */
package fr.galrotec.data.autocomplete.usacases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.data.autocomplete.repositories.AutocompleteRemoteConfigRepository;
import fr.galrotec.domain.autocomplete.repositories.AutocompletionRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSearchSuggestionsUseCaseImpl_Factory implements Factory<GetSearchSuggestionsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AutocompletionRepository> autocompletionRepository;

  private final Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository;

  private GetSearchSuggestionsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepository> autocompletionRepository,
      Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.autocompletionRepository = autocompletionRepository;
    this.autocompleteRemoteConfigRepository = autocompleteRemoteConfigRepository;
  }

  @Override
  public GetSearchSuggestionsUseCaseImpl get() {
    // Each call yields a new use case object. Any sharing of the three dependencies between calls
    // is decided by the scopes of their providers.
    return newInstance(coroutineContextProvider.get(), autocompletionRepository.get(), autocompleteRemoteConfigRepository.get());
  }

  // The constructor is private, so this is the only way to get the factory. The providers are
  // stored as given, not resolved here.
  public static GetSearchSuggestionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepository> autocompletionRepository,
      Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository) {
    return new GetSearchSuggestionsUseCaseImpl_Factory(coroutineContextProvider, autocompletionRepository, autocompleteRemoteConfigRepository);
  }

  // Arguments are forwarded by position, so this parameter order must match the use case
  // constructor.
  public static GetSearchSuggestionsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AutocompletionRepository autocompletionRepository,
      AutocompleteRemoteConfigRepository autocompleteRemoteConfigRepository) {
    return new GetSearchSuggestionsUseCaseImpl(coroutineContextProvider, autocompletionRepository, autocompleteRemoteConfigRepository);
  }
}
