/*
 * Builds an ItineraryToSummaryItemsDescriptionConverter from the Application and a
 * RouteRemoteConfigRepository. get() resolves both providers, application first, then passes them
 * to newInstance, which invokes the converter constructor. create() and the public constructor are
 * interchangeable ways to obtain the factory.
 */
package fr.galrotec.feature.route.common.converter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;

import javax.inject.Provider;

/**
 * No scope or qualifier is declared, so every injection receives its own converter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToSummaryItemsDescriptionConverter_Factory implements Factory<ItineraryToSummaryItemsDescriptionConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider;

  public ItineraryToSummaryItemsDescriptionConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.routeRemoteConfigRepositoryProvider = routeRemoteConfigRepositoryProvider;
  }

  @Override
  public ItineraryToSummaryItemsDescriptionConverter get() {
    // Providers are queried on each call, not cached; an exception from either stops construction.
    return newInstance(applicationProvider.get(), routeRemoteConfigRepositoryProvider.get());
  }

  public static ItineraryToSummaryItemsDescriptionConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider) {
    return new ItineraryToSummaryItemsDescriptionConverter_Factory(applicationProvider, routeRemoteConfigRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it performs no null check.
   */
  public static ItineraryToSummaryItemsDescriptionConverter newInstance(Application application,
      RouteRemoteConfigRepository routeRemoteConfigRepository) {
    return new ItineraryToSummaryItemsDescriptionConverter(application, routeRemoteConfigRepository);
  }
}
