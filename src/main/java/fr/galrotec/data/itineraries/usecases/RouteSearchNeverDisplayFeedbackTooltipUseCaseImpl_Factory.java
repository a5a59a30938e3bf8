/*
 * Creates RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl from a coroutine context provider and
 * a BooleanPreference provider. get() resolves both and calls the constructor through newInstance,
 * yielding a new use case per call.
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
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultFeedbackDisplayed")
@DaggerGenerated
public final class RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl_Factory implements Factory<RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * The factory only passes this preference along to the use case and never reads its value
   * itself.
   */
  private final Provider<BooleanPreference> preferenceProvider;

  private RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl get() {
    return newInstance(contextProvider.get(), preferenceProvider.get());
  }

  public static RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<BooleanPreference> preferenceProvider) {
    return new RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl_Factory(contextProvider, preferenceProvider);
  }

  public static RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl newInstance(
      CoroutineContextProvider context, BooleanPreference preference) {
    return new RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl(context, preference);
  }
}
