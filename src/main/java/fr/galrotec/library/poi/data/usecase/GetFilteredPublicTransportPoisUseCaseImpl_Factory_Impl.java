/*
 * Adapts GetFilteredPublicTransportPoisUseCaseImpl_Factory to the
 * GetFilteredPublicTransportPoisUseCaseImpl.Factory interface, so callers supply the
 * PublicTransportPoisRepository at run time when they call create. Each create forwards that
 * repository to delegateFactory.get, which produces the use case. The two static methods each wrap
 * one new adapter in an InstanceFactory, which hands back that same adapter on every get().
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class GetFilteredPublicTransportPoisUseCaseImpl_Factory_Impl implements GetFilteredPublicTransportPoisUseCaseImpl.Factory {
  private final GetFilteredPublicTransportPoisUseCaseImpl_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside code obtains the adapter through the static
   * methods.
   */
  GetFilteredPublicTransportPoisUseCaseImpl_Factory_Impl(
      GetFilteredPublicTransportPoisUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetFilteredPublicTransportPoisUseCaseImpl create(
      PublicTransportPoisRepository publicTransportPoisRepository) {
    return delegateFactory.get(publicTransportPoisRepository);
  }

  public static Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> create(
      GetFilteredPublicTransportPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new GetFilteredPublicTransportPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> createFactoryProvider(
      GetFilteredPublicTransportPoisUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new GetFilteredPublicTransportPoisUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
