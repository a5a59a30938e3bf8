/*
 * Turns FilteredMapPoisUseCaseImpl_Factory into the FilteredMapPoisUseCaseImpl.Factory interface.
 * The caller passes a GetFilteredPublicTransportPoisUseCase and a GetMarkerViewBuilderUseCase, and
 * create forwards both, in that order, to the delegate's get. Each static method wraps a new
 * adapter in an InstanceFactory that returns that one adapter on every get.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class FilteredMapPoisUseCaseImpl_Factory_Impl implements FilteredMapPoisUseCaseImpl.Factory {
  private final FilteredMapPoisUseCaseImpl_Factory delegateFactory;

  /**
   * Package-private, so only the static methods and code in this package can build an adapter.
   */
  FilteredMapPoisUseCaseImpl_Factory_Impl(FilteredMapPoisUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FilteredMapPoisUseCaseImpl create(
      GetFilteredPublicTransportPoisUseCase getFilteredPublicTransportPoisUseCase,
      GetMarkerViewBuilderUseCase getMarkerViewBuilderUseCase) {
    return delegateFactory.get(getFilteredPublicTransportPoisUseCase, getMarkerViewBuilderUseCase);
  }

  public static Provider<FilteredMapPoisUseCaseImpl.Factory> create(
      FilteredMapPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new FilteredMapPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FilteredMapPoisUseCaseImpl.Factory> createFactoryProvider(
      FilteredMapPoisUseCaseImpl_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new FilteredMapPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
