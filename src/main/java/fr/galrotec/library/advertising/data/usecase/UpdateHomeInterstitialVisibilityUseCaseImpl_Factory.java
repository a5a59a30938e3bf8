/*
 * Supplies UpdateHomeInterstitialVisibilityUseCaseImpl to Dagger from a
 * HomeInterstitialAdRepository provider and a CoroutineContextProvider provider. get resolves both
 * on each call and passes them to newInstance, which calls the constructor. create is the only way
 * to obtain the factory, because its constructor is private.
 */
package fr.galrotec.library.advertising.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * No qualifier is listed, so both dependencies come from their unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateHomeInterstitialVisibilityUseCaseImpl_Factory implements Factory<UpdateHomeInterstitialVisibilityUseCaseImpl> {
  private final Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private UpdateHomeInterstitialVisibilityUseCaseImpl_Factory(
      Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.homeInterstitialAdRepositoryProvider = homeInterstitialAdRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public UpdateHomeInterstitialVisibilityUseCaseImpl get() {
    // The repository comes first and the coroutine context provider second, matching newInstance.
    // Swapping them would not compile, because the types differ.
    return newInstance(homeInterstitialAdRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static UpdateHomeInterstitialVisibilityUseCaseImpl_Factory create(
      Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new UpdateHomeInterstitialVisibilityUseCaseImpl_Factory(homeInterstitialAdRepositoryProvider, coroutineContextProvider);
  }

  // Returns a new use case on every call, and the factory itself keeps no instance.
  public static UpdateHomeInterstitialVisibilityUseCaseImpl newInstance(
      HomeInterstitialAdRepository homeInterstitialAdRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new UpdateHomeInterstitialVisibilityUseCaseImpl(homeInterstitialAdRepository, coroutineContextProvider);
  }
}
