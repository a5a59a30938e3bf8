/*
 * Hands out ItineraryToNavigationModelConverter objects through one shared factory with no fields,
 * whose get() constructs a new converter on every call.
 */
package fr.galrotec.feature.route.roadmap.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded as metadata; this factory's get() never reuses a converter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToNavigationModelConverter_Factory implements Factory<ItineraryToNavigationModelConverter> {
  @Override
  public ItineraryToNavigationModelConverter get() {
    return newInstance();
  }

  public static ItineraryToNavigationModelConverter_Factory create() {
    // Every create() call returns the same lazily initialized factory from the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static ItineraryToNavigationModelConverter newInstance() {
    return new ItineraryToNavigationModelConverter();
  }

  private static final class InstanceHolder {
    private static final ItineraryToNavigationModelConverter_Factory INSTANCE = new ItineraryToNavigationModelConverter_Factory();
  }
}
