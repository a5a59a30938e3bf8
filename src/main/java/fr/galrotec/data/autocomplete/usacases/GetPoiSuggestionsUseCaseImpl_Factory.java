/*
 * Assembles GetPoiSuggestionsUseCaseImpl for Dagger from four dependencies: a coroutine context
 * provider, the autocompletion repository, a fine geolocation manager and the autocomplete
 * remote-config repository. The factory keeps one Provider per dependency. get() resolves all four
 * and hands them to newInstance, which calls the constructor with the same positional order.
 * Adding or reordering a constructor parameter means changing the fields, the private constructor,
 * create, get and newInstance together.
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
import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPoiSuggestionsUseCaseImpl_Factory implements Factory<GetPoiSuggestionsUseCaseImpl> {
  // Each provider field stays unresolved until get(), so dependencies are fetched per constructed
  // use case rather than when the factory is made.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AutocompletionRepository> autocompletionRepository;

  private final Provider<FineGeoLocationManager> fineGeoLocationManager;

  private final Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository;

  private GetPoiSuggestionsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepository> autocompletionRepository,
      Provider<FineGeoLocationManager> fineGeoLocationManager,
      Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.autocompletionRepository = autocompletionRepository;
    this.fineGeoLocationManager = fineGeoLocationManager;
    this.autocompleteRemoteConfigRepository = autocompleteRemoteConfigRepository;
  }

  @Override
  public GetPoiSuggestionsUseCaseImpl get() {
    // Resolution order is coroutine context, autocompletion repository, location manager, then
    // remote config. A provider that does work on first access will run in that sequence.
    return newInstance(coroutineContextProvider.get(), autocompletionRepository.get(), fineGeoLocationManager.get(), autocompleteRemoteConfigRepository.get());
  }

  // The only way to obtain this factory, because the constructor is private. It stores the four
  // providers without resolving any of them.
  public static GetPoiSuggestionsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AutocompletionRepository> autocompletionRepository,
      Provider<FineGeoLocationManager> fineGeoLocationManager,
      Provider<AutocompleteRemoteConfigRepository> autocompleteRemoteConfigRepository) {
    return new GetPoiSuggestionsUseCaseImpl_Factory(coroutineContextProvider, autocompletionRepository, fineGeoLocationManager, autocompleteRemoteConfigRepository);
  }

  public static GetPoiSuggestionsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AutocompletionRepository autocompletionRepository,
      FineGeoLocationManager fineGeoLocationManager,
      AutocompleteRemoteConfigRepository autocompleteRemoteConfigRepository) {
    return new GetPoiSuggestionsUseCaseImpl(coroutineContextProvider, autocompletionRepository, fineGeoLocationManager, autocompleteRemoteConfigRepository);
  }
}
