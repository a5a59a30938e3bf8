/*
 * Assembles ItineraryToRoadmapSummaryItemConverter objects for Dagger from the application and
 * seven itinerary converters. Items, duration and accessibility each come paired with a
 * description converter, plus the cost converter. The constructor or create() stores the eight
 * providers. Each get() reads every provider once, in constructor order, and passes the values to
 * newInstance. Nothing is cached and no scope is recorded, so each get() builds a new converter.
 */
package fr.galrotec.feature.route.roadmap.converter;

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

import javax.inject.Provider;

/**
 * Unlike the route summary item factory, this factory takes no perturbation converter; its other
 * dependencies and their order are the same.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToRoadmapSummaryItemConverter_Factory implements Factory<ItineraryToRoadmapSummaryItemConverter> {
  /**
   * The converter constructor takes an Application, not a plain Context, as its first argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * The items converter and its description counterpart on the next field are passed side by side.
   */
  private final Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider;

  private final Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider;

  /**
   * The duration converter is paired with the duration description converter that follows it.
   */
  private final Provider<ItineraryToSummaryDurationConverter> durationConverterProvider;

  private final Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider;

  /**
   * This is the same cost converter type used by the cost roadmap item factory.
   */
  private final Provider<ItineraryToCostConverter> costConverterProvider;

  /**
   * The accessibility converter and its description counterpart are the last two arguments.
   */
  private final Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider;

  private final Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider;

  public ItineraryToRoadmapSummaryItemConverter_Factory(Provider<Application> applicationProvider,
      Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider,
      Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider,
      Provider<ItineraryToSummaryDurationConverter> durationConverterProvider,
      Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider,
      Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider,
      Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider) {
    // No provider is called while the factory is built, so creating this factory never triggers
    // creation of the converters.
    this.applicationProvider = applicationProvider;
    this.itemsConverterProvider = itemsConverterProvider;
    this.itemsDescriptionConverterProvider = itemsDescriptionConverterProvider;
    this.durationConverterProvider = durationConverterProvider;
    this.durationDescriptionConverterProvider = durationDescriptionConverterProvider;
    this.costConverterProvider = costConverterProvider;
    this.accessibilityConverterProvider = accessibilityConverterProvider;
    this.accessibilityDescriptionConverterProvider = accessibilityDescriptionConverterProvider;
  }

  @Override
  public ItineraryToRoadmapSummaryItemConverter get() {
    // Makes eight provider reads per call, and if one throws no converter is built. The order is
    // application, items, items description, duration, duration description, cost, accessibility,
    // accessibility description.
    return newInstance(applicationProvider.get(), itemsConverterProvider.get(), itemsDescriptionConverterProvider.get(), durationConverterProvider.get(), durationDescriptionConverterProvider.get(), costConverterProvider.get(), accessibilityConverterProvider.get(), accessibilityDescriptionConverterProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it adds no checks.
   */
  public static ItineraryToRoadmapSummaryItemConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<ItineraryToSummaryItemsConverter> itemsConverterProvider,
      Provider<ItineraryToSummaryItemsDescriptionConverter> itemsDescriptionConverterProvider,
      Provider<ItineraryToSummaryDurationConverter> durationConverterProvider,
      Provider<ItineraryToSummaryDurationDescriptionConverter> durationDescriptionConverterProvider,
      Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<ItineraryToSummaryAccessibilityConverter> accessibilityConverterProvider,
      Provider<ItineraryToSummaryAccessibilityDescriptionConverter> accessibilityDescriptionConverterProvider) {
    return new ItineraryToRoadmapSummaryItemConverter_Factory(applicationProvider, itemsConverterProvider, itemsDescriptionConverterProvider, durationConverterProvider, durationDescriptionConverterProvider, costConverterProvider, accessibilityConverterProvider, accessibilityDescriptionConverterProvider);
  }

  /**
   * All eight parameter types differ, so a misplaced argument is rejected by type checking. Any
   * change to the converter's constructor must still be mirrored here, in get() and in create().
   */
  public static ItineraryToRoadmapSummaryItemConverter newInstance(Application application,
      ItineraryToSummaryItemsConverter itemsConverter,
      ItineraryToSummaryItemsDescriptionConverter itemsDescriptionConverter,
      ItineraryToSummaryDurationConverter durationConverter,
      ItineraryToSummaryDurationDescriptionConverter durationDescriptionConverter,
      ItineraryToCostConverter costConverter,
      ItineraryToSummaryAccessibilityConverter accessibilityConverter,
      ItineraryToSummaryAccessibilityDescriptionConverter accessibilityDescriptionConverter) {
    return new ItineraryToRoadmapSummaryItemConverter(application, itemsConverter, itemsDescriptionConverter, durationConverter, durationDescriptionConverter, costConverter, accessibilityConverter, accessibilityDescriptionConverter);
  }
}
