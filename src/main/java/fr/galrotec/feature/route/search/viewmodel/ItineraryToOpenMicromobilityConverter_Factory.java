/*
 * Supplies ItineraryToOpenMicromobilityConverter objects to Dagger. The factory itself is one
 * shared object held lazily in InstanceHolder, while each get call builds a new converter, because
 * the converter takes no constructor arguments.
 */
package fr.galrotec.feature.route.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItineraryToOpenMicromobilityConverter_Factory implements Factory<ItineraryToOpenMicromobilityConverter> {
  @Override
  public ItineraryToOpenMicromobilityConverter get() {
    return newInstance();
  }

  public static ItineraryToOpenMicromobilityConverter_Factory create() {
    return InstanceHolder.instance();
  }

  public static ItineraryToOpenMicromobilityConverter newInstance() {
    return new ItineraryToOpenMicromobilityConverter();
  }

  /**
   * Holder-class idiom: INSTANCE is created the first time instance() is reached, and JVM class
   * initialisation makes sure that creation happens once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ItineraryToOpenMicromobilityConverter_Factory INSTANCE = new ItineraryToOpenMicromobilityConverter_Factory();

    static ItineraryToOpenMicromobilityConverter_Factory instance() {
      return INSTANCE;
    }
  }
}
