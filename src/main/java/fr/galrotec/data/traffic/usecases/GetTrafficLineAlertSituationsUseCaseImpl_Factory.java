/*
 * Supplies GetTrafficLineAlertSituationsUseCaseImpl from a CoroutineContextProvider and a
 * TrafficLineAlertSituationsRepository. Unlike the alert-editing factories, this one takes the
 * coroutine provider first. get resolves both providers and newInstance constructs the use case.
 */
package fr.galrotec.data.traffic.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.traffic.repository.TrafficLineAlertSituationsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetTrafficLineAlertSituationsUseCaseImpl_Factory implements Factory<GetTrafficLineAlertSituationsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Typed as the domain interface, so the implementation used is whichever one the component binds
   * to TrafficLineAlertSituationsRepository.
   */
  private final Provider<TrafficLineAlertSituationsRepository> alertSituationsRepository;

  private GetTrafficLineAlertSituationsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineAlertSituationsRepository> alertSituationsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.alertSituationsRepository = alertSituationsRepository;
  }

  @Override
  public GetTrafficLineAlertSituationsUseCaseImpl get() {
    // Each call does one lookup per provider, coroutine context first, and returns a new use case.
    // Dependencies are shared between calls only if their providers are scoped.
    return newInstance(coroutineContextProvider.get(), alertSituationsRepository.get());
  }

  public static GetTrafficLineAlertSituationsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineAlertSituationsRepository> alertSituationsRepository) {
    return new GetTrafficLineAlertSituationsUseCaseImpl_Factory(coroutineContextProvider, alertSituationsRepository);
  }

  /**
   * Forwards both arguments unchanged; no null checks are made here.
   */
  public static GetTrafficLineAlertSituationsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TrafficLineAlertSituationsRepository alertSituationsRepository) {
    return new GetTrafficLineAlertSituationsUseCaseImpl(coroutineContextProvider, alertSituationsRepository);
  }
}
