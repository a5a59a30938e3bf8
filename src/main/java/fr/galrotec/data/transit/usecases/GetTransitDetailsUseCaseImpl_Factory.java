/*
 * Creates GetTransitDetailsUseCaseImpl objects for the Dagger object graph. create stores a
 * provider for the CoroutineContextProvider and one for the TransitDetailsRepository. get resolves
 * both providers at call time and forwards the two values to newInstance, which runs the
 * constructor. The factory keeps no built instance. Because of the Singleton scope metadata, the
 * component wraps this factory so that get is effectively used once per component.
 */
package fr.galrotec.data.transit.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.transit.repositories.TransitDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetTransitDetailsUseCaseImpl_Factory implements Factory<GetTransitDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TransitDetailsRepository> transitDetailsRepository;

  private GetTransitDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitDetailsRepository> transitDetailsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.transitDetailsRepository = transitDetailsRepository;
  }

  @Override
  public GetTransitDetailsUseCaseImpl get() {
    // The order matters: newInstance takes the coroutine context first and the repository second.
    return newInstance(coroutineContextProvider.get(), transitDetailsRepository.get());
  }

  public static GetTransitDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TransitDetailsRepository> transitDetailsRepository) {
    return new GetTransitDetailsUseCaseImpl_Factory(coroutineContextProvider, transitDetailsRepository);
  }

  public static GetTransitDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      TransitDetailsRepository transitDetailsRepository) {
    return new GetTransitDetailsUseCaseImpl(coroutineContextProvider, transitDetailsRepository);
  }
}
