/*
 * Supplies GetHomeInterstitialAdUseCaseImpl to Dagger from four providers: the ads config
 * repository, the home interstitial ad repository, a CoroutineContextProvider and a Tracer. The
 * qualifier metadata marks which Tracer is bound for this use case. create builds the factory from
 * the providers, and get fetches one value from each and passes them to newInstance, which
 * forwards them to the constructor in the same order.
 */
package fr.galrotec.library.advertising.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.advertising.domain.repository.HomeInterstitialAdRepository;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.analytics.util.GetHomeInterstitialAdTracer")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetHomeInterstitialAdUseCaseImpl_Factory implements Factory<GetHomeInterstitialAdUseCaseImpl> {
  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private final Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // This field holds the Tracer provider that the qualifier metadata above refers to.
  private final Provider<Tracer> tracerProvider;

  private GetHomeInterstitialAdUseCaseImpl_Factory(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Tracer> tracerProvider) {
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.homeInterstitialAdRepositoryProvider = homeInterstitialAdRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.tracerProvider = tracerProvider;
  }

  @Override
  public GetHomeInterstitialAdUseCaseImpl get() {
    // The four get calls run left to right, so the config repository is obtained first and the
    // tracer last. An exception from any provider stops construction before the use case exists.
    return newInstance(adsConfigRepositoryProvider.get(), homeInterstitialAdRepositoryProvider.get(), coroutineContextProvider.get(), tracerProvider.get());
  }

  public static GetHomeInterstitialAdUseCaseImpl_Factory create(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<HomeInterstitialAdRepository> homeInterstitialAdRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<Tracer> tracerProvider) {
    return new GetHomeInterstitialAdUseCaseImpl_Factory(adsConfigRepositoryProvider, homeInterstitialAdRepositoryProvider, coroutineContextProvider, tracerProvider);
  }

  // Takes dependencies that are already resolved, so manual wiring or tests can build the use case
  // without any providers.
  public static GetHomeInterstitialAdUseCaseImpl newInstance(
      AdsConfigRepository adsConfigRepository,
      HomeInterstitialAdRepository homeInterstitialAdRepository,
      CoroutineContextProvider coroutineContextProvider, Tracer tracer) {
    return new GetHomeInterstitialAdUseCaseImpl(adsConfigRepository, homeInterstitialAdRepository, coroutineContextProvider, tracer);
  }
}
