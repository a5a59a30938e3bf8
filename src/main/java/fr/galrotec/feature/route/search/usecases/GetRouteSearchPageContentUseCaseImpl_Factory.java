package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageBannerAdUseCase;
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageHeaderUseCase;
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageNativeAdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRouteSearchPageContentUseCaseImpl_Factory implements Factory<GetRouteSearchPageContentUseCaseImpl> {
  private final Provider<GetRouteSearchPageHeaderUseCase> headerUseCaseProvider;

  private final Provider<GetRouteSearchPageBannerAdUseCase> bannerAdUseCaseProvider;

  private final Provider<GetRouteSearchPageNativeAdUseCase> nativeAdUseCaseProvider;

  // Supplies the CoroutineContextProvider that the use case receives as its fourth and last
  // constructor argument.
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  // Only stores the four providers; none is called here, so a binding that is costly to resolve is
  // not touched until get().
  public GetRouteSearchPageContentUseCaseImpl_Factory(
      Provider<GetRouteSearchPageHeaderUseCase> headerUseCaseProvider,
      Provider<GetRouteSearchPageBannerAdUseCase> bannerAdUseCaseProvider,
      Provider<GetRouteSearchPageNativeAdUseCase> nativeAdUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.headerUseCaseProvider = headerUseCaseProvider;
    this.bannerAdUseCaseProvider = bannerAdUseCaseProvider;
    this.nativeAdUseCaseProvider = nativeAdUseCaseProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  // All four providers are queried on each call, so every get() builds a separate use case;
  // whether the dependencies handed to it are shared depends on how those providers are bound.
  @Override
  public GetRouteSearchPageContentUseCaseImpl get() {
    return newInstance(headerUseCaseProvider.get(), bannerAdUseCaseProvider.get(), nativeAdUseCaseProvider.get(), coroutineContextProviderProvider.get());
  }

  public static GetRouteSearchPageContentUseCaseImpl_Factory create(
      Provider<GetRouteSearchPageHeaderUseCase> headerUseCaseProvider,
      Provider<GetRouteSearchPageBannerAdUseCase> bannerAdUseCaseProvider,
      Provider<GetRouteSearchPageNativeAdUseCase> nativeAdUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new GetRouteSearchPageContentUseCaseImpl_Factory(headerUseCaseProvider, bannerAdUseCaseProvider, nativeAdUseCaseProvider, coroutineContextProviderProvider);
  }

  // Parameter order is header, banner ad, native ad, then coroutine context; every type differs,
  // so a swapped argument fails to compile instead of miswiring the use case.
  public static GetRouteSearchPageContentUseCaseImpl newInstance(
      GetRouteSearchPageHeaderUseCase headerUseCase, GetRouteSearchPageBannerAdUseCase bannerAdUseCase,
      GetRouteSearchPageNativeAdUseCase nativeAdUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetRouteSearchPageContentUseCaseImpl(headerUseCase, bannerAdUseCase, nativeAdUseCase, coroutineContextProvider);
  }
}
