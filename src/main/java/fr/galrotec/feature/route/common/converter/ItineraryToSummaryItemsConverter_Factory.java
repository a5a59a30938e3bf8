/*
 * Assembles an ItineraryToSummaryItemsConverter from four collaborators: the Application, a
 * WalkIconProvider, a SegmentLineToAssetsConverter and a RouteRemoteConfigRepository. get()
 * resolves the four providers in that order and passes the results to newInstance. newInstance
 * calls the converter's constructor with the arguments in the same order.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.WalkIconProvider;
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter;

import javax.inject.Provider;

/**
 * Unscoped binding: no converter instance is kept, so each get() call creates a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryItemsConverter_Factory implements Factory<ItineraryToSummaryItemsConverter> {
  private final Provider<Application> applicationProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix in its name, yet it still holds a
   * Provider<WalkIconProvider>.
   */
  private final Provider<WalkIconProvider> walkIconProvider;

  private final Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider;

  private final Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider;

  public ItineraryToSummaryItemsConverter_Factory(Provider<Application> applicationProvider,
      Provider<WalkIconProvider> walkIconProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.walkIconProvider = walkIconProvider;
    this.segmentLineToAssetsConverterProvider = segmentLineToAssetsConverterProvider;
    this.routeRemoteConfigRepositoryProvider = routeRemoteConfigRepositoryProvider;
  }

  @Override
  public ItineraryToSummaryItemsConverter get() {
    // Each provider is resolved once per call; an exception from any of them aborts the call
    // before the converter is built.
    return newInstance(applicationProvider.get(), walkIconProvider.get(), segmentLineToAssetsConverterProvider.get(), routeRemoteConfigRepositoryProvider.get());
  }

  public static ItineraryToSummaryItemsConverter_Factory create(
      Provider<Application> applicationProvider, Provider<WalkIconProvider> walkIconProvider,
      Provider<SegmentLineToAssetsConverter> segmentLineToAssetsConverterProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    return new ItineraryToSummaryItemsConverter_Factory(applicationProvider, walkIconProvider, segmentLineToAssetsConverterProvider, routeRemoteConfigRepositoryProvider);
  }

  /**
   * Parameter order must match the converter's constructor; the four types differ, so a swapped
   * argument would not compile.
   */
  public static ItineraryToSummaryItemsConverter newInstance(Application application,
      WalkIconProvider walkIconProvider,
      SegmentLineToAssetsConverter segmentLineToAssetsConverter,
      RouteRemoteConfigRepository routeRemoteConfigRepository) {
    return new ItineraryToSummaryItemsConverter(application, walkIconProvider, segmentLineToAssetsConverter, routeRemoteConfigRepository);
  }
}
