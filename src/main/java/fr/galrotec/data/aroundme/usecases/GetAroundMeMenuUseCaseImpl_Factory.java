/*
 * Creates GetAroundMeMenuUseCaseImpl objects from a coroutine context provider and a menu
 * repository provider. Callers obtain the factory through create, because the constructor is
 * private. get resolves the two providers and forwards them to newInstance, which is where the use
 * case constructor is called.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.AroundMeMenuRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAroundMeMenuUseCaseImpl_Factory implements Factory<GetAroundMeMenuUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AroundMeMenuRepository> aroundMeMenuRepository;

  private GetAroundMeMenuUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeMenuRepository> aroundMeMenuRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.aroundMeMenuRepository = aroundMeMenuRepository;
  }

  @Override
  public GetAroundMeMenuUseCaseImpl get() {
    // Building goes through newInstance, so the construction logic lives in one place for both the
    // provider path and the direct path.
    return newInstance(coroutineContextProvider.get(), aroundMeMenuRepository.get());
  }

  public static GetAroundMeMenuUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AroundMeMenuRepository> aroundMeMenuRepository) {
    return new GetAroundMeMenuUseCaseImpl_Factory(coroutineContextProvider, aroundMeMenuRepository);
  }

  /**
   * Takes already-resolved dependencies and constructs the use case directly, without providers.
   */
  public static GetAroundMeMenuUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AroundMeMenuRepository aroundMeMenuRepository) {
    return new GetAroundMeMenuUseCaseImpl(coroutineContextProvider, aroundMeMenuRepository);
  }
}
