/*
 * Produces GetTrafficLineSituationDetailsUseCaseImpl from a CoroutineContextProvider and a
 * TrafficLineSituationsRepository. get resolves both providers in that order and hands them to
 * newInstance, which calls the constructor. create is the only way to build the factory itself.
 */
package fr.galrotec.data.traffic.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.traffic.repository.TrafficLineSituationsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetTrafficLineSituationDetailsUseCaseImpl_Factory implements Factory<GetTrafficLineSituationDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The situations list use case takes the same repository type, so both receive whatever
   * implementation the component binds to TrafficLineSituationsRepository.
   */
  private final Provider<TrafficLineSituationsRepository> situationsRepository;

  private GetTrafficLineSituationDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineSituationsRepository> situationsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.situationsRepository = situationsRepository;
  }

  @Override
  public GetTrafficLineSituationDetailsUseCaseImpl get() {
    // Each call performs one lookup per provider and yields a separate use case.
    return newInstance(coroutineContextProvider.get(), situationsRepository.get());
  }

  public static GetTrafficLineSituationDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TrafficLineSituationsRepository> situationsRepository) {
    return new GetTrafficLineSituationDetailsUseCaseImpl_Factory(coroutineContextProvider, situationsRepository);
  }

  /**
   * The arguments are passed through untouched, coroutine context first.
   */
  public static GetTrafficLineSituationDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TrafficLineSituationsRepository situationsRepository) {
    return new GetTrafficLineSituationDetailsUseCaseImpl(coroutineContextProvider, situationsRepository);
  }
}
