/*
 * Supplies NextStopsViewModel objects from four providers: a CoroutineContextProvider, a
 * NextStopsManager, a StopPointProvider and a NextStopsCombinedDataToUiModelConverter. The last
 * three are the types built by the sibling factories in this package. get() resolves all four on
 * each call and passes them to newInstance in constructor order. The view model is then exposed to
 * Hilt through the map entry declared in NextStopsViewModel_HiltModules.
 */
package fr.galrotec.feature.nextstops.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() builds a new view model; how long one lives depends on how
 * Hilt's view-model machinery holds it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsViewModel_Factory implements Factory<NextStopsViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NextStopsManager> managerProvider;

  private final Provider<StopPointProvider> stopPointProvider;

  private final Provider<NextStopsCombinedDataToUiModelConverter> converterProvider;

  public NextStopsViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsManager> managerProvider, Provider<StopPointProvider> stopPointProvider,
      Provider<NextStopsCombinedDataToUiModelConverter> converterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.managerProvider = managerProvider;
    this.stopPointProvider = stopPointProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public NextStopsViewModel get() {
    // Providers are resolved in the same order as the constructor parameters: coroutine context
    // provider, manager, stop-point provider, converter.
    return newInstance(coroutineContextProvider.get(), managerProvider.get(), stopPointProvider.get(), converterProvider.get());
  }

  public static NextStopsViewModel_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsManager> managerProvider, Provider<StopPointProvider> stopPointProvider,
      Provider<NextStopsCombinedDataToUiModelConverter> converterProvider) {
    return new NextStopsViewModel_Factory(coroutineContextProvider, managerProvider, stopPointProvider, converterProvider);
  }

  public static NextStopsViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      NextStopsManager manager, StopPointProvider stopPointProvider,
      NextStopsCombinedDataToUiModelConverter converter) {
    // newInstance passes its arguments straight to the constructor, so their order must stay
    // aligned with NextStopsViewModel's signature.
    return new NextStopsViewModel(coroutineContextProvider, manager, stopPointProvider, converter);
  }
}
