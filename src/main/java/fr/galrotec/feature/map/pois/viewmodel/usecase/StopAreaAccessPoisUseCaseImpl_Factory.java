/*
 * Supplies StopAreaAccessPoisUseCaseImpl objects to Dagger from two parts, the
 * GetStopAreaAccessPoisUseCase and a StopAreaAccessMarkerViewBuilderProvider. create stores a
 * provider for each, and get resolves both and passes them to newInstance, which calls the
 * constructor. Nothing is cached, so each get builds a new use case.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.provider.StopAreaAccessMarkerViewBuilderProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StopAreaAccessPoisUseCaseImpl_Factory implements Factory<StopAreaAccessPoisUseCaseImpl> {
  private final Provider<GetStopAreaAccessPoisUseCase> getStopAreaAccessPoisUseCaseProvider;

  // When this is backed by StopAreaAccessMarkerViewBuilderProvider_Factory, each resolution also
  // builds a new builder provider from the Application that factory resolves at that time.
  private final Provider<StopAreaAccessMarkerViewBuilderProvider> stopAreaAccessMarkerViewBuilderProvider;

  private StopAreaAccessPoisUseCaseImpl_Factory(
      Provider<GetStopAreaAccessPoisUseCase> getStopAreaAccessPoisUseCaseProvider,
      Provider<StopAreaAccessMarkerViewBuilderProvider> stopAreaAccessMarkerViewBuilderProvider) {
    this.getStopAreaAccessPoisUseCaseProvider = getStopAreaAccessPoisUseCaseProvider;
    this.stopAreaAccessMarkerViewBuilderProvider = stopAreaAccessMarkerViewBuilderProvider;
  }

  @Override
  public StopAreaAccessPoisUseCaseImpl get() {
    // The domain use case is resolved before the builder provider by left-to-right evaluation; if
    // the first throws, the second is never requested.
    return newInstance(getStopAreaAccessPoisUseCaseProvider.get(), stopAreaAccessMarkerViewBuilderProvider.get());
  }

  // Stores both providers without calling them, so nothing is resolved until get.
  public static StopAreaAccessPoisUseCaseImpl_Factory create(
      Provider<GetStopAreaAccessPoisUseCase> getStopAreaAccessPoisUseCaseProvider,
      Provider<StopAreaAccessMarkerViewBuilderProvider> stopAreaAccessMarkerViewBuilderProvider) {
    return new StopAreaAccessPoisUseCaseImpl_Factory(getStopAreaAccessPoisUseCaseProvider, stopAreaAccessMarkerViewBuilderProvider);
  }

  // Skips both providers for callers that hold ready instances.
  public static StopAreaAccessPoisUseCaseImpl newInstance(
      GetStopAreaAccessPoisUseCase getStopAreaAccessPoisUseCase,
      StopAreaAccessMarkerViewBuilderProvider stopAreaAccessMarkerViewBuilderProvider) {
    return new StopAreaAccessPoisUseCaseImpl(getStopAreaAccessPoisUseCase, stopAreaAccessMarkerViewBuilderProvider);
  }
}
