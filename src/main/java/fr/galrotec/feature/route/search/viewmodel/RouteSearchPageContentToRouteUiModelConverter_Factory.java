/*
 * Builds RouteSearchPageContentToRouteUiModelConverter objects for Dagger from three stored
 * providers: the Android Application, an ItineraryToRouteSummaryItemConverter from the route
 * result package, and a ColorProvider. Nothing is resolved when the factory is constructed. get
 * pulls one value from each provider and passes them in a fixed order to newInstance, which calls
 * the converter's constructor, so every get returns a new converter.
 */
package fr.galrotec.feature.route.search.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.result.viewmodel.ItineraryToRouteSummaryItemConverter;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchPageContentToRouteUiModelConverter_Factory implements Factory<RouteSearchPageContentToRouteUiModelConverter> {
  /**
   * Held as providers, not values, so the Application and the other two dependencies are looked up
   * only when a converter is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ItineraryToRouteSummaryItemConverter> itineraryToRouteSummaryItemConverterProvider;

  private final Provider<ColorProvider> colorProvider;

  public RouteSearchPageContentToRouteUiModelConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<ItineraryToRouteSummaryItemConverter> itineraryToRouteSummaryItemConverterProvider,
      Provider<ColorProvider> colorProvider) {
    this.applicationProvider = applicationProvider;
    this.itineraryToRouteSummaryItemConverterProvider = itineraryToRouteSummaryItemConverterProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public RouteSearchPageContentToRouteUiModelConverter get() {
    // Three provider lookups happen per call, left to right. If any provider throws, no converter
    // is created and the exception propagates to the caller.
    return newInstance(applicationProvider.get(), itineraryToRouteSummaryItemConverterProvider.get(), colorProvider.get());
  }

  public static RouteSearchPageContentToRouteUiModelConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<ItineraryToRouteSummaryItemConverter> itineraryToRouteSummaryItemConverterProvider,
      Provider<ColorProvider> colorProvider) {
    return new RouteSearchPageContentToRouteUiModelConverter_Factory(applicationProvider, itineraryToRouteSummaryItemConverterProvider, colorProvider);
  }

  /**
   * Argument order here must match the converter constructor: application, summary item converter,
   * colour provider.
   */
  public static RouteSearchPageContentToRouteUiModelConverter newInstance(Application application,
      ItineraryToRouteSummaryItemConverter itineraryToRouteSummaryItemConverter,
      ColorProvider colorProvider) {
    return new RouteSearchPageContentToRouteUiModelConverter(application, itineraryToRouteSummaryItemConverter, colorProvider);
  }
}
