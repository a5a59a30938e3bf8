/*
 * Assembles ItineraryToRouteSummaryItemConverter objects for Dagger from the application plus
 * eight itinerary converters. Items, duration and accessibility each come as a converter paired
 * with a description converter, alongside the perturbation and cost converters. The constructor
 * stores the nine providers without reading them. Each get() reads every provider once and passes
 * the values, in a fixed order, to newInstance, which calls the converter constructor. No scope is
 * recorded and nothing is cached, so every get() yields a new converter built from whatever the
 * providers return at that moment.
 */
package fr.galrotec.feature.route.result.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.common.converter.ItineraryToCostConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityDescriptionConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationDescriptionConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsDescriptionConverter;
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryPerturbationConverter;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this binding as unscoped, which matches get() building a new
 * converter on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToRouteSummaryItemConverter_Factory implements Factory<ItineraryToRouteSummaryItemConverter> {
  /**
   * The converter constructor takes an Application rather than a plain Context as its first
   * argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * The items converter and the items description converter on the next field are passed side by
   * side.
   */
  private final Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider;

  private final Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider;

  /**
   * The duration converter is paired with the duration description converter that follows it.
   */
  private final Provider<ItineraryToSummaryDurationConverter> durationConverterProvider;

  private final Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider;

  /**
   * The perturbation converter is the only dependency that the roadmap summary item factory in
   * this document does not take. Otherwise the two factories list the same dependencies in the
   * same order.
   */
  private final Provider<ItineraryToSummaryPerturbationConverter> perturbationConverterProvider;

  /**
   * This is the same cost converter type that the cost roadmap item factory depends on.
   */
  private final Provider<ItineraryToCostConverter> costConverterProvider;

  /**
   * The accessibility converter and its description counterpart are the last two constructor
   * arguments.
   */
  private final Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider;

  private final Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider;

  public ItineraryToRouteSummaryItemConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider,
      Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider,
      Provider<ItineraryToSummaryDurationConverter> durationConverterProvider,
      Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider,
      Provider<ItineraryToSummaryPerturbationConverter> perturbationConverterProvider,
      Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider,
      Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider) {
    // The constructor only assigns fields. No provider is called here, so creating the
    // dependencies is deferred until get().
    this.applicationProvider = applicationProvider;
    this.itemsConverterProvider = itemsConverterProvider;
    this.itemsDescriptionConverterProvider = itemsDescriptionConverterProvider;
    this.durationConverterProvider = durationConverterProvider;
    this.durationDescriptionConverterProvider = durationDescriptionConverterProvider;
    this.perturbationConverterProvider = perturbationConverterProvider;
    this.costConverterProvider = costConverterProvider;
    this.accessibilityConverterProvider = accessibilityConverterProvider;
    this.accessibilityDescriptionConverterProvider = accessibilityDescriptionConverterProvider;
  }

  @Override
  public ItineraryToRouteSummaryItemConverter get() {
    // Makes nine provider reads per call, and if one throws the build stops. The order is
    // application, items, items description, duration, duration description, perturbation, cost,
    // accessibility, accessibility description.
    return newInstance(applicationProvider.get(), itemsConverterProvider.get(), itemsDescriptionConverterProvider.get(), durationConverterProvider.get(), durationDescriptionConverterProvider.get(), perturbationConverterProvider.get(), costConverterProvider.get(), accessibilityConverterProvider.get(), accessibilityDescriptionConverterProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no caching or
   * checks.
   */
  public static ItineraryToRouteSummaryItemConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider,
      Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider,
      Provider<ItineraryToSummaryDurationConverter> durationConverterProvider,
      Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider,
      Provider<ItineraryToSummaryPerturbationConverter> perturbationConverterProvider,
      Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider,
      Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider) {
    return new ItineraryToRouteSummaryItemConverter_Factory(applicationProvider, itemsConverterProvider, itemsDescriptionConverterProvider, durationConverterProvider, durationDescriptionConverterProvider, perturbationConverterProvider, costConverterProvider, accessibilityConverterProvider, accessibilityDescriptionConverterProvider);
  }

  /**
   * The arguments are wired by position. All nine parameter types differ, so a swapped argument is
   * rejected by type checking. A change to the converter constructor's parameter list must still
   * be mirrored here, in get() and in create().
   */
  public static ItineraryToRouteSummaryItemConverter newInstance(Application application,
      ItineraryToSummaryItemsConverter itemsConverter,
      ItineraryToSummaryItemsDescriptionConverter itemsDescriptionConverter,
      ItineraryToSummaryDurationConverter durationConverter,
      ItineraryToSummaryDurationDescriptionConverter durationDescriptionConverter,
      ItineraryToSummaryPerturbationConverter perturbationConverter,
      ItineraryToCostConverter costConverter,
      ItineraryToSummaryAccessibilityConverter accessibilityConverter,
      ItineraryToSummaryAccessibilityDescriptionConverter accessibilityDescriptionConverter) {
    return new ItineraryToRouteSummaryItemConverter(application, itemsConverter, itemsDescriptionConverter, durationConverter, durationDescriptionConverter, perturbationConverter, costConverter, accessibilityConverter, accessibilityDescriptionConverter);
  }
}
