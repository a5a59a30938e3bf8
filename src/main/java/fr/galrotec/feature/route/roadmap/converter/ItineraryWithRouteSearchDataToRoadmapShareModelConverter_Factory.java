/*
 * Builds ItineraryWithRouteSearchDataToRoadmapShareModelConverter instances for Dagger from
 * fourteen providers: an Android Context and thirteen roadmap converters. The constructor and
 * create only store the providers. Nothing is resolved until get(), which calls each provider
 * once, in declaration order, and hands the results to newInstance, which calls the converter
 * constructor. Because get() builds a new converter on every call and keeps no instance, any
 * sharing of dependencies must come from the providers themselves. Unlike the UI-model factory
 * beside it, this one takes a Context and has no crowdedness, feedback-space, assets, ads or
 * coroutine dependencies.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata carry no arguments, so the converter is bound unscoped and
 * unqualified. This matches get() creating a fresh converter each time instead of reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryWithRouteSearchDataToRoadmapShareModelConverter_Factory implements Factory<ItineraryWithRouteSearchDataToRoadmapShareModelConverter> {
  /**
   * Supplies the Context passed as the converter's first constructor argument; get() resolves it
   * before any converter provider.
   */
  private final Provider<Context> contextProvider;

  /**
   * This provider and the next three yield the itinerary-level converters (summary, arrival, eco
   * comparator, cost), passed second to fifth in this order.
   */
  private final Provider<ItineraryToRoadmapSummaryItemConverter> roadmapSummaryItemConverterProvider;

  private final Provider<ItineraryToArrivalRoadmapItemConverter> arrivalRoadmapItemConverterProvider;

  private final Provider<ItineraryToEcoComparatorRoadmapItemConverter> ecoComparatorRoadmapItemConverterProvider;

  private final Provider<ItineraryToCostRoadmapItemConverter> costRoadmapItemConverterProvider;

  /**
   * This provider and the next four yield the per-segment item converters for each travel mode,
   * passed sixth to tenth in the order declared here.
   */
  private final Provider<SegmentToPublicTransportRoadmapItemConverter> publicTransportRoadmapItemConverterProvider;

  private final Provider<SegmentToWalkRoadmapItemConverter> walkRoadmapItemConverterProvider;

  private final Provider<SegmentToVelibRoadmapItemConverter> velibRoadmapItemConverterProvider;

  private final Provider<SegmentToMicromobilityRoadmapItemConverter> micromobilityRoadmapItemConverterProvider;

  private final Provider<SegmentToPersonalRoadmapItemConverter> personalRoadmapItemConverterProvider;

  /**
   * This provider and the next three yield the segment detail converters (perturbation, position
   * in train, text description, stops), which close the argument list in this order.
   */
  private final Provider<SegmentToPerturbationUiModelConverter> perturbationUiModelConverterProvider;

  private final Provider<SegmentToPositionInTrainUiModelConverter> positionInTrainUiModelConverterProvider;

  private final Provider<SegmentToTextDescriptionConverter> textDescriptionConverterProvider;

  private final Provider<SegmentToStopsItemConverter> stopsItemConverterProvider;

  /**
   * Only keeps the providers and never calls them, so building the factory cannot fail on an
   * unresolvable dependency; such errors surface at the first get().
   */
  public ItineraryWithRouteSearchDataToRoadmapShareModelConverter_Factory(
      Provider<Context> contextProvider,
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
      Provider<SegmentToStopsItemConverter> stopsItemConverterProvider) {
    // Fields are assigned without null checks, so a null provider is stored as is and only fails
    // with a NullPointerException when get() dereferences it.
    this.contextProvider = contextProvider;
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
    this.stopsItemConverterProvider = stopsItemConverterProvider;
  }

  @Override
  public ItineraryWithRouteSearchDataToRoadmapShareModelConverter get() {
    // Java evaluates arguments left to right, so providers are called in the constructor's order;
    // if one throws, the later ones are never called and no converter is built. For example, each
    // get() makes fourteen provider calls and one converter construction.
    return newInstance(contextProvider.get(), roadmapSummaryItemConverterProvider.get(), arrivalRoadmapItemConverterProvider.get(), ecoComparatorRoadmapItemConverterProvider.get(), costRoadmapItemConverterProvider.get(), publicTransportRoadmapItemConverterProvider.get(), walkRoadmapItemConverterProvider.get(), velibRoadmapItemConverterProvider.get(), micromobilityRoadmapItemConverterProvider.get(), personalRoadmapItemConverterProvider.get(), perturbationUiModelConverterProvider.get(), positionInTrainUiModelConverterProvider.get(), textDescriptionConverterProvider.get(), stopsItemConverterProvider.get());
  }

  /**
   * Static entry point taking the same javax.inject.Provider type the constructor uses through its
   * import. It simply delegates, storing the providers without resolving any of them.
   */
  public static ItineraryWithRouteSearchDataToRoadmapShareModelConverter_Factory create(
      javax.inject.Provider<Context> contextProvider,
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
      javax.inject.Provider<SegmentToStopsItemConverter> stopsItemConverterProvider) {
    return new ItineraryWithRouteSearchDataToRoadmapShareModelConverter_Factory(contextProvider, roadmapSummaryItemConverterProvider, arrivalRoadmapItemConverterProvider, ecoComparatorRoadmapItemConverterProvider, costRoadmapItemConverterProvider, publicTransportRoadmapItemConverterProvider, walkRoadmapItemConverterProvider, velibRoadmapItemConverterProvider, micromobilityRoadmapItemConverterProvider, personalRoadmapItemConverterProvider, perturbationUiModelConverterProvider, positionInTrainUiModelConverterProvider, textDescriptionConverterProvider, stopsItemConverterProvider);
  }

  /**
   * Builds the converter directly from already-resolved dependencies and bypasses the providers.
   * The parameter order must stay identical to the converter constructor's, which the call below
   * follows one to one.
   */
  public static ItineraryWithRouteSearchDataToRoadmapShareModelConverter newInstance(Context context,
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
      SegmentToStopsItemConverter stopsItemConverter) {
    // The Context and converters are passed straight through with no checks, so whatever the
    // caller supplies, including null, reaches the converter unchanged.
    return new ItineraryWithRouteSearchDataToRoadmapShareModelConverter(context, roadmapSummaryItemConverter, arrivalRoadmapItemConverter, ecoComparatorRoadmapItemConverter, costRoadmapItemConverter, publicTransportRoadmapItemConverter, walkRoadmapItemConverter, velibRoadmapItemConverter, micromobilityRoadmapItemConverter, personalRoadmapItemConverter, perturbationUiModelConverter, positionInTrainUiModelConverter, textDescriptionConverter, stopsItemConverter);
  }
}
