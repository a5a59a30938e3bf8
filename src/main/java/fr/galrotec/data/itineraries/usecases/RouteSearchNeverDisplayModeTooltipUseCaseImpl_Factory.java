/*
 * Assembles RouteSearchNeverDisplayModeTooltipUseCaseImpl for Dagger from a coroutine context
 * provider and a BooleanPreference provider. It resolves both inside get() and constructs a new
 * use case through newInstance each time.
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
public final class RouteSearchNeverDisplayModeTooltipUseCaseImpl_Factory implements Factory<RouteSearchNeverDisplayModeTooltipUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<BooleanPreference> preferenceProvider;

  private RouteSearchNeverDisplayModeTooltipUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteSearchNeverDisplayModeTooltipUseCaseImpl get() {
    // Context is resolved before the preference, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), preferenceProvider.get());
  }

  public static RouteSearchNeverDisplayModeTooltipUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    return new RouteSearchNeverDisplayModeTooltipUseCaseImpl_Factory(contextProvider, preferenceProvider);
  }

  public static RouteSearchNeverDisplayModeTooltipUseCaseImpl newInstance(
      CoroutineContextProvider context, BooleanPreference preference) {
    return new RouteSearchNeverDisplayModeTooltipUseCaseImpl(context, preference);
  }
}
