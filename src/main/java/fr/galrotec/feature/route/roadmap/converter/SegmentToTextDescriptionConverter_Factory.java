/*
 * Builds SegmentToTextDescriptionConverter objects for dependency injection. The factory keeps one
 * Provider per constructor argument, and each get() resolves a Context and an
 * EquipmentToTextDescriptionConverter from them and passes both to newInstance, which calls the
 * constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentToTextDescriptionConverter_Factory implements Factory<SegmentToTextDescriptionConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<EquipmentToTextDescriptionConverter> equipmentConverterProvider;

  public SegmentToTextDescriptionConverter_Factory(Provider<Context> contextProvider,
      Provider<EquipmentToTextDescriptionConverter> equipmentConverterProvider) {
    this.contextProvider = contextProvider;
    this.equipmentConverterProvider = equipmentConverterProvider;
  }

  @Override
  public SegmentToTextDescriptionConverter get() {
    // Both providers are queried on every call and a new converter is always built, so any reuse
    // of the Context or equipment converter depends on how those providers are scoped.
    return newInstance(contextProvider.get(), equipmentConverterProvider.get());
  }

  // create only stores the providers for later resolution, while newInstance builds at once from
  // values the caller has already resolved.
  public static SegmentToTextDescriptionConverter_Factory create(
      Provider<Context> contextProvider,
      Provider<EquipmentToTextDescriptionConverter> equipmentConverterProvider) {
    return new SegmentToTextDescriptionConverter_Factory(contextProvider, equipmentConverterProvider);
  }

  public static SegmentToTextDescriptionConverter newInstance(Context context,
      EquipmentToTextDescriptionConverter equipmentConverter) {
    return new SegmentToTextDescriptionConverter(context, equipmentConverter);
  }
}
