package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteFeedbackRepository;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRouteSearchPageBannerAdUseCaseImpl_Factory implements Factory<GetRouteSearchPageBannerAdUseCaseImpl> {
  private final Provider<RouteFeedbackRepository> feedbackRepositoryProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  public GetRouteSearchPageBannerAdUseCaseImpl_Factory(
      Provider<RouteFeedbackRepository> feedbackRepositoryProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
  }

  // Resolves both providers on every call and returns a new use case each time; the argument order
  // must match newInstance, with the feedback repository first and then the display ads use case.
  @Override
  public GetRouteSearchPageBannerAdUseCaseImpl get() {
    return newInstance(feedbackRepositoryProvider.get(), displayAdsUseCaseProvider.get());
  }

  public static GetRouteSearchPageBannerAdUseCaseImpl_Factory create(
      Provider<RouteFeedbackRepository> feedbackRepositoryProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider) {
    return new GetRouteSearchPageBannerAdUseCaseImpl_Factory(feedbackRepositoryProvider, displayAdsUseCaseProvider);
  }

  // Lets a caller that already holds both dependencies build the use case directly, skipping the
  // providers.
  public static GetRouteSearchPageBannerAdUseCaseImpl newInstance(
      RouteFeedbackRepository feedbackRepository, GetDisplayAdsUseCase getDisplayAdsUseCase) {
    return new GetRouteSearchPageBannerAdUseCaseImpl(feedbackRepository, getDisplayAdsUseCase);
  }
}
