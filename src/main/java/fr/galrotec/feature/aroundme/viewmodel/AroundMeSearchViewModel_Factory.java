/*
 * Builds AroundMeSearchViewModel for injection from three providers. The create method stores
 * them. Each get call resolves the suggestion-selection use case, the icon converter and the
 * tracker, in that order, and passes them to newInstance. No qualifiers are recorded, so each
 * dependency is found by type.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.autocomplete.usecases.SelectSuggestionUseCase;
import fr.galrotec.feature.autocomplete.viewmodel.AutocompletionIconsToStringConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeSearchViewModel_Factory implements Factory<AroundMeSearchViewModel> {
  /**
   * Providers are held, not values, so each get resolves them anew according to each binding's
   * scope.
   */
  private final Provider<SelectSuggestionUseCase> selectSuggestionUseCaseProvider;

  private final Provider<AutocompletionIconsToStringConverter> converterProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  private AroundMeSearchViewModel_Factory(
      Provider<SelectSuggestionUseCase> selectSuggestionUseCaseProvider,
      Provider<AutocompletionIconsToStringConverter> converterProvider,
      Provider<AroundMeTracker> trackerProvider) {
    this.selectSuggestionUseCaseProvider = selectSuggestionUseCaseProvider;
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AroundMeSearchViewModel get() {
    // Order must match newInstance and the constructor; each provider is read once per call.
    return newInstance(selectSuggestionUseCaseProvider.get(), converterProvider.get(), trackerProvider.get());
  }

  public static AroundMeSearchViewModel_Factory create(
      Provider<SelectSuggestionUseCase> selectSuggestionUseCaseProvider,
      Provider<AutocompletionIconsToStringConverter> converterProvider,
      Provider<AroundMeTracker> trackerProvider) {
    return new AroundMeSearchViewModel_Factory(selectSuggestionUseCaseProvider, converterProvider, trackerProvider);
  }

  /**
   * Construction point shared by get and by callers that already have resolved dependencies.
   */
  public static AroundMeSearchViewModel newInstance(
      SelectSuggestionUseCase selectSuggestionUseCase,
      AutocompletionIconsToStringConverter converter, AroundMeTracker tracker) {
    return new AroundMeSearchViewModel(selectSuggestionUseCase, converter, tracker);
  }
}
