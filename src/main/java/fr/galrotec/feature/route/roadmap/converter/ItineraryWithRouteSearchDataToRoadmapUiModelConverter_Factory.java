/*
 * Builds ItineraryWithRouteSearchDataToRoadmapUiModelConverter instances for Dagger from eighteen
 * providers. These supply roadmap item and detail converters, a segment-line assets converter, an
 * ads use case and a coroutine context provider. The constructor and create store the providers
 * untouched. get() resolves each one once, in declaration order, and passes the results to
 * newInstance, which constructs a new converter per call. Unlike the share-model factory, no
 * Context is injected. Crowdedness, feedback-space, assets, ads and coroutine dependencies are
 * added instead.
 */
package fr.galrotec.feature.route.roadmap.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

/**
 * The metadata annotations carry no scope or qualifier, so the converter is unscoped; each get()
 * yields a distinct instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryWithRouteSearchDataToRoadmapUiModelConverter_Factory implements Factory<ItineraryWithRouteSearchDataToRoadmapUiModelConverter> {
  /**
   * This provider and the next three yield the itinerary-level converters (summary, arrival, eco
   * comparator, cost), which lead the argument list.
   */
  private final Provider<ItineraryToRoadmapSummaryItemConverter> roadmapSummaryItemConverterProvider;

  private final Provider<ItineraryToArrivalRoadmapItemConverter> arrivalRoadmapItemConverterProvider;

  private final Provider<ItineraryToEcoComparatorRoadmapItemConverter> ecoComparatorRoadmapItemConverterProvider;

  private final Provider<ItineraryToCostRoadmapItemConverter> costRoadmapItemConverterProvider;

  /**
   * This provider and the next four yield the per-segment converters by travel mode, passed fifth
   * to ninth.
   */
  private final Provider<SegmentToPublicTransportRoadmapItemConverter> publicTransportRoadmapItemConverterProvider;

  private final Provider<SegmentToWalkRoadmapItemConverter> walkRoadmapItemConverterProvider;

  private final Provider<SegmentToVelibRoadmapItemConverter> velibRoadmapItemConverterProvider;

  private final Provider<SegmentToMicromobilityRoadmapItemConverter> micromobilityRoadmapItemConverterProvider;

  private final Provider<SegmentToPersonalRoadmapItemConverter> personalRoadmapItemConverterProvider;

  /**
   * This provider and the next two yield the perturbation, position-in-train and text-description
   * converters, passed tenth to twelfth.
   */
  private final Provider<SegmentToPerturbationUiModelConverter> perturbationUiModelConverterProvider;

  private final Provider<SegmentToPositionInTrainUiModelConverter> positionInTrainUiModelConverterProvider;

  private final Provider<SegmentToTextDescriptionConverter> textDescriptionConverterProvider;

  /**
   * Crowdedness converter, present in this factory but absent from the share-model factory; it is
   * passed thirteenth.
   */
  private final Provider<SegmentToCrowdednessUiModelConverter> crowdednessUiModelConverterProvider;

  /**
   * Itinerary-level feedback-space converter, passed fourteenth, after the segment converters
   * rather than with the other itinerary converters.
   */
  private final Provider<ItineraryToFeedbackSpaceRoadmapItemConverter> feedbackSpaceRoadmapItemConverterProvider;

  /**
   * Segment-line assets converter from the itinerary library, handed directly to the UI-model
   * converter. Several segment converter factories in this package also take one, but this code
   * does not show whether they share an instance.
   */
  private final Provider<SegmentLineToAssetsConverter> assetsConverterProvider;

  private final Provider<SegmentToStopsItemConverter> stopsItemConverterProvider;

  /**
   * Ad-display use case from the advertising library, passed seventeenth.
   */
  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  /**
   * A Dagger provider whose product is itself a CoroutineContextProvider, so calling get() yields
   * that object and not a coroutine context; it is passed last.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * Stores the providers without calling them, so a binding that cannot be satisfied only shows up
   * when get() runs.
   */
  public ItineraryWithRouteSearchDataToRoadmapUiModelConverter_Factory(
      Provider<ItineraryToRoadmapSummaryItemConverter> roadmapSummaryItemConverterProvider,
      Provider<ItineraryToArrivalRoadmapItemConverter> arrivalRoadmapItemConverterProvider,
      Provider<ItineraryToEcoComparatorRoadmapItemConverter> ecoComparatorRoadmapItemConverterProvider,
      Provider<ItineraryToCostRoadmapItemConverter> costRoadmapItemConverterProvider,
      Provider<SegmentToPublicTransportRoadmapItemConverter> publicTransportRoadmapItemConverterProvider,
      Provider<SegmentToWalkRoadmapItemConverter> walkRoadmapItemConverterProvider,
      Provider<SegmentToVelibRoadmapItemConverter> velibRoadmapItemConverterProvider,
      Provider<SegmentToMicromobilityRoadmapItemConverter> micromobilityRoadmapItemConverterProvider,
      Provider<SegmentToPersonalRoadmapItemConverter> personalRoadmapItemConverterProvider,
      Provider<SegmentToPerturbationUiModelConverter> perturbationUiModelConverterProvider,
      Provider<SegmentToPositionInTrainUiModelConverter> positionInTrainUiModelConverterProvider,
      Provider<SegmentToTextDescriptionConverter> textDescriptionConverterProvider,
      Provider<SegmentToCrowdednessUiModelConverter> crowdednessUiModelConverterProvider,
      Provider<ItineraryToFeedbackSpaceRoadmapItemConverter> feedbackSpaceRoadmapItemConverterProvider,
      Provider<SegmentLineToAssetsConverter> assetsConverterProvider,
      Provider<SegmentToStopsItemConverter> stopsItemConverterProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Assignments have no null checks; a null provider is kept and only fails when get()
    // dereferences it.
    this.roadmapSummaryItemConverterProvider = roadmapSummaryItemConverterProvider;
    this.arrivalRoadmapItemConverterProvider = arrivalRoadmapItemConverterProvider;
    this.ecoComparatorRoadmapItemConverterProvider = ecoComparatorRoadmapItemConverterProvider;
    this.costRoadmapItemConverterProvider = costRoadmapItemConverterProvider;
    this.publicTransportRoadmapItemConverterProvider = publicTransportRoadmapItemConverterProvider;
    this.walkRoadmapItemConverterProvider = walkRoadmapItemConverterProvider;
    this.velibRoadmapItemConverterProvider = velibRoadmapItemConverterProvider;
    this.micromobilityRoadmapItemConverterProvider = micromobilityRoadmapItemConverterProvider;
    this.personalRoadmapItemConverterProvider = personalRoadmapItemConverterProvider;
    this.perturbationUiModelConverterProvider = perturbationUiModelConverterProvider;
    this.positionInTrainUiModelConverterProvider = positionInTrainUiModelConverterProvider;
    this.textDescriptionConverterProvider = textDescriptionConverterProvider;
    this.crowdednessUiModelConverterProvider = crowdednessUiModelConverterProvider;
    this.feedbackSpaceRoadmapItemConverterProvider = feedbackSpaceRoadmapItemConverterProvider;
    this.assetsConverterProvider = assetsConverterProvider;
    this.stopsItemConverterProvider = stopsItemConverterProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ItineraryWithRouteSearchDataToRoadmapUiModelConverter get() {
    // Arguments are evaluated left to right, so the eighteen providers are called in field order.
    // If one throws, the rest are skipped and no converter exists. Each call returns a newly
    // constructed converter.
    return newInstance(roadmapSummaryItemConverterProvider.get(), arrivalRoadmapItemConverterProvider.get(), ecoComparatorRoadmapItemConverterProvider.get(), costRoadmapItemConverterProvider.get(), publicTransportRoadmapItemConverterProvider.get(), walkRoadmapItemConverterProvider.get(), velibRoadmapItemConverterProvider.get(), micromobilityRoadmapItemConverterProvider.get(), personalRoadmapItemConverterProvider.get(), perturbationUiModelConverterProvider.get(), positionInTrainUiModelConverterProvider.get(), textDescriptionConverterProvider.get(), crowdednessUiModelConverterProvider.get(), feedbackSpaceRoadmapItemConverterProvider.get(), assetsConverterProvider.get(), stopsItemConverterProvider.get(), displayAdsUseCaseProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Static entry point whose javax.inject.Provider parameters are the same type as the imported
   * Provider. It delegates to the constructor and resolves nothing.
   */
  public static ItineraryWithRouteSearchDataToRoadmapUiModelConverter_Factory create(
      javax.inject.Provider<ItineraryToRoadmapSummaryItemConverter> roadmapSummaryItemConverterProvider,
      javax.inject.Provider<ItineraryToArrivalRoadmapItemConverter> arrivalRoadmapItemConverterProvider,
      javax.inject.Provider<ItineraryToEcoComparatorRoadmapItemConverter> ecoComparatorRoadmapItemConverterProvider,
      javax.inject.Provider<ItineraryToCostRoadmapItemConverter> costRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToPublicTransportRoadmapItemConverter> publicTransportRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToWalkRoadmapItemConverter> walkRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToVelibRoadmapItemConverter> velibRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToMicromobilityRoadmapItemConverter> micromobilityRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToPersonalRoadmapItemConverter> personalRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentToPerturbationUiModelConverter> perturbationUiModelConverterProvider,
      javax.inject.Provider<SegmentToPositionInTrainUiModelConverter> positionInTrainUiModelConverterProvider,
      javax.inject.Provider<SegmentToTextDescriptionConverter> textDescriptionConverterProvider,
      javax.inject.Provider<SegmentToCrowdednessUiModelConverter> crowdednessUiModelConverterProvider,
      javax.inject.Provider<ItineraryToFeedbackSpaceRoadmapItemConverter> feedbackSpaceRoadmapItemConverterProvider,
      javax.inject.Provider<SegmentLineToAssetsConverter> assetsConverterProvider,
      javax.inject.Provider<SegmentToStopsItemConverter> stopsItemConverterProvider,
      javax.inject.Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      javax.inject.Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ItineraryWithRouteSearchDataToRoadmapUiModelConverter_Factory(roadmapSummaryItemConverterProvider, arrivalRoadmapItemConverterProvider, ecoComparatorRoadmapItemConverterProvider, costRoadmapItemConverterProvider, publicTransportRoadmapItemConverterProvider, walkRoadmapItemConverterProvider, velibRoadmapItemConverterProvider, micromobilityRoadmapItemConverterProvider, personalRoadmapItemConverterProvider, perturbationUiModelConverterProvider, positionInTrainUiModelConverterProvider, textDescriptionConverterProvider, crowdednessUiModelConverterProvider, feedbackSpaceRoadmapItemConverterProvider, assetsConverterProvider, stopsItemConverterProvider, displayAdsUseCaseProvider, coroutineContextProvider);
  }

  /**
   * Constructs the converter from already-resolved dependencies, skipping the providers. Parameter
   * order must track the converter constructor exactly, since the call below forwards them
   * positionally.
   */
  public static ItineraryWithRouteSearchDataToRoadmapUiModelConverter newInstance(
      ItineraryToRoadmapSummaryItemConverter roadmapSummaryItemConverter,
      ItineraryToArrivalRoadmapItemConverter arrivalRoadmapItemConverter,
      ItineraryToEcoComparatorRoadmapItemConverter ecoComparatorRoadmapItemConverter,
      ItineraryToCostRoadmapItemConverter costRoadmapItemConverter,
      SegmentToPublicTransportRoadmapItemConverter publicTransportRoadmapItemConverter,
      SegmentToWalkRoadmapItemConverter walkRoadmapItemConverter,
      SegmentToVelibRoadmapItemConverter velibRoadmapItemConverter,
      SegmentToMicromobilityRoadmapItemConverter micromobilityRoadmapItemConverter,
      SegmentToPersonalRoadmapItemConverter personalRoadmapItemConverter,
      SegmentToPerturbationUiModelConverter perturbationUiModelConverter,
      SegmentToPositionInTrainUiModelConverter positionInTrainUiModelConverter,
      SegmentToTextDescriptionConverter textDescriptionConverter,
      SegmentToCrowdednessUiModelConverter crowdednessUiModelConverter,
      ItineraryToFeedbackSpaceRoadmapItemConverter feedbackSpaceRoadmapItemConverter,
      SegmentLineToAssetsConverter assetsConverter, SegmentToStopsItemConverter stopsItemConverter,
      GetDisplayAdsUseCase displayAdsUseCase, CoroutineContextProvider coroutineContextProvider) {
    // Values pass through unchecked, so a null argument reaches the converter unchanged.
    return new ItineraryWithRouteSearchDataToRoadmapUiModelConverter(roadmapSummaryItemConverter, arrivalRoadmapItemConverter, ecoComparatorRoadmapItemConverter, costRoadmapItemConverter, publicTransportRoadmapItemConverter, walkRoadmapItemConverter, velibRoadmapItemConverter, micromobilityRoadmapItemConverter, personalRoadmapItemConverter, perturbationUiModelConverter, positionInTrainUiModelConverter, textDescriptionConverter, crowdednessUiModelConverter, feedbackSpaceRoadmapItemConverter, assetsConverter, stopsItemConverter, displayAdsUseCase, coroutineContextProvider);
  }
}
