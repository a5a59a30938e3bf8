/*
 * Builds RouteSearchNeverDisplayOptionTooltipUseCaseImpl from three providers: a coroutine context
 * provider, the AppConfig and an IntPreference. create stores them, and get() resolves all three
 * in constructor order and passes them to newInstance, returning a new use case per call.
 */
package fr.galrotec.data.itineraries.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultOptionDisplayed")
@DaggerGenerated
public final class RouteSearchNeverDisplayOptionTooltipUseCaseImpl_Factory implements Factory<RouteSearchNeverDisplayOptionTooltipUseCaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<AppConfig> configProvider;

  /**
   * Unlike the two boolean tooltip factories, this one takes an integer preference. It is also the
   * only one of the three tooltip factories that needs the AppConfig.
   */
  private final Provider<IntPreference> preferenceProvider;

  private RouteSearchNeverDisplayOptionTooltipUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider, Provider<AppConfig> configProvider,
      Provider<IntPreference> preferenceProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public RouteSearchNeverDisplayOptionTooltipUseCaseImpl get() {
    return newInstance(contextProvider.get(), configProvider.get(), preferenceProvider.get());
  }

  public static RouteSearchNeverDisplayOptionTooltipUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider, Provider<AppConfig> configProvider,
      Provider<IntPreference> preferenceProvider) {
    return new RouteSearchNeverDisplayOptionTooltipUseCaseImpl_Factory(contextProvider, configProvider, preferenceProvider);
  }

  public static RouteSearchNeverDisplayOptionTooltipUseCaseImpl newInstance(
      CoroutineContextProvider context, AppConfig config, IntPreference preference) {
    return new RouteSearchNeverDisplayOptionTooltipUseCaseImpl(context, config, preference);
  }
}
