/*
 * Builds MapPoisViewModel instances for Dagger from six providers: a coroutine context provider, a
 * visible POI controller, two use cases, a tracker and an Integer concurrency value. create stores
 * the six providers in a new factory. Each get call reads every provider once and passes the
 * values to newInstance, which calls the view model constructor. The factory keeps no state
 * besides those providers.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.GetBusinessPoiDetailsUseCase;
import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.usecase.VisibleMapPoisController;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The FlowsConcurrency qualifier listed here keeps the Integer dependency apart from other Integer
 * bindings, such as the JvmMemorySize value bound in this package.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.map.pois.MapPoisModule.FlowsConcurrency")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapPoisViewModel_Factory implements Factory<MapPoisViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<VisibleMapPoisController> visibleMapPoisController;

  private final Provider<MapPoisUseCase> mapPoisUseCase;

  private final Provider<GetBusinessPoiDetailsUseCase> getBusinessPoiDetailsUseCase;

  private final Provider<AroundMeTracker> aroundMeTracker;

  // Supplies the value that MapPoisModule binds under FlowsConcurrency. In get it is unboxed to
  // int, so a null from this provider would throw NullPointerException.
  private final Provider<Integer> flowsConcurrency;

  private MapPoisViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VisibleMapPoisController> visibleMapPoisController,
      Provider<MapPoisUseCase> mapPoisUseCase,
      Provider<GetBusinessPoiDetailsUseCase> getBusinessPoiDetailsUseCase,
      Provider<AroundMeTracker> aroundMeTracker, Provider<Integer> flowsConcurrency) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.visibleMapPoisController = visibleMapPoisController;
    this.mapPoisUseCase = mapPoisUseCase;
    this.getBusinessPoiDetailsUseCase = getBusinessPoiDetailsUseCase;
    this.aroundMeTracker = aroundMeTracker;
    this.flowsConcurrency = flowsConcurrency;
  }

  @Override
  public MapPoisViewModel get() {
    // Each provider is read once per call, in constructor order. Whether instances are shared is
    // decided by the providers' own scopes, not by this factory.
    return newInstance(coroutineContextProvider.get(), visibleMapPoisController.get(), mapPoisUseCase.get(), getBusinessPoiDetailsUseCase.get(), aroundMeTracker.get(), flowsConcurrency.get());
  }

  // Only stores the providers and reads none of them, so no dependency is resolved until get is
  // called.
  public static MapPoisViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<VisibleMapPoisController> visibleMapPoisController,
      Provider<MapPoisUseCase> mapPoisUseCase,
      Provider<GetBusinessPoiDetailsUseCase> getBusinessPoiDetailsUseCase,
      Provider<AroundMeTracker> aroundMeTracker, Provider<Integer> flowsConcurrency) {
    return new MapPoisViewModel_Factory(coroutineContextProvider, visibleMapPoisController, mapPoisUseCase, getBusinessPoiDetailsUseCase, aroundMeTracker, flowsConcurrency);
  }

  // Builds the view model directly from resolved values, bypassing providers. Here
  // flowsConcurrency is a primitive int.
  public static MapPoisViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      VisibleMapPoisController visibleMapPoisController, MapPoisUseCase mapPoisUseCase,
      GetBusinessPoiDetailsUseCase getBusinessPoiDetailsUseCase, AroundMeTracker aroundMeTracker,
      int flowsConcurrency) {
    return new MapPoisViewModel(coroutineContextProvider, visibleMapPoisController, mapPoisUseCase, getBusinessPoiDetailsUseCase, aroundMeTracker, flowsConcurrency);
  }
}
