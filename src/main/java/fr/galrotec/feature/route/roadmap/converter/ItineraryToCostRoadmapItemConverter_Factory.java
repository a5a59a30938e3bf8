/*
 * Produces ItineraryToCostRoadmapItemConverter objects for Dagger from a Context, the shared
 * itinerary cost converter and a NetworkManager. The three providers are stored untouched until
 * get(), which reads each once and passes the values to newInstance. No scope is recorded, so each
 * call yields a new converter.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.common.converter.ItineraryToCostConverter;
import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToCostRoadmapItemConverter_Factory implements Factory<ItineraryToCostRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  /**
   * This is the same cost converter type that both summary item factories in this document depend
   * on.
   */
  private final Provider<ItineraryToCostConverter> costConverterProvider;

  /**
   * The NetworkManager provider is read only when a converter is built.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public ItineraryToCostRoadmapItemConverter_Factory(Provider<Context> contextProvider,
      Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.contextProvider = contextProvider;
    this.costConverterProvider = costConverterProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ItineraryToCostRoadmapItemConverter get() {
    // The argument order is context, cost converter, network manager, matching the converter
    // constructor. If any provider throws, no converter is built.
    return newInstance(contextProvider.get(), costConverterProvider.get(), networkManagerProvider.get());
  }

  public static ItineraryToCostRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider, Provider<ItineraryToCostConverter> costConverterProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new ItineraryToCostRoadmapItemConverter_Factory(contextProvider, costConverterProvider, networkManagerProvider);
  }

  /**
   * Static path that skips the providers; its parameter order must follow the converter
   * constructor too.
   */
  public static ItineraryToCostRoadmapItemConverter newInstance(Context context,
      ItineraryToCostConverter costConverter, NetworkManager networkManager) {
    return new ItineraryToCostRoadmapItemConverter(context, costConverter, networkManager);
  }
}
