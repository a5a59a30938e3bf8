/*
 * Supplies RefreshBusinessPoiDetailsUseCaseImpl objects from a coroutine context provider and a
 * business POI details repository provider. create is the only way to build the factory, because
 * the constructor is private. get resolves both providers and passes them to newInstance, which
 * makes the single constructor call.
 */
package fr.galrotec.data.aroundme.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshBusinessPoiDetailsUseCaseImpl_Factory implements Factory<RefreshBusinessPoiDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The get and observe business POI details factories inject the same repository type, so whether
   * a refresh here reaches their use cases depends on that binding supplying one shared instance.
   */
  private final Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository;

  private RefreshBusinessPoiDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.businessPoiDetailsRepository = businessPoiDetailsRepository;
  }

  @Override
  public RefreshBusinessPoiDetailsUseCaseImpl get() {
    // The providers are resolved on each call and a fresh use case is returned every time; this
    // factory keeps nothing between calls.
    return newInstance(coroutineContextProvider.get(), businessPoiDetailsRepository.get());
  }

  public static RefreshBusinessPoiDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository) {
    return new RefreshBusinessPoiDetailsUseCaseImpl_Factory(coroutineContextProvider, businessPoiDetailsRepository);
  }

  public static RefreshBusinessPoiDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BusinessPoiDetailsRepository businessPoiDetailsRepository) {
    return new RefreshBusinessPoiDetailsUseCaseImpl(coroutineContextProvider, businessPoiDetailsRepository);
  }
}
