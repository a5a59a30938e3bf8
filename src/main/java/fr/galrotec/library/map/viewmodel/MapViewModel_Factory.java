/*
 * Dagger factory that assembles a MapViewModel from sixteen providers: an Application, the map
 * config repository, tracker, camera update factory, location manager, one boolean preference and
 * ten event and visual-option use cases. create stores the providers, get resolves each one in
 * turn, and newInstance passes the results by position to the MapViewModel constructor. The
 * preference carries the IsNavigationTooltipDisplayed qualifier, as the class metadata and the
 * newInstance parameter name show.
 */
package fr.galrotec.library.map.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.FetchEvent;
import fr.galrotec.domain.map.usecases.GetCurrentEvent;
import fr.galrotec.domain.map.usecases.GetHasEventBeenApplied;
import fr.galrotec.domain.map.usecases.GetVisualOptionsUseCase;
import fr.galrotec.domain.map.usecases.IsEventLayerActiveUseCase;
import fr.galrotec.domain.map.usecases.MarkEventAsApplied;
import fr.galrotec.domain.map.usecases.RemoveEventLayer;
import fr.galrotec.domain.map.usecases.SetVisualOptionsThemeUseCase;
import fr.galrotec.domain.map.usecases.SetVisualOptionsUseCase;
import fr.galrotec.domain.map.usecases.ToggleEventLayer;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.location.FineGeoLocationManager;
import fr.galrotec.library.map.repository.MapRemoteConfigRepository;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;
import fr.galrotec.library.map.tracker.MapTracker;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.map.MapModule.IsNavigationTooltipDisplayed")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  // There is one provider per MapViewModel constructor argument, held for the factory's lifetime
  // and queried again on every get call.
  private final Provider<Application> applicationProvider;

  private final Provider<MapRemoteConfigRepository> mapRemoteConfigRepositoryProvider;

  private final Provider<MapTracker> mapTrackerProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  // Supplies the preference bound under the IsNavigationTooltipDisplayed qualifier; newInstance
  // receives it as isNavigationTooltipDisplayed.
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  // Event use cases, passed in this field order right after the preference.
  private final Provider<GetCurrentEvent> getCurrentEventProvider;

  private final Provider<FetchEvent> fetchEventProvider;

  private final Provider<GetHasEventBeenApplied> getHasEventBeenAppliedProvider;

  private final Provider<MarkEventAsApplied> markEventAsAppliedProvider;

  private final Provider<ToggleEventLayer> toggleEventLayerProvider;

  private final Provider<RemoveEventLayer> removeEventLayerProvider;

  // Visual option use cases, followed last by the event layer check.
  private final Provider<GetVisualOptionsUseCase> getVisualOptionsUseCaseProvider;

  private final Provider<SetVisualOptionsUseCase> setVisualOptionsUseCaseProvider;

  private final Provider<SetVisualOptionsThemeUseCase> setVisualOptionsThemeUseCaseProvider;

  private final Provider<IsEventLayerActiveUseCase> isEventLayerActiveUseCaseProvider;

  // Private so instances come only from create; it stores the providers without calling them, so
  // no dependency is resolved before get.
  private MapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MapRemoteConfigRepository> mapRemoteConfigRepositoryProvider,
      Provider<MapTracker> mapTrackerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<GetCurrentEvent> getCurrentEventProvider,
      Provider<FetchEvent> fetchEventProvider,
      Provider<GetHasEventBeenApplied> getHasEventBeenAppliedProvider,
      Provider<MarkEventAsApplied> markEventAsAppliedProvider,
      Provider<ToggleEventLayer> toggleEventLayerProvider,
      Provider<RemoveEventLayer> removeEventLayerProvider,
      Provider<GetVisualOptionsUseCase> getVisualOptionsUseCaseProvider,
      Provider<SetVisualOptionsUseCase> setVisualOptionsUseCaseProvider,
      Provider<SetVisualOptionsThemeUseCase> setVisualOptionsThemeUseCaseProvider,
      Provider<IsEventLayerActiveUseCase> isEventLayerActiveUseCaseProvider) {
    // The assignments mirror the parameter list one to one; a mismatch would hand the wrong
    // dependency to get.
    this.applicationProvider = applicationProvider;
    this.mapRemoteConfigRepositoryProvider = mapRemoteConfigRepositoryProvider;
    this.mapTrackerProvider = mapTrackerProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.getCurrentEventProvider = getCurrentEventProvider;
    this.fetchEventProvider = fetchEventProvider;
    this.getHasEventBeenAppliedProvider = getHasEventBeenAppliedProvider;
    this.markEventAsAppliedProvider = markEventAsAppliedProvider;
    this.toggleEventLayerProvider = toggleEventLayerProvider;
    this.removeEventLayerProvider = removeEventLayerProvider;
    this.getVisualOptionsUseCaseProvider = getVisualOptionsUseCaseProvider;
    this.setVisualOptionsUseCaseProvider = setVisualOptionsUseCaseProvider;
    this.setVisualOptionsThemeUseCaseProvider = setVisualOptionsThemeUseCaseProvider;
    this.isEventLayerActiveUseCaseProvider = isEventLayerActiveUseCaseProvider;
  }

  @Override
  public MapViewModel get() {
    // Resolves every provider in declaration order on each call and builds a fresh MapViewModel;
    // whether the dependencies themselves are shared depends on how their providers are scoped.
    return newInstance(applicationProvider.get(), mapRemoteConfigRepositoryProvider.get(), mapTrackerProvider.get(), cameraUpdateProxyFactoryProvider.get(), fineGeoLocationManagerProvider.get(), booleanPreferenceProvider.get(), getCurrentEventProvider.get(), fetchEventProvider.get(), getHasEventBeenAppliedProvider.get(), markEventAsAppliedProvider.get(), toggleEventLayerProvider.get(), removeEventLayerProvider.get(), getVisualOptionsUseCaseProvider.get(), setVisualOptionsUseCaseProvider.get(), setVisualOptionsThemeUseCaseProvider.get(), isEventLayerActiveUseCaseProvider.get());
  }

  // Entry point for obtaining the factory; it forwards the sixteen providers unchanged to the
  // private constructor.
  public static MapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MapRemoteConfigRepository> mapRemoteConfigRepositoryProvider,
      Provider<MapTracker> mapTrackerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<GetCurrentEvent> getCurrentEventProvider,
      Provider<FetchEvent> fetchEventProvider,
      Provider<GetHasEventBeenApplied> getHasEventBeenAppliedProvider,
      Provider<MarkEventAsApplied> markEventAsAppliedProvider,
      Provider<ToggleEventLayer> toggleEventLayerProvider,
      Provider<RemoveEventLayer> removeEventLayerProvider,
      Provider<GetVisualOptionsUseCase> getVisualOptionsUseCaseProvider,
      Provider<SetVisualOptionsUseCase> setVisualOptionsUseCaseProvider,
      Provider<SetVisualOptionsThemeUseCase> setVisualOptionsThemeUseCaseProvider,
      Provider<IsEventLayerActiveUseCase> isEventLayerActiveUseCaseProvider) {
    return new MapViewModel_Factory(applicationProvider, mapRemoteConfigRepositoryProvider, mapTrackerProvider, cameraUpdateProxyFactoryProvider, fineGeoLocationManagerProvider, booleanPreferenceProvider, getCurrentEventProvider, fetchEventProvider, getHasEventBeenAppliedProvider, markEventAsAppliedProvider, toggleEventLayerProvider, removeEventLayerProvider, getVisualOptionsUseCaseProvider, setVisualOptionsUseCaseProvider, setVisualOptionsThemeUseCaseProvider, isEventLayerActiveUseCaseProvider);
  }

  // Builds a MapViewModel from ready instances and skips the providers. The call is positional, so
  // the argument order must match the MapViewModel constructor.
  public static MapViewModel newInstance(Application application,
      MapRemoteConfigRepository mapRemoteConfigRepository, MapTracker mapTracker,
      CameraUpdateProxyFactory cameraUpdateProxyFactory, FineGeoLocationManager fineGeoLocationManager,
      BooleanPreference isNavigationTooltipDisplayed, GetCurrentEvent getCurrentEvent,
      FetchEvent fetchEvent, GetHasEventBeenApplied getHasEventBeenApplied,
      MarkEventAsApplied markEventAsApplied, ToggleEventLayer toggleEventLayer,
      RemoveEventLayer removeEventLayer, GetVisualOptionsUseCase getVisualOptionsUseCase,
      SetVisualOptionsUseCase setVisualOptionsUseCase,
      SetVisualOptionsThemeUseCase setVisualOptionsThemeUseCase,
      IsEventLayerActiveUseCase isEventLayerActiveUseCase) {
    return new MapViewModel(application, mapRemoteConfigRepository, mapTracker, cameraUpdateProxyFactory, fineGeoLocationManager, isNavigationTooltipDisplayed, getCurrentEvent, fetchEvent, getHasEventBeenApplied, markEventAsApplied, toggleEventLayer, removeEventLayer, getVisualOptionsUseCase, setVisualOptionsUseCase, setVisualOptionsThemeUseCase, isEventLayerActiveUseCase);
  }
}
