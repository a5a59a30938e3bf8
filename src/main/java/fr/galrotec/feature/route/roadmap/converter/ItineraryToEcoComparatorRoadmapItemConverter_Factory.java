/*
 * Creates ItineraryToEcoComparatorRoadmapItemConverter objects from a single Context provider,
 * building a new converter each time get() is called, since nothing is cached and no scope is
 * recorded.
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
public final class ItineraryToEcoComparatorRoadmapItemConverter_Factory implements Factory<ItineraryToEcoComparatorRoadmapItemConverter> {
  private final Provider<Context> contextProvider;

  public ItineraryToEcoComparatorRoadmapItemConverter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ItineraryToEcoComparatorRoadmapItemConverter get() {
    // Reads the Context provider at call time and delegates to newInstance.
    return newInstance(contextProvider.get());
  }

  public static ItineraryToEcoComparatorRoadmapItemConverter_Factory create(
      Provider<Context> contextProvider) {
    return new ItineraryToEcoComparatorRoadmapItemConverter_Factory(contextProvider);
  }

  /**
   * Holds the constructor call used both by get() and by any caller that already has a Context.
   */
  public static ItineraryToEcoComparatorRoadmapItemConverter newInstance(Context context) {
    return new ItineraryToEcoComparatorRoadmapItemConverter(context);
  }
}
