/*
 * Hands out EquipmentToTextDescriptionConverter objects through one shared factory with no fields,
 * whose get() constructs a new converter on every call.
 */
package fr.galrotec.feature.route.roadmap.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is recorded here only as metadata; get() never caches its result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EquipmentToTextDescriptionConverter_Factory implements Factory<EquipmentToTextDescriptionConverter> {
  @Override
  public EquipmentToTextDescriptionConverter get() {
    return newInstance();
  }

  public static EquipmentToTextDescriptionConverter_Factory create() {
    // Every create() call returns the same lazily initialized factory from the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static EquipmentToTextDescriptionConverter newInstance() {
    return new EquipmentToTextDescriptionConverter();
  }

  private static final class InstanceHolder {
    private static final EquipmentToTextDescriptionConverter_Factory INSTANCE = new EquipmentToTextDescriptionConverter_Factory();
  }
}
