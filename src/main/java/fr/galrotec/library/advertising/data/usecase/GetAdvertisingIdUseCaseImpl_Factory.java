/*
 * Supplies GetAdvertisingIdUseCaseImpl to Dagger by combining an AdvertisingIdRepository with a
 * CoroutineContextProvider. The factory holds one provider per dependency, and get reads both in
 * constructor order and hands them to newInstance. create is the way to build the factory, since
 * its constructor is private.
 */
package fr.galrotec.library.advertising.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAdvertisingIdUseCaseImpl_Factory implements Factory<GetAdvertisingIdUseCaseImpl> {
  private final Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider;

  // This field is named after the type it supplies rather than with a Provider suffix, unlike the
  // repository field.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetAdvertisingIdUseCaseImpl_Factory(
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.advertisingIdRepositoryProvider = advertisingIdRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetAdvertisingIdUseCaseImpl get() {
    // The arguments must stay in the order the use case constructor declares them: the repository
    // first and the coroutine context provider second.
    return newInstance(advertisingIdRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetAdvertisingIdUseCaseImpl_Factory create(
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetAdvertisingIdUseCaseImpl_Factory(advertisingIdRepositoryProvider, coroutineContextProvider);
  }

  public static GetAdvertisingIdUseCaseImpl newInstance(
      AdvertisingIdRepository advertisingIdRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetAdvertisingIdUseCaseImpl(advertisingIdRepository, coroutineContextProvider);
  }
}
