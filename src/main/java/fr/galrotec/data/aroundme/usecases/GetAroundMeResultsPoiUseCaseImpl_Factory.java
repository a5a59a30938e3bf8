/*
 * Assembles GetAroundMeResultsPoiUseCaseImpl objects from a coroutine context provider and a
 * results POI repository provider. create is the only way to make the factory, since the
 * constructor is private. get resolves both providers and passes them to newInstance, which calls
 * the use case constructor.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAroundMeResultsPoiUseCaseImpl_Factory implements Factory<GetAroundMeResultsPoiUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The observe and refresh results POI factories inject the same repository type, so the three
   * use cases share whatever instance or instances that binding provides.
   */
  private final Provider<AroundMeResultsPoiRepository> aroundMeResultsPoiRepository;

  private GetAroundMeResultsPoiUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeResultsPoiRepository> aroundMeResultsPoiRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeResultsPoiRepository = aroundMeResultsPoiRepository;
  }

  @Override
  public GetAroundMeResultsPoiUseCaseImpl get() {
    // Both providers are resolved on every call and a new use case is built, so nothing is reused
    // by this factory.
    return newInstance(coroutineContextProvider.get(), aroundMeResultsPoiRepository.get());
  }

  public static GetAroundMeResultsPoiUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeResultsPoiRepository> aroundMeResultsPoiRepository) {
    return new GetAroundMeResultsPoiUseCaseImpl_Factory(coroutineContextProvider, aroundMeResultsPoiRepository);
  }

  public static GetAroundMeResultsPoiUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeResultsPoiRepository aroundMeResultsPoiRepository) {
    return new GetAroundMeResultsPoiUseCaseImpl(coroutineContextProvider, aroundMeResultsPoiRepository);
  }
}
