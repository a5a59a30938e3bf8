/*
 * Builds GetBusinessPoiDetailsUseCaseImpl objects for Dagger from a coroutine context provider and
 * a business POI details repository provider. Because the constructor is private, create is the
 * sole entry point. get resolves the two providers and forwards them to newInstance, which calls
 * the use case constructor.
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
public final class GetBusinessPoiDetailsUseCaseImpl_Factory implements Factory<GetBusinessPoiDetailsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The observe and refresh business POI details factories inject the same repository type, so the
   * get, observe and refresh use cases all depend on one binding.
   */
  private final Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository;

  private GetBusinessPoiDetailsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.businessPoiDetailsRepository = businessPoiDetailsRepository;
  }

  @Override
  public GetBusinessPoiDetailsUseCaseImpl get() {
    // The providers are resolved anew on each call, so every call yields a separate use case
    // object.
    return newInstance(coroutineContextProvider.get(), businessPoiDetailsRepository.get());
  }

  public static GetBusinessPoiDetailsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BusinessPoiDetailsRepository> businessPoiDetailsRepository) {
    return new GetBusinessPoiDetailsUseCaseImpl_Factory(coroutineContextProvider, businessPoiDetailsRepository);
  }

  public static GetBusinessPoiDetailsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      BusinessPoiDetailsRepository businessPoiDetailsRepository) {
    return new GetBusinessPoiDetailsUseCaseImpl(coroutineContextProvider, businessPoiDetailsRepository);
  }
}
