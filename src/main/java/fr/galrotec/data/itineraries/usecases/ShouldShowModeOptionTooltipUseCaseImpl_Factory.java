/*
 * Supplies ShouldShowModeOptionTooltipUseCaseImpl objects built from a coroutine context provider
 * and a boolean preference. create stores the two providers; each get resolves both, in that
 * order, and hands them to newInstance, which calls the constructor with the same argument order.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipModeOptionDisplayed")
@DaggerGenerated
public final class ShouldShowModeOptionTooltipUseCaseImpl_Factory implements Factory<ShouldShowModeOptionTooltipUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<BooleanPreference> preferenceProvider;

  private ShouldShowModeOptionTooltipUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public ShouldShowModeOptionTooltipUseCaseImpl get() {
    // Each call resolves both providers anew and returns a new object; nothing is cached.
    return newInstance(contextProvider.get(), preferenceProvider.get());
  }

  public static ShouldShowModeOptionTooltipUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    return new ShouldShowModeOptionTooltipUseCaseImpl_Factory(contextProvider, preferenceProvider);
  }

  public static ShouldShowModeOptionTooltipUseCaseImpl newInstance(
      CoroutineContextProvider contextProvider, BooleanPreference preference) {
    return new ShouldShowModeOptionTooltipUseCaseImpl(contextProvider, preference);
  }
}
