/*
 * Builds ItineraryToArrivalRoadmapItemConverter objects from a Context provider. The constructor
 * or create() stores the provider, and each get() reads it and builds a new converter through
 * newInstance.
 */
package fr.galrotec.feature.route.roadmap.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToArrivalRoadmapItemConverter_Factory implements Factory<ItineraryToArrivalRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  public ItineraryToArrivalRoadmapItemConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ItineraryToArrivalRoadmapItemConverter get() {
    // The provider is read on every call, not once when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static ItineraryToArrivalRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider) {
    return new ItineraryToArrivalRoadmapItemConverter_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already have a Context.
   */
  public static ItineraryToArrivalRoadmapItemConverter newInstance(Context context) {
    return new ItineraryToArrivalRoadmapItemConverter(context);
  }
}
